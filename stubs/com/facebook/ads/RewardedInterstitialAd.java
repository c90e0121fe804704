// Stand-in for the Audience Network SDK (an ad service): the load and show builder types only.
package com.facebook.ads;

public class RewardedInterstitialAd {
	
	public interface RewardedInterstitialAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
	}
	
	public interface RewardedInterstitialAdShowConfigBuilder extends FullScreenAd.ShowConfigBuilder {
	}
}
