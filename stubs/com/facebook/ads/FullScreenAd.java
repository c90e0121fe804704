// Stand-in for the Audience Network SDK (an ad service): a full-screen ad's show config and its builder.
package com.facebook.ads;

public interface FullScreenAd {
	
	interface ShowAdConfig {
	}
	
	interface ShowConfigBuilder {
		ShowAdConfig build();
	}
}
