/*
 * Stand-in for Tencent Bugly's Beta (upgrades and hot fixes), written for this app from its
 * callers. installTinker only logs; nothing is downloaded or patched.
 */
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {
    public static void installTinker() {
        Log.d("Beta", "installTinker");
    }
}
