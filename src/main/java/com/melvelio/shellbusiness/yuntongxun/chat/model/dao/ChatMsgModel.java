/*
 * Stores chat messages in a local greenDAO table and converts between message beans and stored
 * records. A lazily created singleton holds a ChatMsgRecordDao taken from the shared
 * DatabaseManager session. The instance methods query, save, mark as read and delete through that
 * dao. The two static copy methods map fields between ChatMsgBean and ChatMsgRecord without
 * touching the database, and the saveMsgInfoToDB overloads build records from incoming server data
 * and pass them to save. getInstance must run before any instance method so that the static dao is
 * set.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model.dao;

import android.database.sqlite.SQLiteDatabase;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.bean.cache.DaoMaster;
import cn.com.zallaro.shellbusiness.bean.message.UnreadChatMsgResponse;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.PathManager;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.finalteam.toolsfinal.d_2;

import com.melvelio.shellbusiness.yuntongxun.chat.ChatHelper;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecordDao;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecord;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgBean;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgDetailModel;

import java.util.UUID;

import org.greenrobot.greendao.query.Query;

public class ChatMsgModel {

    /**
     * Cleared by setInstanceNull, so the next getInstance builds a new object and fetches the dao
     * again from the current session.
     */
    protected static ChatMsgModel instance = null;
    /**
     * Static and shared by every instance; it is assigned only inside getInstance when a new
     * instance is created.
     */
    private static ChatMsgRecordDao dao;

    /**
     * Not synchronized; the instance and dao are created on the first call and again after
     * setInstanceNull.
     */
    public static ChatMsgModel getInstance() {
        if (instance == null) {
            instance = new ChatMsgModel();

            dao = DatabaseManager.getInstance().getDaoSession().getChatMsgRecordDao();
        }

        return instance;
    }

    public static void setInstanceNull() {
        instance = null;
    }

    /**
     * 通过信息id获取聊天对象
     *
     * @param msgId 消息id
     * @return 聊天消息
     */
    public ChatMsgRecord getChatMsgByMsgId(String msgId) {

        Query query = dao.queryBuilder()
                .where(ChatMsgRecordDao.Properties.id.eq(msgId))
                .build();
        // unique() throws when more than one row has this id; that exception is caught, so callers
        // get null both for no match and for a failed query.
        try {
            return (ChatMsgRecord) query.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * One record of the conversation, or null when it has none.
     */
    public ChatMsgRecord getRecord(String contactId) {

        // limit(1) keeps unique() from throwing when the conversation has many rows; with no
        // ordering, which row comes back is up to the database.
        return dao.queryBuilder().where(ChatMsgRecordDao.Properties.conversationId.eq(contactId)).limit(1).build().unique();
    }

    /**
     * 更新表中的is_read字段状态为1
     */
    public void updateIsRead(String dialogueId) {
        // Only rows of this conversation still at '0' are flipped to '1'; the conversation id is
        // bound to the ? placeholder at execSQL instead of being concatenated.
        String sql = "UPDATE " + dao.getTablename() + " SET "
                + ChatMsgRecordDao.Properties.isRead.columnName + " ='1'"
                + " WHERE " + ChatMsgRecordDao.Properties.isRead.columnName + " ='0'"
                + " AND " + ChatMsgRecordDao.Properties.conversationId.columnName
                + "=?";
        LogUtils.infoMessage(sql);

        DaoMaster.DevOpenHelper helper = null;
        SQLiteDatabase db = null;
        try {
            // The update runs through its own helper on the app's database file rather than
            // through the shared session's dao.
            helper = new DaoMaster.DevOpenHelper(App.getContext(), "jzb-bus-db", null);
            db = helper.getWritableDatabase();
            db.execSQL(sql, new Object[]{dialogueId});
            LogUtils.debugMessage("DB消息表已读 success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugMessage("DB消息表已读 fail");
        } finally {
            if (helper != null) {
                helper.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    public void save(ChatMsgRecord chatMsgRecord) {
        // A record whose key already exists is overwritten instead of added again.
        dao.insertOrReplace(chatMsgRecord);
    }

    /**
     * 将发送的消息复制到数据库记录
     *
     * @param model 发送的消息
     * @param res   要保存的数据库记录
     */
    public static void copySendValue(ChatMsgBean model, ChatMsgRecord res, String friendId, String sendStatus) {
        // Fills res from an outgoing bean; sendStatus "0", "1" or "2" also decides downloadStatus
        // below, and when either object is null res is left untouched.
        if (model == null || res == null) {
            return;
        }

        res.setSendStatus(sendStatus);       // 发送状态，0：发送中，1：发送失败，2：发送成功
        res.setId(model.getId());
        // 会话id
        res.setConversationId(model.getDialoguleId());
        // 本人id
        res.setUserId(ApplicationUtil.getUserId());
        // 消息类型
        res.setMsgType(model.getContentType());
        // 消息聊天类型
        res.setChatType(model.getContentType());
        //消息内容
        res.setContent(model.getContent());
        //语音时长
        res.setDuration(model.getDuration());
        // 扩展字段
        res.setExtra(model.getExtandData());

        res.setBusinessType(model.getBusinessType());
        res.setBusinessName(model.getBusinessName());

        // Messages the user sends are stored as already read.
        res.setIsRead("1");

        if ("4".equals(model.getContentType())) {//图片
            res.setResourcePath(model.getPicturePath());
            res.setResourceUrl(model.getContent());
        }
        if ("2".equals(model.getContentType())) {//语音
            res.setResourcePath(model.getVoicePath());
            res.setResourceUrl(model.getContent());
        }
        // 来源用户Id
        if (!d_2.b(model.getContentType()) && model.getContentType().equals("3")) {
            // For content type "3", when d_2.b reports false for it, the sender is stored as "3"
            // instead of sendUserId; copyValue later reads that back as userType "3".
            res.setFromUser("3");
        } else {
            res.setFromUser(model.getSendUserId());
        }

        // 目标用户id
        if (model.getContentType() != null && !model.getContentType().equals("3")) {
            // toUser is written only for non-null content types other than "3"; a blank receiver
            // id falls back to friendId.
            if (StringUtils.isBlank(model.getReceiveUserId())) {
                res.setToUser(friendId);
            } else {
                // toUser is the signed-in user's id when it is the receiver id, otherwise friendId.
                res.setToUser(model.getReceiveUserId().equals(ApplicationUtil.getUserId()) ? ApplicationUtil.getUserId() : friendId);
            }
        }
        // 消息发送或接受时间
        res.setChatTimeInLong(Long.valueOf(model.getRegister()));
        // register is kept twice, as a number and as the same text; for a register of "12345" that
        // is 12345 and "12345", and non-digit text makes Long.valueOf throw.
        res.setChatTimeInStr(model.getRegister());

        // 下载状态(0 下载中;1 下载完成)
        switch (sendStatus) {
            // Sending and failed messages get downloadStatus "0", successful ones "1"; any other
            // status leaves downloadStatus as it was.
            case "0": //发送中
                res.setDownloadStatus("0");
                break;
            case "1": //发送失败
                res.setDownloadStatus("0");
                break;
            case "2": //发送成功
                res.setDownloadStatus("1");
                break;
        }

        // Runs last, so a generated UUID replaces the id copied at the start when d_2.b reports
        // true for it.
        if (d_2.b(model.getId())) {
            LogUtils.infoMessage("id is null");
            res.setId(UUID.randomUUID().toString());
        }
    }

    public static void copyValue(ChatMsgRecord res, ChatMsgBean model) {
        if (model == null || res == null) {
            return;
        }

        // Reverse mapping from a stored record to a display bean, which also derives the resend,
        // progress and layout flags below.
        model.setId(res.getId());
        // 来源用户Id
        model.setSendUserId(res.getFromUser());
        // 会话id
        model.setDialoguleId(res.getConversationId());
        // 消息类型
        model.setContentType(res.getMsgType());
        // 发送时间
        model.setRegister(String.valueOf(res.getChatTimeInLong()));
        // 用来存本地时间
        model.setReceiveTerminal(res.getChatTimeInStr());
        // 消息内容
        model.setContent(res.getContent());
        // 消息发送状态
        model.setStatus(res.getSendStatus());

        model.setBusinessType(res.getBusinessType());
        // 商户名
        model.setBusinessName(res.getBusinessName());

        // 设置 是否显示重发图标
        if (ApplicationUtil.getUserId().equals(res.getFromUser()) && "1".equals(res.getSendStatus())) {
            // The resend icon appears only for messages the signed-in user sent whose send status
            // is "1".
            model.setShowResend(true);
        } else {
            model.setShowResend(false);
        }

        // 设置 是否显示 loading
        model.setShowProgress(false);
        // Progress also shows when the user's own message is still sending ("0"); the next check
        // turns it on for any set downloadStatus other than "1" when no resend icon shows, e.g. a
        // received image stored with downloadStatus "0".
        if (ApplicationUtil.getUserId().equals(res.getFromUser()) && "0".equals(res.getSendStatus())) {
            model.setShowProgress(true);
        }
        if (!d_2.b(res.getDownloadStatus()) && !"1".equals(res.getDownloadStatus()) && !model.isShowResend()) {
            model.setShowProgress(true);
        }

        // 扩展字段
        model.setExtandData(res.getExtra());
        // 聊天用户来源类型
        model.setUserType(res.getFromUser().equals("3") ? "3" : "2");

        //设置接收人Id
        model.setTo(res.getToUser());
        //消息下载状态
        model.setDownLoadStatus(res.getDownloadStatus());

        // Resource paths come back only for image "4" and voice "2"; duration only for voice.
        if (res.getMsgType() != null) {
            switch (res.getMsgType()) {
                case "4":   //图片消息
                    model.setPicturePath(res.getResourcePath());
                    break;
                case "2":   //语音消息
                    model.setVoicePath(res.getResourcePath());
                    model.setDuration(res.getDuration());
                    break;
            }
        }

        // 消息的摆放方向
        if(!d_2.b(model.getContentType()) && model.getContentType().equals("7")){
            // Content type "7" is centered; all other types go right when the sender is the
            // signed-in user and left otherwise.
            model.setLayoutDirection("center");
        }else {
            if (ApplicationUtil.getUserId().equals(model.getSendUserId())) {
                model.setLayoutDirection("right");
            } else {
                model.setLayoutDirection("left");
            }
        }
    }

    /**
     * 查询此消息在DB中是否存在
     *
     * @param Id 消息id
     * @return 是否存在
     */
    public boolean isAlreadExist(String Id) {
        // True only when getChatMsgByMsgId finds a row, so a failed lookup also counts as not
        // existing.
        return getChatMsgByMsgId(Id) == null ? false : true;
    }

    /**
     * 聊天记录信息暂存数据库
     */
    public void saveMsgInfoToDB(ChatMsgDetailModel item) {
        // When item is null an empty record is still passed to save.
        ChatMsgRecord res = new ChatMsgRecord();
        if (item != null) {
            res.setId(item.getId());
            res.setConversationId(item.getDialoguleId());
            res.setUserId(ApplicationUtil.getUserId());
            res.setMsgType(item.getContentType());
            res.setContent(item.getContent());
            res.setExtra(item.getExtendData() == null ? "" : item.getExtendData());

            //是否已读
            res.setIsRead(ChatHelper.isChatOpen(item.getDialoguleId(), "") ? "1" : "0");
            // Received messages count as sent successfully; the line before marks them read only
            // when ChatHelper reports the conversation open.
            res.setSendStatus("2");
            res.setDownloadStatus("1");//下载状态

            // For images and voice the content is stored as both path and url, and downloadStatus
            // drops to "0" so copyValue shows progress until the file is fetched.
            if ("4".equals(item.getContentType())) {//图片
                res.setResourcePath(item.getContent());
                res.setResourceUrl(item.getContent());
                res.setDownloadStatus("0");
            }
            if ("2".equals(item.getContentType())) {//语音
                res.setResourcePath(item.getContent());
                res.setResourceUrl(item.getContent());
                res.setDownloadStatus("0");
            }
            res.setFromUser(item.getSendUserId());
            res.setToUser(ApplicationUtil.getUserId());
            // The numeric time is parsed from register through DateUtils, while the text time
            // comes from msgTime.
            res.setChatTimeInLong(Long.valueOf(DateUtils.parseDateTimeToMillis(item.getRegister())));
            res.setChatTimeInStr(item.getMsgTime());


        }
        LogUtils.infoMessage("保存新收的消息:"+res.toString());
        save(res);
    }


    /**
     * 聊天记录信息暂存数据库
     */
    public void saveMsgInfoToDB(UnreadChatMsgResponse item) {
        // Unlike the other overload, chatType comes from replyType, defaulting to "1" when d_2.b
        // reports true for it; isRead and resourcePath are never set here.
        ChatMsgRecord res = new ChatMsgRecord();
        if (item != null) {
            res.setId(item.getId());
            res.setConversationId(item.getDialogueId());
            res.setUserId(ApplicationUtil.getUserId());
            res.setMsgType(item.getContentType());
            res.setChatType(d_2.b(item.getReplyType()) ? "1" : item.getReplyType());
            res.setContent(item.getContent());
            res.setExtra(item.getExtendData() == null ? "" : item.getExtendData().toString());
            res.setSendStatus("2");
            res.setDownloadStatus("1");//下载状态

            if ("4".equals(item.getContentType())) {
                res.setResourceUrl(item.getContent());
                res.setDownloadStatus("0");
            }
            if ("2".equals(item.getContentType())) {//语音
                res.setResourceUrl(item.getContent());
                res.setDownloadStatus("0");
            }
            res.setFromUser(item.getUserId());
            res.setFriendUserClass(item.getFriendUserClass());
            res.setToUser(ApplicationUtil.getUserId());
            // Long.valueOf throws on a timestamp that is not plain digits, and then no record is
            // saved.
            res.setChatTimeInLong(Long.valueOf(item.getTimestamp()));
            res.setChatTimeInStr(item.getReplyTime());
        }

        save(res);
    }


    public void deleteByRecord(ChatMsgRecord chatMsgRecord) {
        // Deletes by the indexId key, not by the message id.
        dao.deleteByKey(chatMsgRecord.getIndexId());
        LogUtils.infoMessage("数据库已删除内容：" + chatMsgRecord.getContent());

        // Image "4" and voice "2" records also lose their local file at resourcePath through
        // PathManager.
        if (chatMsgRecord.getMsgType().equals("4")) {  //删除图片
            PathManager.getInstance().deleteFile(chatMsgRecord.getResourcePath());
            LogUtils.infoMessage("已删除图片：" + chatMsgRecord.getResourcePath());
        }

        if (chatMsgRecord.getMsgType().equals("2")) {  //删除语音
            PathManager.getInstance().deleteFile(chatMsgRecord.getResourcePath());
            LogUtils.infoMessage("已删除语音：" + chatMsgRecord.getResourcePath());
        }
    }
}
