// Stand-in for the Audience Network SDK (an ad service): the load and show builder types only.
package com.facebook.ads;

public class InterstitialAd {
	
	public interface InterstitialAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
	}
	
	public interface InterstitialAdShowConfigBuilder extends FullScreenAd.ShowConfigBuilder {
	}
}
