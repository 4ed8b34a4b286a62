/*
 * Stand-in for the Firebase Realtime Database: one in-memory database for the whole process, in
 * place of the server that can't be had here.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	
	private final DatabaseReference root = new DatabaseReference(null, null);
	
	public static FirebaseDatabase getInstance() {
		// Needs no initialized FirebaseApp, unlike Firebase, which throws without one.
		return instance;
	}
	
	/** The node at _path ("a/b"), the same node each time for the same path. */
	public DatabaseReference getReference(String _path) {
		DatabaseReference _node = root;
		for (String _key : _path.split("/")) {
			if (!_key.isEmpty()) {
				_node = _node.child(_key);
			}
		}
		return _node;
	}
}
