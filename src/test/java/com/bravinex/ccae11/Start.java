/*
 * Runs one activity for a look rather than a check. A class name taken from a system property is
 * loaded from this package, the main looper is pumped until no dialog shows, and then the screen
 * is dumped as text and as an image. The waiting loop gives up after 10 seconds, so a dialog that
 * never closes is captured as it is.
 */
package com.bravinex.ccae11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric, not a test: `mvn -q test -Dtest=Start [-Dactivity=Detail]`
 * starts the named activity (by default the launcher, ListActivity), lets the main looper run what
 * its worker posts, prints the texts on its screen and saves its window as target/<activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "ListActivity");
		Class<? extends Activity> type = Class.forName("com.bravinex.ccae11." + name)
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		// A worker's progress dialog stays up until what it posts has run.
		long end = System.currentTimeMillis() + 10000;
		// Idles at least once, even on a screen that never shows a dialog, where getLatestDialog
		// gives null.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog == null || !dialog.isShowing()) {
				break;
			}
			Thread.sleep(100);
		} while (System.currentTimeMillis() < end);

		View root = activity.getWindow().getDecorView();
		print(root);
		// The size comes from the laid-out decor view, and createBitmap throws if either side is
		// 0.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String png = "target/" + name + ".png";
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png);
	}

	private static void print(View view) {
		// isShown needs the view and all its parents visible, so hidden texts are skipped,
		// although the walk still descends into hidden groups.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
