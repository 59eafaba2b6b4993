package http;

import android.content.Context;

import common.Constant;

import utils.Utils;

public class ErrorHandler {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void onTokenError(){
    }

    /**
     * Branch order matters: a token error is checked before the error result code and the
     * system-error constant, so only one message is shown.
     */
    public static void onApiError(ApiException e){
        System.out.println("Error: error_code = " + e.getErrorCode() + ", message = " + e.getMessage());

        if (e.isTokenError()) {
            onTokenError();
        }else if(e.getErrorCode()== Constant.RESULT_CODE.ERROR){
            Utils.showShort(mContext,"连接网络出错");
        }else if(e.getErrorCode()== Constant.ERROR_CODE.SYSTEM_ERROR){
            Utils.showShort(mContext,"系统发生错误");
        }
    }
}
