/*
 * Stand-in for Firebase's Realtime Database client (not served here): one in-memory tree on this
 * machine stands in for both the service and its client.
 */
package com.google.firebase.database;

/** Subclassed to name the type that DataSnapshot.getValue hands back. */
public abstract class GenericTypeIndicator<T> {
}
