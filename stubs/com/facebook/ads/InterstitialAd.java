/*
 * Stand-in for the ad SDK's InterstitialAd, which no registry here serves. The app only declares
 * fields of this type and never creates or shows an ad, so the class is empty.
 */
package com.facebook.ads;

public class InterstitialAd {
}
