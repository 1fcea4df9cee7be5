/*
 * Declares view callbacks for a switch: a boolean state, plus reset and hide with no arguments.
 */
package cn.com.zallaro.shellbusiness.contract.toggle;

import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 开关接口
 */

public class ToggleContract {

    public interface View2 extends BaseView {

        void showToggleState(boolean open);

        void resetToggle();

        void hideToggle();
    }
}
