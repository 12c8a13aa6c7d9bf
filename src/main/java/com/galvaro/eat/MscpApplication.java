/*
 * Application entry point that keeps a static reference to itself, initialises
 * SharePreferenceManager and the QUAD SDK, and records the first-launch time once.
 */
package com.galvaro.eat;

import android.app.Application;

import cn.com.ad4.quad.ad.QUAD;

import com.galvaro.eat.utils.SharePreferenceManager;
import com.galvaro.eat.utils.UserUtis;

public class MscpApplication extends Application {
    private static MscpApplication sInstance;
    private static int num;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        SharePreferenceManager.INSTANCE.init(this);
        QUAD.initSdk(this, "YOUR_QUAD_APP_ID", false, -1, -1);
        // Remember the time of the first launch
        if (UserUtis.getTime().equals("")) {
            // Stored as epoch milliseconds in text form; MainActivity parses it to count days
            // since the first launch, and later launches keep the first value.
            UserUtis.setTime(System.currentTimeMillis() + "");
        }
    }

    public static MscpApplication getInstance() {
        return sInstance;
    }

    public static int getNum() {
        return num;
    }

    public static void setNum(int num) {
        MscpApplication.num = num;
    }

}
