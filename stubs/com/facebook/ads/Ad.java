// Stand-in for the Audience Network SDK (an ad service): an ad's load config and its builder.
package com.facebook.ads;

public interface Ad {
	
	interface LoadAdConfig {
	}
	
	interface LoadConfigBuilder {
		LoadConfigBuilder withBid(String bid);
		LoadAdConfig build();
	}
}
