/*
 * Stand-in for the Google Mobile Ads SDK: the state of the SDK after initialising.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
