// Stand-in for the Audience Network SDK (an ad service): the timing limits of a method, only recorded.
package com.facebook.ads.internal.bench;

public @interface Benchmark {
	int failAtMillis();
	int warnAtMillis();
}
