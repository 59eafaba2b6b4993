/*
 * Stand-in for Tencent Bugly's Bugly, written for this app from its callers. init only logs; no
 * crash reports or upgrade checks go over the network.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
        Log.d("Bugly", "init appId=" + appId + " debug=" + isDebug);
    }
}
