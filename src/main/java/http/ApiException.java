/*
 * Carries a failed server reply as an unchecked exception. It holds the error code, the message
 * (also passed to the superclass so getMessage returns it) and the raw data text cut from the
 * reply body. isTokenError compares the stored code with the token-error constant.
 */
package http;

import common.Constant;

public class ApiException extends RuntimeException {
    private int mErrorCode;
    private String errorMessage;
    private String mData;//报错后传回的data数据
    //报错后传回的data数据
    public String getData()
    {
        return mData;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    public void setData(String data)
    {
        this.mData = data;
    }
    public int getErrorCode() {
        return mErrorCode;
    }

    public ApiException(){
    }

    public ApiException(int errorCode, String errorMessage, String data) {
        super(errorMessage);
        this.mErrorCode = errorCode;
        this.errorMessage = errorMessage;
        this.mData = data;
    }

    public boolean isTokenError() {
        return mErrorCode == Constant.ERROR_CODE.TOKEN_ERROR;
    }
}
