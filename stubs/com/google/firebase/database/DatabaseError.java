/*
 * Stand-in for Firebase's Realtime Database client (not served here): one in-memory tree on this
 * machine stands in for both the service and its client.
 */
package com.google.firebase.database;

public class DatabaseError {
	private final String message;

	DatabaseError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
