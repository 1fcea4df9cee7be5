/*
 * Syncs unread system notices from the server into local stores, loads a one-to-one dialogue, and
 * marks a notice as read. Unread notices are converted into MessageBean entries inside flatMap.
 * Each new one is saved to both SystemNotificationRepository and ConversationRecordManager before
 * the view is told to refresh with showMessage(null). The other two methods are single requests
 * whose result goes to the view: the dialogue model together with the caller's conversation entry,
 * or the raw response code.
 */
package cn.com.zallaro.shellbusiness.presenter.message;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.message.MessageBean;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBean;
import cn.com.zallaro.shellbusiness.bean.message.UnReadMsgBean;
import cn.com.zallaro.shellbusiness.contract.message.DialogueContract;
import cn.com.zallaro.shellbusiness.modular.message.data.SystemNotificationRepository;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePresenter{

    private DialogueContract.View2 view;

    public MessagePresenter(DialogueContract.View2 view) {
        this.view = view;
    }

    //查询通知类型未读消息
    public void loadUnReadMessages(final String userId){
        // Because observeOn comes before flatMap, the repository checks and saves below run on the
        // main thread.
        ApiRequest.getInstance().getUnReadList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<ApiBean<UnReadMsgBean>, Observable<List<MessageBean>>>() {
            @Override
            public Observable<List<MessageBean>> apply(final ApiBean<UnReadMsgBean> unReadMsgBeanApiBean) throws Exception {
                if(unReadMsgBeanApiBean.getCode() == 0){
                    final List<MessageBean> messageBeanList = new ArrayList<>();
                    List<SystemNotificationBean> noticeList = unReadMsgBeanApiBean.getData().getNoticeUnReadList().getList();
                    // The order is reversed only when the repository reports no unread
                    // conversation. Otherwise the server's order is kept.
                    if(!SystemNotificationRepository.getInstance().hasUnreadConversation()){
                        Collections.reverse(noticeList);
                    }
                    // An empty notice list ends here, before anything is saved.
                    if(noticeList.size() == 0){
                        return null;
                    }
                    for(final SystemNotificationBean notice : noticeList){
                        // The push type and link are copied from the msgExt object onto the notice
                        // itself before it is stored, so the saved record carries them directly.
                        notice.setPushType(notice.getMsgExt().getPushType());
                        notice.setMsgLink(notice.getMsgExt().getMsgArgs());
                        LogUtils.errorMessage(notice.toString());
                        // The unique id joins the notice id and the user id with a dash, so id 42
                        // and user 7 give "42-7".
                        notice.setNoticeUniqeId(notice.getId()+"-"+notice.getUserId());
                        // A notice already stored under its message type (as a string) and its id
                        // is skipped. A repeated fetch therefore neither saves it again nor adds a
                        // second conversation entry.
                        if(!SystemNotificationRepository.getInstance().exists(notice.getMsgType() + "", notice.getId())) {
                            SystemNotificationRepository.getInstance().save(notice);
                            MessageBean messageBean = new MessageBean();
                            messageBean.setToChatId(notice.getId());
                            messageBean.setLogoUrl(notice.getMsgPicUrl());
                            // A createTime that contains a colon is parsed as a date-time and
                            // stored as milliseconds in decimal text. Any other value is copied
                            // unchanged.
                            if(notice.getCreateTime().contains(":")) {
                                messageBean.setTime(DateUtils.parseDateTimeToMillis(notice.getCreateTime()) + "");
                            }else {
                                messageBean.setTime(notice.getCreateTime());
                            }
                            messageBean.setTitle(notice.getMsgTitle());
                            messageBean.setType(notice.getMsgType());
                            messageBean.setContent(notice.getMsgContent());
                            ConversationRecordManager.getInstance().saveMessageNotice(messageBean);
                            messageBeanList.add(messageBean);
                        }
                    }
                    // The emitted list holds only the notices newly saved in this pass.
                    return new Observable<List<MessageBean>>() {
                        @Override
                        public void subscribeActual(Observer<? super List<MessageBean>> observer) {
                            observer.onNext(messageBeanList);
                        }
                    };
                }
                return null;
            }
        }).subscribe(new LoadingObserver<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> messageBeanList) {
                LoadingDialogManager.dismiss();
                // The subscriber ignores the emitted list and passes null on both success and
                // failure, so the view is asked to refresh either way. Both paths dismiss the
                // loading dialog first.
                view.showMessage(null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                LoadingDialogManager.dismiss();
                LogUtils.errorMessage(throwable.toString());
                view.showMessage(null);
            }
        });
    }

    //查询和其他用户的对话
    public void loadDialogue(final MessageBean conversationBean, final String userId){
        // Requests the dialogue between the signed-in user and the given user. The view gets the result
        // together with the conversation entry that was passed in.
        Map<String, Object> params = new HashMap<>();
        // The sender is the signed-in user's id, and the receiver is the userId argument.
        // businessType is fixed at 1 and extendData is sent empty.
        params.put("sendId", ApplicationUtil.getUserId());
        params.put("receivId", userId);
        params.put("businessType", 1);
        params.put("extendData", "");
        ApiRequest.getInstance().getDialogules(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<ApiBean<DialogueModel>>() {
            @Override
            public void onSuccess(ApiBean<DialogueModel> conversationResponseBean) {
                // Only code 0 reaches the view, with the caller's conversation entry passed
                // unchanged beside the dialogue data. Other codes and errors are only logged or
                // dropped.
                if(conversationResponseBean.getCode() == 0){
                    view.showDialogueMessage(conversationBean, conversationResponseBean.getData());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                LogUtils.errorMessage(throwable.toString());
            }
        });
    }

    //设置通知消息已读
    public void markNoticeRead(String noticeId){
        ApiRequest.getInstance().setNoticeToRead(noticeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<ApiBean>() {
            @Override
            public void onSuccess(ApiBean apiBean) {
                // The server's response code goes to showMessageCount as it is, and a failed
                // request sends -1 instead. The view decides what each code means.
                view.showMessageCount(apiBean.getCode());
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.showMessageCount(-1);
            }
        });
    }
}
