// Stand-in for Google's consent SDK (not served here): hands out the consent information.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
	
	public static ConsentInformation getConsentInformation(Context _context) {
		return new ConsentInformation();
	}
}
