/*
 * Forwards build to the interstitial show-config builder passed in and returns the
 * FullScreenAd.ShowAdConfig it yields. A null builder throws NullPointerException.
 */
package com.facebook.ads;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.facebook.ads.internal.bench.Benchmark;

@SynthesizedClassV2(apiLevel = -2, kind = 10, versionHash = "58e1befcef90c64cc6d403d58c95352586f3f4919e4e23215f3f69a97b1a49c4")
public final class InterstitialAd$InterstitialAdShowConfigBuilder$_CC {
    /**
     * Declares the same failAtMillis 5 and warnAtMillis 1 values as the load-config helpers.
     */
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static FullScreenAd.ShowAdConfig $default$build(InterstitialAd.InterstitialAdShowConfigBuilder builder) {
        return builder.build();
    }
}
