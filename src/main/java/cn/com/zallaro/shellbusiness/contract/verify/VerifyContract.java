/*
 * Declares two no-argument view callbacks, for starting a countdown and clearing the code.
 */
package cn.com.zallaro.shellbusiness.contract.verify;

import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 验证码接口
 */

public class VerifyContract {

    public interface View2 extends BaseView {

        void startCountdown();

        void clearVerifyCode();

    }

}
