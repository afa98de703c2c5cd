// Stand-in for Baidu ads' AdView (ad service not rebuilt): a solid banner-sized view where the ad would show.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
		float dp = context.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (320 * dp));
		setMinimumHeight((int) (48 * dp));
		setBackgroundColor(Color.rgb(0xFF, 0xA0, 0x00));
	}
}
