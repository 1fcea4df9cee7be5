/*
 * Declares a base view interface with one no-argument sync callback, which SyncContract's view
 * extends.
 */
package cn.com.zallaro.shellbusiness.contract.sync;

import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 同步基础接口
 */

public class SyncBaseContract {

    public interface View2 extends BaseView {

        void syncData();

    }

}
