// Stand-in for Google's consent SDK (not served here): an update always succeeds, with no form to show.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
	
	public void requestConsentInfoUpdate(Activity _activity, ConsentRequestParameters _params, OnConsentInfoUpdateSuccessListener _success, OnConsentInfoUpdateFailureListener _failure) {
		// Google's update goes online and can call the failure listener.
		_success.onConsentInfoUpdateSuccess();
	}
	
	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}
	
	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}
}
