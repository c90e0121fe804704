/*
 * Forwards build and withBid to the interstitial load-config builder passed in and returns its
 * result. No state is shared between calls.
 */
package com.facebook.ads;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.facebook.ads.internal.bench.Benchmark;

@SynthesizedClassV2(apiLevel = -2, kind = 10, versionHash = "58e1befcef90c64cc6d403d58c95352586f3f4919e4e23215f3f69a97b1a49c4")
public final class InterstitialAd$InterstitialAdLoadConfigBuilder$_CC {
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig $default$build(InterstitialAd.InterstitialAdLoadConfigBuilder builder) {
        return builder.build();
    }

    /**
     * Unlike build, this method has no Benchmark annotation. A null builder throws
     * NullPointerException here.
     */
    public static Ad.LoadConfigBuilder $default$withBid(InterstitialAd.InterstitialAdLoadConfigBuilder builder, String bid) {
        return builder.withBid(bid);
    }
}
