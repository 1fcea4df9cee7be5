/*
 * Declares a view interface that adds nothing beyond BaseView.
 */
package cn.com.zallaro.shellbusiness.contract.message;

import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 消息接口
 */

public class MessageContract {

    public interface View2 extends BaseView {

    }

}
