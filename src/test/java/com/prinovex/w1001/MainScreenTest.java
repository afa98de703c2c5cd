/*
 * Robolectric tests of the main screen and its mywebview. The helpers start the activity, reach
 * the JavaScript bridge, and read the last loaded address after draining the main looper. Through
 * them, the tests check how the start page is chosen, how links are routed, notifications, ad
 * banner placement and size, the loading dialog, and how a location fix reaches mywebview's
 * statics.
 */
package com.prinovex.w1001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static WebView start(Intent intent) {
		// setup() runs the activity through create, start and resume, so onCreate has already
		// chosen and requested a page.
		return Robolectric.buildActivity(PrinovexWeb.class, intent).setup().get().findViewById(R.id.wv);
	}

	static bean bridge(WebView wv) {
		// Most checks go from this bridge through its wv field to the mywebview that the activity
		// built.
		return (bean) shadowOf(wv).getJavascriptInterface("bean");
	}

	/** Runs what is queued on the main thread, then gives the address that wv loaded last. */
	static String loaded(WebView wv) {
		// Without idling, a load posted to the main looper would not yet show in getLastLoadedUrl.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(wv).getLastLoadedUrl();
	}

	@Test
	public void setsUpWebViewAndLoadsStartPageAndLinks() {
		WebView wv = start(new Intent());
		// With no extras and no own copy on the card, the start page comes from the app's assets.
		assertEquals("file:///android_asset/index.html", loaded(wv));
		assertTrue(wv.getSettings().getJavaScriptEnabled());
		assertSame(wv, bridge(wv).wv.wv);
		assertTrue(wv.getSettings().getUserAgentString().endsWith(";fabcApp"));
		// A page inside the app returns true and is still loaded into the same WebView, so 145
		// sees next.html.
		assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "file:///android_asset/next.html"));
		assertEquals("file:///android_asset/next.html", loaded(wv));
		// an outside site opens in the browser, away from the page bridge
		assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://example.com/"));
		assertEquals("file:///android_asset/next.html", loaded(wv));
		// The browser intent is started from the activity held by mywebview, so that activity's
		// shadow records it.
		Intent browser = shadowOf(bridge(wv).wv.mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://example.com/", browser.getDataString());
		// the WebView is driven from the main thread only
		final Thread[] caller = new Thread[1];
		// The loadUrl override records the calling thread instead of loading anything.
		WebView recorder = new WebView(bridge(wv).wv.mActivity) {
			@Override
			public void loadUrl(String url) {
				caller[0] = Thread.currentThread();
			}
		};
		bridge(wv).wv.loadurl(recorder, "file:///android_asset/index.html");
		loaded(wv);
		// loaded(wv) first drains the main looper, so a load that was posted has run; the thread
		// that ran it must be the main looper's.
		assertSame(Looper.getMainLooper().getThread(), caller[0]);
	}

	@Test
	public void loadsOwnCardCopyOfStartPageOnly() throws Exception {
		// A copy under the shared external storage root is ignored: the start page still comes
		// from the assets.
		File shared = new File(Environment.getExternalStorageDirectory(), "prinovex/w1001/" + Keys.HtmlIndex);
		shared.getParentFile().mkdirs();
		shared.createNewFile();
		assertEquals("file:///android_asset/index.html", loaded(start(new Intent())));
		File own = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "prinovex/w1001/" + Keys.HtmlIndex);
		own.getParentFile().mkdirs();
		own.createNewFile();
		String url = "file:///" + own.getPath();
		assertEquals(url, loaded(start(new Intent())));
	}

	@Test
	public void loadsFileHtmlExtra() {
		String url = "file:///sdcard/game.html";
		assertEquals(url, loaded(start(new Intent().putExtra("filehtml", url))));
	}

	@Test
	public void notificationOpensMainScreenWithItsUrl() {
		bean b = bridge(start(new Intent()));
		// Type "S20" and id "7"; the notification then shows under id 0.
		b.setNotiType("新车上线", "file:///sdcard/car.html", "S20", "7");
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(manager).getNotification(0);
		assertEquals("新车上线", n.tickerText.toString());
		assertEquals("猜车游戏", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("新车上线", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// For type "S20" the defaults are lights, sound and vibration; at 200, type "S10" drops
		// vibration.
		assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, n.defaults);
		// Tapping starts the main screen with the id extra and the content address, which it loads
		// at 198.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(PrinovexWeb.class.getName(), tap.getComponent().getClassName());
		assertEquals("7", tap.getStringExtra("id"));
		assertEquals("file:///sdcard/car.html", loaded(start(tap)));

		b.setNotiType("新车上线", "file:///sdcard/car.html", "S10", "8");
		// The id is again 0, so the second notification replaces the first one.
		assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND, shadowOf(manager).getNotification(0).defaults);
	}

	@Test
	public void adBannerSitsInItsCornerAndMoves() {
		bean b = bridge(start(new Intent()));
		// Indexed by lx - 1: 1 is top-left, 2 top-right, 3 bottom-left and 4 bottom-right.
		int[][] corners = { { RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT },
				{ RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT },
				{ RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT },
				{ RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT } };
		for (int lx = 0; lx <= 4; lx++) {
			if (lx > 0)
				b.wv.loadAd(lx); // lx 0: the banner that the main screen put up, at mywebview.screenlx
			int[] rules = ((RelativeLayout.LayoutParams) b.wv.mAdView.getLayoutParams()).getRules();
			// For example, lx 3 reads corners[2], so ALIGN_PARENT_BOTTOM and ALIGN_PARENT_LEFT
			// must both be TRUE.
			for (int rule : corners[(lx > 0 ? lx : mywebview.screenlx) - 1])
				assertEquals("corner " + lx, RelativeLayout.TRUE, rules[rule]);
		}
		float dp = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
		// Sizes are in pixels: 320 and 48 dp times the density, truncated; at density 1.5 that
		// gives 480 and 72.
		assertEquals((int) (320 * dp), b.getadw());
		assertEquals((int) (48 * dp), b.getadh());
		// setadwh sets the left and top margins in raw pixels, not in dp.
		b.setadwh(5, 7);
		MarginLayoutParams margins = (MarginLayoutParams) b.wv.mAdView.getLayoutParams();
		assertEquals(5, margins.leftMargin);
		assertEquals(7, margins.topMargin);
	}

	@Test
	public void loadingDialogShowsAndHides() {
		bean b = bridge(start(new Intent()));
		b.showProgress();
		// showProgress only queues a message, so the dialog appears only after the looper is
		// drained.
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog pd = b.wv.pd;
		assertTrue(pd.isShowing());
		assertEquals("数据载入中，请稍候！", shadowOf(pd).getMessage().toString());
		b.hideProgress();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pd.isShowing());
	}

	@Test
	public void mainScreenKeepsNetworkFix() {
		// Only a network fix is set, so the value reaches mywebview only if the location client
		// asks the network provider; String.valueOf(31.25) gives "31.25".
		android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.25);
		fix.setLongitude(121.5);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		start(new Intent());
		assertEquals("31.25", mywebview.gps_lat);
		assertEquals("121.5", mywebview.gps_lon);
	}
}
