/*
 * Caches the dialogue id and both sides' names and avatars in a greenDAO table, keyed by the local
 * user and the chat partner. getDialogueId reads the cache by toChatUserId and userId.
 * saveDialogueIdRecord fills it from a DialogueModel and stamps the current user from
 * ApplicationUtil, so a lookup finds a saved record only when it passes the user id that was
 * current at save time. Both static methods use DatabaseManager's shared DaoSession and run
 * synchronously on the calling thread.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;

import java.util.List;

/**
 * greenDAO entity: the dialogue id of this device's user with one job seeker (table
 * DIALOGUE_LIST_RECORD_MODEL), so a chat can open without asking the server again.
 */
public class DialogueListRecordModel {

    /**
     * Local row key; null in a new record so the database assigns it on insert.
     */
    private Long id;
    private String toChatUserId;
    private String userId;
    private String receiveHeadIcon;
    private String receiveUserName;
    private String sendHeadIcon;
    private String sendUserName;
    private String dialoguleId;

    public DialogueListRecordModel() {
    }

    public DialogueListRecordModel(Long id, String toChatUserId, String userId, String receiveHeadIcon, String receiveUserName, String sendHeadIcon, String sendUserName, String dialoguleId) {
        this.id = id;
        this.toChatUserId = toChatUserId;
        this.userId = userId;
        this.receiveHeadIcon = receiveHeadIcon;
        this.receiveUserName = receiveUserName;
        this.sendHeadIcon = sendHeadIcon;
        this.sendUserName = sendUserName;
        this.dialoguleId = dialoguleId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToChatUserId() {
        return toChatUserId;
    }

    public void setToChatUserId(String toChatUserId) {
        this.toChatUserId = toChatUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReceiveHeadIcon() {
        return receiveHeadIcon;
    }

    public void setReceiveHeadIcon(String receiveHeadIcon) {
        this.receiveHeadIcon = receiveHeadIcon;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getSendHeadIcon() {
        return sendHeadIcon;
    }

    public void setSendHeadIcon(String sendHeadIcon) {
        this.sendHeadIcon = sendHeadIcon;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getDialoguleId() {
        return dialoguleId;
    }

    public void setDialoguleId(String dialoguleId) {
        this.dialoguleId = dialoguleId;
    }

    /**
     * The locally stored dialogue id of this user (userId) with toChatUserId, or null.
     */
    public static String getDialogueId(String toChatUserId, String userId) {
        // Both conditions must hold, and limit(1) has no ordering. If several rows share the pair,
        // whichever the database returns first supplies the id.
        List<DialogueListRecordModel> records = DatabaseManager.getInstance().getDaoSession()
                .getDialogueListRecordModelDao().queryBuilder()
                .where(DialogueListRecordModelDao.Properties.ToChatUserId.eq(toChatUserId),
                        DialogueListRecordModelDao.Properties.UserId.eq(userId))
                .limit(1)
                .build()
                .list();
        // An empty result gives null rather than throwing. A stored row whose dialoguleId is null
        // also gives null, so callers cannot tell the two cases apart.
        return records.isEmpty() ? null : records.get(0).getDialoguleId();
    }

    /**
     * Stores the dialogue fetched from the server for this device's user and toChatUserId,
     * replacing an earlier record of the same toChatUserId.
     */
    public static void saveDialogueIdRecord(String toChatUserId, DialogueModel dialogue) {
        // A null dialogue is ignored silently, leaving any stored record unchanged.
        if (dialogue == null) {
            return;
        }
        // The owner comes from ApplicationUtil.getUserId() at save time, not from the dialogue.
        // Records saved under one login are therefore not found by getDialogueId when another user
        // id is passed.
        DialogueListRecordModel record = new DialogueListRecordModel(null, toChatUserId,
                ApplicationUtil.getUserId(), dialogue.getReceiveHeadIcon(), dialogue.getReceiveUserName(),
                dialogue.getSendHeadIcon(), dialogue.getSendUserName(), dialogue.getDialoguleId());
        // The record's key is null, so SQLite assigns the row id. INSERT OR REPLACE replaces an
        // existing row only when a key or unique constraint conflicts.
        DatabaseManager.getInstance().getDaoSession().getDialogueListRecordModelDao().insertOrReplace(record);
    }
}
