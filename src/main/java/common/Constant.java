/*
 * Holds shared integer codes in nested static classes, so callers compare user roles, homework
 * kinds, media kinds, operation results and error numbers against one set of values. Only
 * USER_TYPE, HW_TYPE and PIC declare final fields.
 */
package common;

/**
 * 常量定义
 */
public class Constant {
    //用户类型
    public static class USER_TYPE {
        /**
         * Values are sparse (0, 1, 9, 999), so they cannot double as array indexes.
         */
        public static final int STUDENT = 0;
        public static final int TEACHER = 1;
        public static final int CLASS_ADM = 9;
        public static final int SUPER_ADM = 999;
    }

    public static class HW_TYPE {
        public static final int RECORD = 1; //朗读
        public static final int LISTEN = 2; //听读
    }

    //操作结果类型
    public static class RESULT_CODE {
        /**
         * These fields are static but not final, so they are not compile-time constants and cannot
         * be used as switch case labels.
         */
        public static int OK = 200;
        public static int ERROR = 500;
    }

    public static class PIC {
        public static final int AUDIO = 1;
        public static final int VIDEO = 2;
    }

    //错误码
    public static class ERROR_CODE {
        /**
         * Codes run from 1000 to 1011, one apart, with no value repeated.
         */
        public static int SYSTEM_ERROR = 1000; //系统错误

        public static int MOBILE_ALREADY_TOOK = 1001; //本手机号已经注册 请登录
        public static int LOGIN_NAME_ALREADY_TOOK = 1002;//用户已存在,请选择其他用户名
        public static int EMAIL_ALREADY_TOOK = 1003; //邮箱已存在!
        public static int VERIFY_SMS_CODE_FAILED = 1004; //验证失败!
        public static int REQUIRE_MORE_PARAMS = 1005;//需要更多的参数
        public static int INVALID_PARAMS = 1006;//参数不对
        public static int NO_USER = 1007;//用户不存在
        public static int TOKEN_ERROR = 1008; //token错误
        public static int DB_ERROR = 1009; //DB Error
        public static int WX_API_ERROR = 1010; //微信接口错误
        public static int NO_AUTH = 1011; //未认证

    }
}
