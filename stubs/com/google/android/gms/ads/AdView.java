// Stand-in for Google Mobile Ads' AdView: a banner view that never has an ad, so it takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always zero height, unlike the library's banner, which takes its ad size.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	public void loadAd(AdRequest request) {
		// No ad is ever served, so the banner stays empty.
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
