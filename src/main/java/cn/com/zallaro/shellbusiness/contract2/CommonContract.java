/*
 * Declares one view callback that receives a tip string to show.
 */
package cn.com.zallaro.shellbusiness.contract2;

import cn.com.zallaro.ytlibrary.base.BaseView;

public class CommonContract {

    public interface View2 extends BaseView {

        void showTip(String tip);

    }

}
