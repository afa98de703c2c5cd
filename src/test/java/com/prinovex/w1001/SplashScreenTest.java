/*
 * Robolectric tests of the splash screen. Each launch runs setup and drains the main looper, then
 * checks what the splash left behind. It must show a solid background color and set the channel,
 * either "prinovex" or the name taken from the package file. It must pass any "filehtml" extra to
 * the main screen, finish, and ask for portrait when it is turned to landscape.
 */
package com.prinovex.w1001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	private static ActivityController<splashScreen> launch(Intent intent) {
		ActivityController<splashScreen> controller = Robolectric.buildActivity(splashScreen.class, intent).setup();
		// Draining the looper makes sure that anything posted during startup has run before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	@Test
	public void launchOpensMainScreenWithDefaultChannel() {
		splashScreen splash = launch(new Intent().putExtra("filehtml", "file:///sdcard/game.html")).get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The first child of the content view must carry exactly this opaque color.
		assertEquals(0xFF1565C0, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		assertEquals("prinovex", splashScreen.channel);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(PrinovexWeb.class.getName(), next.getComponent().getClassName());
		assertEquals("file:///sdcard/game.html", next.getStringExtra("filehtml"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launchReadsChannelFromPackage() throws Exception {
		// A package file holding only the entry "META-INF/channel_xiaomi"; pointing sourceDir at
		// it makes the splash read the text after "channel_" as the channel.
		File apk = File.createTempFile("channel", ".apk");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		zip.putNextEntry(new ZipEntry("META-INF/channel_xiaomi"));
		zip.close();
		RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
		splashScreen splash = launch(new Intent()).get();
		assertEquals("xiaomi", splashScreen.channel);
		// Without a "filehtml" extra coming in, none is passed on.
		assertFalse(shadowOf(splash).getNextStartedActivity().hasExtra("filehtml"));
	}

	@Test
	public void landscapeChangeRequestsPortrait() {
		ActivityController<splashScreen> controller = launch(new Intent());
		// The "+land" qualifier switches the configuration to landscape; configurationChange
		// delivers it to the running activity.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
	}
}
