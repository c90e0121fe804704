// Stand-in for the Audience Network SDK (an ad service): the api that makes the ad's builders.
package com.facebook.ads.internal.api;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;

public interface RewardedInterstitialAdApi {
	Ad.LoadConfigBuilder buildLoadAdConfig();
	FullScreenAd.ShowConfigBuilder buildShowAdConfig();
}
