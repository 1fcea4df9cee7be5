package cn.com.zallaro.shellbusiness.api;

import java.io.Serializable;

/**
 * The envelope of every backend reply: {"code": 0, "message": "...", "data": ...}. Code 0 is
 * success; data holds the payload of the call.
 */
public class ApiBean<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
