/*
 * Stand-in for Firebase's Realtime Database client (not served here): one in-memory tree on this
 * machine stands in for both the service and its client.
 */
package com.google.firebase.database;

/** A child's key and its value at the time of the event. */
public class DataSnapshot {
	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	/** The value as stored: a HashMap<String, Object> for a child that has children. */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		// The type argument is ignored here, unlike Firebase, which converts the value to that
		// type.
		return (T) FirebaseDatabase.copy(value);
	}
}
