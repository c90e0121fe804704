/*
 * Forwards build to the rewarded-video show-config builder passed in and returns its
 * FullScreenAd.ShowAdConfig. A null builder throws NullPointerException.
 */
package com.facebook.ads;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(apiLevel = -2, kind = 10, versionHash = "58e1befcef90c64cc6d403d58c95352586f3f4919e4e23215f3f69a97b1a49c4")
public final class RewardedVideoAd$RewardedVideoAdShowConfigBuilder$_CC {
    public static FullScreenAd.ShowAdConfig $default$build(RewardedVideoAd.RewardedVideoAdShowConfigBuilder builder) {
        return builder.build();
    }
}
