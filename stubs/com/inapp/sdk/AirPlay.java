// Stand-in for the ad network's SDK: no network and no ad, it only logs each request under the tag AirPlay.
package com.inapp.sdk;

import android.app.Activity;
import android.util.Log;

public class AirPlay {

	private final AdCallbackListener listener;

	public AirPlay(Activity activity, AdCallbackListener listener, boolean caching) {
		this.listener = listener;
	}

	public void startSmartWallAd() {
		Log.i("AirPlay", "startSmartWallAd");
		listener.onAdCached(AdCallbackListener.AdType.smartwall);
	}

	public void showCachedAd(Activity activity, AdCallbackListener.AdType type) {
		Log.i("AirPlay", "showCachedAd " + type);
	}
}
