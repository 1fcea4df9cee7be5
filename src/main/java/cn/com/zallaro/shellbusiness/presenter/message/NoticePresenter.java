package cn.com.zallaro.shellbusiness.presenter.message;

import cn.com.zallaro.shellbusiness.contract.message.NoticeContract;

public class NoticePresenter {

    private NoticeContract.View2 view;

    /**
     * Holds only the notice view; this presenter issues no requests of its own.
     */
    public NoticePresenter(NoticeContract.View2 view){
        this.view = view;
    }
}
