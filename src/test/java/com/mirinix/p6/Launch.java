package com.mirinix.p6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: opens MenuActivity as Android's launcher would and draws its window to
 * target/menu.png. Run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	
	@Test
	public void start() throws Exception {
		// setup runs create through resume and lays out the window, so width and height are not
		// zero for createBitmap.
		View _window = Robolectric.buildActivity(MenuActivity.class).setup().get().getWindow().getDecorView();
		Bitmap _bitmap = Bitmap.createBitmap(_window.getWidth(), _window.getHeight(), Bitmap.Config.ARGB_8888);
		_window.draw(new Canvas(_bitmap));
		// The path is relative to the working directory; target must already exist, or this
		// throws.
		try (FileOutputStream _out = new FileOutputStream("target/menu.png")) {
			_bitmap.compress(Bitmap.CompressFormat.PNG, 100, _out);
		}
	}
}
