/*
 * Stand-in for the Firebase Realtime Database: names, through an anonymous subclass, the type that
 * DataSnapshot.getValue gives.
 */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
