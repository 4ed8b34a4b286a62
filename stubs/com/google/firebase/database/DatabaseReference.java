/*
 * Stand-in for the Firebase Realtime Database: a node of the in-memory database. A node exists
 * once values are written to it; its parent's listeners then hear of it.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
	
	private static long lastPushTime;
	private static int pushCount;
	
	private final DatabaseReference parent;
	private final String key;
	private final Map<String, DatabaseReference> children = new LinkedHashMap<>();
	private final Map<String, Object> values = new HashMap<>();
	private final List<ChildEventListener> listeners = new ArrayList<>();
	
	DatabaseReference(DatabaseReference _parent, String _key) {
		parent = _parent;
		key = _key;
	}
	
	synchronized DatabaseReference child(String _key) {
		DatabaseReference _child = children.get(_key);
		if (_child == null) {
			_child = new DatabaseReference(this, _key);
			children.put(_key, _child);
		}
		return _child;
	}
	
	/** A new child under a unique key; keys made later sort after earlier ones. */
	public DatabaseReference push() {
		synchronized (DatabaseReference.class) {
			long _now = System.currentTimeMillis();
			pushCount = _now == lastPushTime ? pushCount + 1 : 0;
			lastPushTime = _now;
			// Keys are time plus a counter, not Firebase's random push IDs.
			return child(String.format("-%013d%06d", _now, pushCount));
		}
	}
	
	/** Writes the values of _update into this node. */
	public void updateChildren(Map<String, Object> _update) {
		boolean _existed;
		synchronized (this) {
			_existed = !values.isEmpty();
			values.putAll(_update);
		}
		// Listeners hear at once on the writing thread, while Firebase calls them later on the
		// main thread.
		if (parent != null) {
			parent.childWritten(this, _existed);
		}
	}
	
	/** _listener hears of each child there now, and of each child written later. */
	public ChildEventListener addChildEventListener(ChildEventListener _listener) {
		String _previous = null;
		for (DatabaseReference _child : existingChildren()) {
			_listener.onChildAdded(_child.snapshot(), _previous);
			_previous = _child.key;
		}
		synchronized (this) {
			listeners.add(_listener);
		}
		return _listener;
	}
	
	/** _listener hears of nothing more. */
	public synchronized void removeEventListener(ChildEventListener _listener) {
		listeners.remove(_listener);
	}
	
	private void childWritten(DatabaseReference _child, boolean _existed) {
		String _previous = null;
		for (DatabaseReference _sibling : existingChildren()) {
			if (_sibling == _child) {
				break;
			}
			_previous = _sibling.key;
		}
		DataSnapshot _snapshot = _child.snapshot();
		List<ChildEventListener> _listeners;
		synchronized (this) {
			_listeners = new ArrayList<>(listeners);
		}
		for (ChildEventListener _listener : _listeners) {
			if (_existed) {
				_listener.onChildChanged(_snapshot, _previous);
			}
			else {
				_listener.onChildAdded(_snapshot, _previous);
			}
		}
	}
	
	private synchronized List<DatabaseReference> existingChildren() {
		List<DatabaseReference> _existing = new ArrayList<>();
		for (DatabaseReference _child : children.values()) {
			if (!_child.values.isEmpty()) {
				_existing.add(_child);
			}
		}
		return _existing;
	}
	
	private synchronized DataSnapshot snapshot() {
		return new DataSnapshot(key, new HashMap<>(values));
	}
}
