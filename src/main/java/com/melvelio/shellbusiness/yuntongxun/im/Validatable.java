package com.melvelio.shellbusiness.yuntongxun.im;

/**
 * 准备状态校验.
 */
public interface Validatable {

    /**
     * 当前状态是否满足要求
     * @return
     *       满足要求则返回true
     */
    boolean isReady();
}
