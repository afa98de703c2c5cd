/*
 * Object handed to page JavaScript under the name "bean"; each call forwards to the mywebview in
 * wv, which must be set before the page calls in.
 */
package com.prinovex.w1001;

import android.webkit.JavascriptInterface;

public class bean {
	public mywebview wv;

	@JavascriptInterface
	public void setNotiType(String text, String contentUrl, String type, String id) {
		wv.setNotiType(text, contentUrl, type, id);
	}

	@JavascriptInterface
	public int getadw() {
		return wv.getadw();
	}

	@JavascriptInterface
	public int getadh() {
		return wv.getadh();
	}

	@JavascriptInterface
	public void setadwh(int x, int y) {
		wv.setadwh(x, y);
	}

	@JavascriptInterface
	public void showProgress() {
		// Message 0 shows and 1 hides the loading dialog, so the dialog work runs on the handler's
		// thread rather than on the thread that called in.
		wv.handler.sendEmptyMessage(0);
	}

	@JavascriptInterface
	public void hideProgress() {
		wv.handler.sendEmptyMessage(1);
	}
}
