// Stand-in for Google's Mobile Ads SDK.
package com.google.ads.mediation.admob;

/** Names the network whose extras an AdRequest carries. */
public class AdMobAdapter {
}
