// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: the result of an SDK
// call. 200 means success; 175004 means the account was logged in on another device.
package com.yuntongxun.ecsdk;

public class ECError {

    public static final int SUCCESS = 200;
    public static final int LOGGED_IN_ELSEWHERE = 175004;
    public static final int NOT_LOGGED_IN = 170005;
    public static final int FILE_NOT_FOUND = 170016;

    public int errorCode;
    public String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
