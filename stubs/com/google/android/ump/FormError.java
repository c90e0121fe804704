// Stand-in for Google's consent SDK (not served here): a consent error.
package com.google.android.ump;

/**
 * Google's has getErrorCode and getMessage.
 */
public class FormError {
}
