/*
 * Forwards build and withBid to the rewarded-interstitial load-config builder passed in and
 * returns exactly what it returns. The class keeps no state, so the calls can come in any order.
 */
package com.facebook.ads;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.facebook.ads.internal.bench.Benchmark;

@SynthesizedClassV2(apiLevel = -2, kind = 10, versionHash = "58e1befcef90c64cc6d403d58c95352586f3f4919e4e23215f3f69a97b1a49c4")
public final class RewardedInterstitialAd$RewardedInterstitialAdLoadConfigBuilder$_CC {
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig $default$build(RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder builder) {
        return builder.build();
    }

    /**
     * The returned builder is typed as Ad.LoadConfigBuilder, so further rewarded-interstitial
     * calls need a cast.
     */
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadConfigBuilder $default$withBid(RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder builder, String bid) {
        return builder.withBid(bid);
    }
}
