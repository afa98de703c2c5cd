/*
 * Holds the asset file name of the app's start page.
 */
package com.prinovex.w1001;

public class Keys {
	public static final String HtmlIndex = "index.html";
}
