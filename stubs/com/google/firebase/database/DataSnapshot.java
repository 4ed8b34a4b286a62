/*
 * Stand-in for the Firebase Realtime Database: the key and the values of one node, as they were
 * when the event was raised.
 */
package com.google.firebase.database;

import java.util.HashMap;

public class DataSnapshot {
	
	private final String key;
	private final HashMap<String, Object> value;
	
	DataSnapshot(String _key, HashMap<String, Object> _value) {
		key = _key;
		value = _value;
	}
	
	public String getKey() {
		return key;
	}
	
	/** The node's values as a map, the one type that the app asks for. */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> _type) {
		// _type is ignored and a map copy always comes back, unlike Firebase, which converts to
		// that type.
		return (T) new HashMap<>(value);
	}
}
