/*
 * Forwards buildLoadAdConfig and buildShowAdConfig to the RewardedInterstitialAdApi passed in and
 * returns the builders it supplies. The two methods are independent.
 */
package com.facebook.ads.internal.api;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;

@SynthesizedClassV2(apiLevel = -2, kind = 10, versionHash = "58e1befcef90c64cc6d403d58c95352586f3f4919e4e23215f3f69a97b1a49c4")
public final class RewardedInterstitialAdApi$_CC {
    /**
     * A null api throws NullPointerException. The returned builder is typed only as
     * Ad.LoadConfigBuilder.
     */
    public static Ad.LoadConfigBuilder $default$buildLoadAdConfig(RewardedInterstitialAdApi api) {
        return api.buildLoadAdConfig();
    }

    public static FullScreenAd.ShowConfigBuilder $default$buildShowAdConfig(RewardedInterstitialAdApi api) {
        return api.buildShowAdConfig();
    }
}
