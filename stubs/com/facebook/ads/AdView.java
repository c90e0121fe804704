// Stand-in for the Audience Network SDK (an ad service): the banner's load builder type only.
package com.facebook.ads;

public class AdView {
	
	public interface AdViewLoadConfigBuilder extends Ad.LoadConfigBuilder {
	}
}
