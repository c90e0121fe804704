/*
 * Forwards build and withBid to the rewarded-video load-config builder passed in and returns its
 * results unchanged. With no fields, the calls share no state.
 */
package com.facebook.ads;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.facebook.ads.internal.bench.Benchmark;

@SynthesizedClassV2(apiLevel = -2, kind = 10, versionHash = "58e1befcef90c64cc6d403d58c95352586f3f4919e4e23215f3f69a97b1a49c4")
public final class RewardedVideoAd$RewardedVideoAdLoadConfigBuilder$_CC {
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig $default$build(RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder) {
        return builder.build();
    }

    /**
     * The result is the general Ad.LoadConfigBuilder rather than the rewarded-video type. A null
     * builder throws NullPointerException.
     */
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadConfigBuilder $default$withBid(RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder, String bid) {
        return builder.withBid(bid);
    }
}
