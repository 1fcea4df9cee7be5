/*
 * Holds a MessageContract view reference and defines no requests of its own.
 */
package cn.com.zallaro.shellbusiness.presenter.message;

import cn.com.zallaro.shellbusiness.contract.message.MessageContract;

public class NoticePresenter {

    private MessageContract.View2 view;

    public NoticePresenter(MessageContract.View2 view){
        this.view = view;
    }
}
