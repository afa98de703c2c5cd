/*
 * Follows the app's launch chain as a device would. It resolves the launcher intent for this
 * package, builds that activity, drains the main looper, and prints the activity's name. Then it
 * follows the next activity it started, until one starts nothing. At the end it prints the last
 * activity and the page its WebView loaded.
 */
package com.prinovex.w1001;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric as Android does: `mvn -q test -Dtest=Start`. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		Activity showing = null;
		while (next != null) {
			// The package manager maps the intent to an activity class name, which is then loaded
			// by reflection.
			ActivityInfo info = app.getPackageManager().resolveActivity(next, 0).activityInfo;
			showing = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("opened: " + info.name);
			next = shadowOf(showing).getNextStartedActivity();
		}
		// This expects the last activity in the chain to hold the R.id.wv WebView, as the main
		// screen does.
		WebView wv = showing.findViewById(R.id.wv);
		System.out.println("showing: " + showing.getClass().getName() + ", page: " + MainScreenTest.loaded(wv));
	}
}
