/*
 * Holds the status fields of a reply, which Gson reads before the data part is converted.
 * isSuccess compares code with the OK constant.
 */
package http;

import common.Constant;

public class ResponseBean {

    /**
     * code : 200
     * errorCode : 0
     * message : string
     */

    private int code;
    private int errorCode;
    private String message;

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == Constant.RESULT_CODE.OK;
    }

}
