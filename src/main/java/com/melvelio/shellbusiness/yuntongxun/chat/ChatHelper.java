/*
 * Static chat helpers that mark a dialogue as read and report whether a chat screen for a dialogue
 * is on the activity stack. markMsgRead resets the stored unread count, stops playback entries for
 * the dialogue, and then sends the read request on an IO thread. Only a server code of 0 then
 * calls ChatMsgModel.updateIsRead on the main thread.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.finalteam.toolsfinal.d_2;

import com.melvelio.shellbusiness.yuntongxun.audio.PlaybackQueue;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ChatMsgModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ConversationRecord;

import java.util.Stack;

public class ChatHelper {

    public static void markMsgRead(final Context context, final String dialogueId, String msgId) {
        // The local unread reset runs only when d_2.b(dialogueId) returns false. The playback stop
        // and the server request run either way.
        if (!(d_2.b(dialogueId))) {
            ConversationRecord unreadCountInfo = ConversationRecordManager.getInstance().findByDialoguleId(dialogueId);
            updateUnreadCount(context, unreadCountInfo, 0);
            LogUtils.debugMessage("");
        }

        PlaybackQueue.getInstance().stopEntry(dialogueId);

        ApiRequest.getInstance().setMsgRead(dialogueId, msgId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean>() {
                    @Override
                    public void onSuccess(ApiBean apiBean) {
                        // A failure or any nonzero code leaves the local message state as it was.
                        if (apiBean.getCode() == 0) {
                            ChatMsgModel.getInstance().updateIsRead(dialogueId);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Does nothing when no record exists for the dialogue. Otherwise it overwrites the unread
     * count with count and saves the record.
     */
    private static void updateUnreadCount(final Context context, final ConversationRecord unreadCountInfo, int count) {
        if (unreadCountInfo != null) {
            unreadCountInfo.setUnreadCount(count);
            ConversationRecordManager.getInstance().saveRecord(unreadCountInfo);
        }
    }

    /**
     * 判断当前聊天界面是否打开
     */
    public static boolean isChatOpen(String targetId, String targetType) {
        Stack<Activity> stack = ActivityStack.getInstance().getActivities();
        if (stack == null) {
            return false;
        }
        if(TextUtils.isEmpty(targetId)){
            return false;
        }
        // Returns true only when d_2.b(targetType) is true and some ChatActivity on the stack has
        // a dialogue id equal to targetId. The loop scans the whole stack, not just the top
        // activity.
        if (d_2.b(targetType)) {

            boolean runTopActivity = false;
            for (Activity runningActivity : ActivityStack.getInstance().getActivities()) {
                if (runningActivity instanceof ChatActivity) {
                    ChatActivity chatAc = (ChatActivity) runningActivity;
                    if (targetId.equals(chatAc.getDialogueId())) {
                        runTopActivity = true;
                        break;
                    }
                }
            }
            return runTopActivity;
        }
        return false;
    }
}
