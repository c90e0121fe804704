// Stand-in for the Audience Network SDK (an ad service): the load and show builder types only.
package com.facebook.ads;

public class RewardedVideoAd {
	
	public interface RewardedVideoAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
	}
	
	public interface RewardedVideoAdShowConfigBuilder extends FullScreenAd.ShowConfigBuilder {
	}
}
