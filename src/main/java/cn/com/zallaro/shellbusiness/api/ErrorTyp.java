/*
 * Categories of request failure reported through BaseCallback.error.
 */
package cn.com.zallaro.shellbusiness.api;

/**
 * 使用枚举类型，记录错误类型
 */

public enum ErrorTyp {

    TIMEOUT,
    ERROR,
    NET_WORK_ERROR,
    TOKEN_INVALID
}
