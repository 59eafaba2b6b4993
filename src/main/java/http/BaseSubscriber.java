/*
 * Base rx subscriber whose callbacks do nothing except onError. onError logs each failure, reports
 * ApiException cases, then hands every error to onFail for subclasses to override.
 */
package http;

import android.content.Context;
import android.util.Log;

import rx.Subscriber;

import utils.Utils;

public class BaseSubscriber<T> extends Subscriber<T> {
    protected final String TAG = "BaseSubscriber";
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
    }

    public void onFail(Throwable e) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("Subscriber onError", e);
        // Only an ApiException gets a toast of its code and message plus ErrorHandler dispatch, so
        // init must have stored a context first.
        if (e instanceof ApiException) {
            Utils.showShort(mContext,((ApiException) e).getErrorCode()+"  "+((ApiException) e).getErrorMessage());
            ErrorHandler.onApiError((ApiException) e);
        }
        onFail(e);
    }
}
