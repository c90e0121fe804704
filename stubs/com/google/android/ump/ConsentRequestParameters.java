// Stand-in for Google's consent SDK (not served here): the request's parameters.
package com.google.android.ump;

public class ConsentRequestParameters {
	
	public static class Builder {
		
		/**
		 * The flag is ignored, unlike in Google's builder.
		 */
		public Builder setTagForUnderAgeOfConsent(boolean _underAge) {
			return this;
		}
		
		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
