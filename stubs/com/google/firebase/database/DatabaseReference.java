/*
 * Stand-in for Firebase's Realtime Database client (not served here): one in-memory tree on this
 * machine stands in for both the service and its client.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A location in the tree. Path segments are kept exactly as given, spaces included. */
public class DatabaseReference {
	private final FirebaseDatabase database;
	private final List<String> path;

	DatabaseReference(FirebaseDatabase database, List<String> path) {
		this.database = database;
		this.path = path;
	}

	static List<String> segments(String path) {
		List<String> segments = new ArrayList<>(Arrays.asList(path.split("/")));
		segments.removeAll(Collections.singleton(""));
		return segments;
	}

	/**
	 * Accepts any key here, unlike Firebase, which throws on '.', '#', '$', '[' or ']'.
	 */
	public DatabaseReference child(String path) {
		List<String> child = new ArrayList<>(this.path);
		child.addAll(segments(path));
		return new DatabaseReference(database, child);
	}

	public void setValue(Object value) {
		// Synchronous and void here. Firebase's setValue is asynchronous and returns a Task.
		database.write(path, value);
	}

	public void removeValue() {
		database.write(path, null);
	}

	/** Tells the listener of each child already here, then of every later change to the children. */
	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		database.listen(path, listener);
		return listener;
	}

	public void removeEventListener(ChildEventListener listener) {
		database.unlisten(path, listener);
	}

	/** The location's URL; the root's is the database URL. */
	@Override
	public String toString() {
		return path.isEmpty() ? FirebaseDatabase.URL : FirebaseDatabase.URL + "/" + String.join("/", path);
	}
}
