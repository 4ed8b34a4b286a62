/*
 * Stand-in for the Firebase Realtime Database: the app's entry point to Firebase. The real library
 * is not served here; the in-memory database needs no set-up, so this only gives the app.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	
	private static final FirebaseApp app = new FirebaseApp();
	
	/**
	 * _context is ignored here, while Firebase reads the app's settings from it.
	 */
	public static FirebaseApp initializeApp(Context _context) {
		return app;
	}
}
