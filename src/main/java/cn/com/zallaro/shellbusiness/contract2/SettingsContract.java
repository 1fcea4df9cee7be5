/*
 * Declares a view interface that adds nothing beyond BaseView.
 */
package cn.com.zallaro.shellbusiness.contract2;

import cn.com.zallaro.ytlibrary.base.BaseView;

public class SettingsContract {

    public interface View2 extends BaseView {

    }
}
