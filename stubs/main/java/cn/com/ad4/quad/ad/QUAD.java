// Stand-in (stubs/) for the ad SDK's entry class: the real SDK is not to be had here.
package cn.com.ad4.quad.ad;

import android.content.Context;

/**
 * initSdk accepts the app's call and does nothing; no ads are shown.
 */
public class QUAD {

    public static void initSdk(Context context, String appId, boolean debug, int width, int height) {
    }
}
