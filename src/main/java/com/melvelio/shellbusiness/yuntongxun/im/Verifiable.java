package com.melvelio.shellbusiness.yuntongxun.im;

/**
 * 数据校验
 */
public interface Verifiable {

    /**
     * is valid
     */
    boolean isValid();
}
