package com.mirinix.p6;

import android.content.Context;
import android.widget.Toast;

/** Helpers that both activities share. */
public class SketchwareUtil {
	
	/** Shows _s as a short toast. */
	public static void showMessage(Context _context, String _s) {
		// Toast needs a thread with a Looper, so call this from the UI thread.
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
}
