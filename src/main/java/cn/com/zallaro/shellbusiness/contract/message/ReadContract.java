/*
 * Declares one view callback that takes an integer position for a read update.
 */
package cn.com.zallaro.shellbusiness.contract.message;

import cn.com.zallaro.ytlibrary.base.BaseView;

public class ReadContract {
    public interface View2 extends BaseView {

        void callbackSetRead(int position);

    }
}
