/*
 * Stand-in for the Firebase Realtime Database: hears of the children of a node.
 */
package com.google.firebase.database;

public interface ChildEventListener {
	
	void onChildAdded(DataSnapshot _snapshot, String _previousChildName);
	
	void onChildChanged(DataSnapshot _snapshot, String _previousChildName);
	
	void onChildRemoved(DataSnapshot _snapshot);
	
	void onChildMoved(DataSnapshot _snapshot, String _previousChildName);
	
	void onCancelled(DatabaseError _error);
}
