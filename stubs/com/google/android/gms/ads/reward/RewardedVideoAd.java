// Stand-in for Google Mobile Ads' RewardedVideoAd: no video is ever served, so every load fails
// with ERROR_CODE_NO_FILL (told after loadAd returns, on the main thread), isLoaded() stays
// false, show() does nothing and no reward is ever given.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * A class with a public constructor here, unlike the library, where RewardedVideoAd is an
 * interface.
 */
public class RewardedVideoAd {

	private RewardedVideoAdListener listener;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		Log.d("RewardedVideoAd", "no video to fill " + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

	public void resume(Context context) {
	}

	public void pause(Context context) {
	}
}
