package cn.com.ad4.quad.ad;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry class (stubs/): the real SDK is not to be had here, so initSdk
 * only notes that it was called and shows no ads.
 */
public class QUAD {
    private static boolean sInited;

    public static void initSdk(Context context, String appId, boolean debug, int width, int height) {
        sInited = true;
    }

    public static boolean isInited() {
        return sInited;
    }
}
