// Stand-in for Google Mobile Ads' MobileAds: nothing to set up, and it hands out rewarded video
// ads that never have a video.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

	public static void initialize(Context context, String applicationId) {
		Log.d("MobileAds", "initialize " + applicationId);
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd();
	}
}
