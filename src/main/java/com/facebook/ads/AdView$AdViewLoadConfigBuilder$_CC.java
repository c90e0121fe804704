/*
 * Forwards build and withBid to the AdView load-config builder passed in and returns whatever that
 * builder returns. The class holds no state.
 */
package com.facebook.ads;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.facebook.ads.internal.bench.Benchmark;

@SynthesizedClassV2(apiLevel = -2, kind = 10, versionHash = "58e1befcef90c64cc6d403d58c95352586f3f4919e4e23215f3f69a97b1a49c4")
public final class AdView$AdViewLoadConfigBuilder$_CC {
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig $default$build(AdView.AdViewLoadConfigBuilder builder) {
        return builder.build();
    }

    /**
     * The result is typed as the general Ad.LoadConfigBuilder, so chaining AdView-specific calls
     * after it needs a cast. bid is passed through unchecked.
     */
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadConfigBuilder $default$withBid(AdView.AdViewLoadConfigBuilder builder, String bid) {
        return builder.withBid(bid);
    }
}
