// Stand-in for Google Mobile Ads' MobileAds (an ad service, not served here): initializing does nothing but report completion.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	
	public static void initialize(Context _context) {
	}
	
	public static void initialize(Context _context, OnInitializationCompleteListener _listener) {
		// Reports completion at once, unlike Google's asynchronous initialization.
		_listener.onInitializationComplete(new InitializationStatus() {});
	}
}
