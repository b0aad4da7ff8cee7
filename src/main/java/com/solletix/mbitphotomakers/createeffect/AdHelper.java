/*
 * Two static hooks with empty bodies; calling either does nothing.
 */
package com.solletix.mbitphotomakers.createeffect;

/**
 * Plain stand-in for the app's ad glue: no ad is shown on back navigation or anywhere else.
 */
public class AdHelper {

    public static void onBackNavigation() {
    }

    public static void showAd() {
    }
}
