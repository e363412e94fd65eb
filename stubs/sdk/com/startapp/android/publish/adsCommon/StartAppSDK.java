package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's entry point (stubs/, see README): the ad SDK is not
 * available here, so init only lets the app's code run. No ads are loaded or shown.
 */
public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
