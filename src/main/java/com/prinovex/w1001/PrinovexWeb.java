/*
 * Main screen: sets the layout, prepares a mywebview with its ad banner in the screenlx corner,
 * then loads the page named by the intent, or the start page.
 */
package com.prinovex.w1001;

import android.app.Activity;
import android.os.Bundle;

public class PrinovexWeb extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main);
		mywebview mw = new mywebview(this);
		mw.init();
		mw.loadAd(mywebview.screenlx);
		String url = getIntent().getStringExtra("URL");
		// A "URL" extra wins over "filehtml"; with neither, LoadFileHtml chooses the start page.
		if (url == null)
			url = getIntent().getStringExtra("filehtml");
		if (url != null)
			mw.loadurl(mw.wv, url);
		else
			mw.LoadFileHtml();
	}
}
