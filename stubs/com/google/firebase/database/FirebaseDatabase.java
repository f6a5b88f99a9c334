/*
 * Stand-in for Firebase's Realtime Database client (not served here): one in-memory tree on this
 * machine stands in for both the service and its client.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * One tree for the process. A write replaces the maps along its path instead of changing them, so
 * each listener's children before and after the write can be compared.
 */
public class FirebaseDatabase {
	/** The URL of the local database. */
	static final String URL = "http://localhost:9000";

	private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

	private Object root;
	private final Map<List<String>, List<ChildEventListener>> listeners = new HashMap<>();

	/**
	 * Needs no setup here, unlike Firebase, whose getInstance requires an initialised default
	 * FirebaseApp.
	 */
	public static FirebaseDatabase getInstance() {
		return INSTANCE;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, DatabaseReference.segments(path));
	}

	public DatabaseReference getReference() {
		return getReference("");
	}

	void listen(List<String> path, ChildEventListener listener) {
		listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
		// Reports existing children inside this call, unlike Firebase, which delivers events later
		// on the main thread.
		tell(listener, Collections.emptyMap(), children(root, path));
	}

	void unlisten(List<String> path, ChildEventListener listener) {
		listeners.getOrDefault(path, Collections.emptyList()).remove(listener);
	}

	void write(List<String> path, Object value) {
		Object before = root;
		root = put(root, path, 0, copy(value));
		for (Map.Entry<List<String>, List<ChildEventListener>> entry : new ArrayList<>(listeners.entrySet())) {
			for (ChildEventListener listener : new ArrayList<>(entry.getValue())) {
				tell(listener, children(before, entry.getKey()), children(root, entry.getKey()));
			}
		}
	}

	/** Added and changed children in key order, then removed ones with their last values. */
	private static void tell(ChildEventListener listener, Map<String, Object> before, Map<String, Object> after) {
		String previous = null;
		// Keys sort as plain strings here. Firebase puts keys that parse as integers first, in
		// numeric order.
		for (String key : new TreeSet<>(after.keySet())) {
			if (!before.containsKey(key)) {
				listener.onChildAdded(new DataSnapshot(key, after.get(key)), previous);
			} else if (!before.get(key).equals(after.get(key))) {
				listener.onChildChanged(new DataSnapshot(key, after.get(key)), previous);
			}
			previous = key;
		}
		for (String key : new TreeSet<>(before.keySet())) {
			if (!after.containsKey(key)) {
				listener.onChildRemoved(new DataSnapshot(key, before.get(key)));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> children(Object node, List<String> path) {
		for (String segment : path) {
			node = node instanceof Map ? ((Map<String, Object>) node).get(segment) : null;
		}
		return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
	}

	/** The node with value at path below it; null where nothing is left. */
	@SuppressWarnings("unchecked")
	private static Object put(Object node, List<String> path, int depth, Object value) {
		if (depth == path.size()) {
			return value;
		}
		HashMap<String, Object> map = node instanceof Map ? new HashMap<>((Map<String, Object>) node) : new HashMap<>();
		Object child = put(map.get(path.get(depth)), path, depth + 1, value);
		if (child == null) {
			map.remove(path.get(depth));
		} else {
			map.put(path.get(depth), child);
		}
		return map.isEmpty() ? null : map;
	}

	/** A deep copy in which every map is a HashMap<String, Object> and no value is null. */
	static Object copy(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		HashMap<String, Object> map = new HashMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			Object child = copy(entry.getValue());
			if (child != null) {
				map.put(String.valueOf(entry.getKey()), child);
			}
		}
		return map.isEmpty() ? null : map;
	}
}
