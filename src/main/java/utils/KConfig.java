/*
 * Holds app-wide configuration statics: a stored context, the active environment and the service
 * base URL. init saves the context and reads a persisted ENV flag to choose staging. The version
 * getters query package info through that saved context, so init must run before either is called.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class KConfig {

    public static Context mContext = null;
    private static KEnviroment env = KEnviroment.PROD;

    public static void init(Context context) {
        KConfig.mContext = context;
        String ENV = ShareUtils.getInstance().getString("ENV");
        // Only the exact string "STAGING" switches; a missing or other value leaves env unchanged.
        if ("STAGING".equals(ENV)) {
            env = KEnviroment.STAGING;
        }
    }

    public static KEnviroment getEnv() {
        return env;
    }

    public static void setEnv(KEnviroment _env) {
        env = _env;
    }

    public static String getBaseUrl() {
        // A non-empty system property overrides the built-in URL; an empty one counts as unset.
        String baseUrl = System.getProperty("bookstore.baseUrl");
        if (baseUrl != null && !baseUrl.isEmpty()) {
            return baseUrl;
        }
        return "https://service.example/";
    }


    public static String getVersionName() {
        String version = "";
        try {
            //获取packagemanager的实例
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage());
        }
        return version;
    }

    public static String getVersionCode() {
        //获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        String version = "";
        try {
            // The integer code becomes its decimal text, e.g. 12 gives "12".
            version = "" + packageManager.getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
