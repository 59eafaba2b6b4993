/*
 * Sets up process-wide services once per launch, before any activity runs: Fresco image loading,
 * ShareUtils preferences (resetting the "current" value to "0" each time), KConfig, error
 * handling, subscriber setup, Bugly crash reporting and Umeng analytics. It also exposes the
 * application context through the static mContext field.
 */
package activity;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.commonsdk.UMConfigure;

import http.BaseSubscriber;
import http.ErrorHandler;

import utils.KConfig;
import utils.ShareUtils;

public class IPApplication extends Application {
    public static Context mContext;

    public static final String TAG = "io.iplay.openlive";

    private static IPApplication sInstance;

    public static IPApplication getInstance() {
        return sInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        sInstance = this;
        Fresco.initialize(this);
        // ShareUtils receives the application context here, ahead of the screens that call
        // getInstance() without one.
        ShareUtils.getInstance(this).setCurrent("0");
        KConfig.init(this);
        ErrorHandler.init(this);
        BaseSubscriber.init(this);
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public String getPackagename() {
        return getPackageName();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //是 MultiDex 分包方法 版本兼容
        MultiDex.install(IPApplication.this);
        // Called in attachBaseContext, which runs before onCreate, and only after
        // MultiDex.install.
        Beta.installTinker();
    }
}
