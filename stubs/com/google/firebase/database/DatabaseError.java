/*
 * Stand-in for Firebase's Realtime Database client (not served here): one in-memory tree on this
 * machine stands in for both the service and its client.
 */
package com.google.firebase.database;

public class DatabaseError {
	private final int code;
	private final String message;

	DatabaseError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
