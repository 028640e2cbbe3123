/*
 * Resolves the launcher activity through the package manager and runs it through the full
 * Robolectric lifecycle. It then measures, lays out and draws the window by hand at phone size
 * before printing its visible texts.
 */
package com.galviza.android.bar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, apart from the tests: launches the app's launcher activity as Android would, on a
 * phone-sized screen, writes target/dashboard.png and prints the texts on the screen.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		AppHost.bindableService();
		// The launch intent comes from the manifest's launcher entry, so the class is loaded by
		// name and cast, and that unchecked cast is why the warning is suppressed.
		Intent launch = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		View screen = activity.getWindow().getDecorView();
		// 720 by 1280 pixels is the configured 360 by 640 dp at the xhdpi factor of 2, so the
		// picture matches the qualifier.
		int width = 720, height = 1280;
		// EXACTLY specs force the decor view to that size before layout and drawing.
		screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// With native graphics mode, draw fills the bitmap with real pixels.
		screen.draw(new Canvas(bitmap));
		File png = new File("target/dashboard.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 has no effect. The path is relative to the
			// working directory, and the target folder must already exist.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		System.out.println("Started " + launcher.getName() + "; screenshot: " + png.getAbsolutePath());
		printTexts(screen);
	}

	private static void printTexts(View view) {
		// A view that is not shown, because it or an ancestor is not visible, is skipped together
		// with its whole subtree.
		if (!view.isShown()) {
			return;
		}
		// Only non-empty texts with some part inside the visible rectangle are printed, in
		// depth-first child order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
