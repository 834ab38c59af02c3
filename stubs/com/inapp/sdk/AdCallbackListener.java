// Stand-in for the ad network SDK's listener: the callbacks that MainActivity overrides.
package com.inapp.sdk;

public interface AdCallbackListener {

	enum AdType { smartwall }

	void onSDKIntegrationError(String message);

	void onAdError(String message);

	void onSmartWallAdShowing();

	void onSmartWallAdClosed();

	void onAdCached(AdType adtype);

	void onVideoAdFinished();

	void onVideoAdShowing();
}
