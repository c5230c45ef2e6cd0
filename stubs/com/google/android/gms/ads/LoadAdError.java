// Stand-in for Google's Mobile Ads SDK.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
