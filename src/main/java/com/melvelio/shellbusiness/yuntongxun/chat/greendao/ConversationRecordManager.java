package com.melvelio.shellbusiness.yuntongxun.chat.greendao;

import android.content.Context;

import cn.com.zallaro.shellbusiness.bean.message.ConsultationMsgBean;
import cn.com.zallaro.shellbusiness.bean.message.MessageBean;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBean;
import cn.com.zallaro.shellbusiness.event.EnabledHolder;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.melvelio.shellbusiness.yuntongxun.chat.ChatMsgHelper;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgBean;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ConversationRecord;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ConversationRecordDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.Query;

/**
 * Reads and writes conversation list rows through greenDAO. Saves and type-based deletes post an
 * EnabledHolder(true) on the default EventBus.
 */
public class ConversationRecordManager {

    private static ConversationRecordManager instance;

    private ConversationRecordDao conversationRecordDao;

    private ConversationRecordManager() {
        // DatabaseManager must already have its DAO session when getInstance is first called.
        conversationRecordDao = DatabaseManager.getInstance().getDaoSession().getConversationRecordDao();
    }

    /**
     * Created on first call; every later call returns that instance, keeping the DAO fetched then.
     */
    public static ConversationRecordManager getInstance() {
        if (instance == null) {
            instance = new ConversationRecordManager();
        }

        return instance;
    }

    public ConversationRecord findByDialoguleId(String dialoguleId) {
        Query<ConversationRecord> q = conversationRecordDao.queryBuilder()
                .where(ConversationRecordDao.Properties.DialoguleId.eq(dialoguleId))
                .limit(1)
                .build();

        // Any exception from the query returns null, the same as no match. The query runs twice:
        // once for the size check and once for unique().
        try {
            return q.list().size() == 0 ? null : q.unique();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Matches only rows of the current device id, and returns at most one row even if several
     * share the type.
     */
    private ConversationRecord findByBusinessType(int type) {
        Query<ConversationRecord> q = conversationRecordDao.queryBuilder()
                .where(ConversationRecordDao.Properties.BusinessType.eq(type),
                        ConversationRecordDao.Properties.UserId.eq(ApplicationUtil.getUserId()))
                .limit(1)
                .build();

        return q.list().size() == 0 ? null : q.unique();
    }

    public ConversationRecord findByDialoguleIdAndBusinessType(String dialoguleId, int type) {
        Query<ConversationRecord> q = conversationRecordDao.queryBuilder()
                .where(ConversationRecordDao.Properties.DialoguleId.eq(dialoguleId),
                        ConversationRecordDao.Properties.BusinessType.eq(type))
                .limit(1)
                .build();

        return q.list().size() == 0 ? null : q.unique();
    }

    public List<ConversationRecord> findSystemNoticeRecords() {
        Query<ConversationRecord> q = conversationRecordDao.queryBuilder()
                .where(ConversationRecordDao.Properties.DialoguleId.like("%" + "system-notice-msg"))
                .build();

        return q.list();
    }

    public void saveRecord(ConversationRecord record) {
        LogUtils.infoMessage("save record " + record.toString());
        // A blank business type is stored as "single", so such rows appear in findSingleRecords.
        if (StringUtils.isBlank(record.getBusinessType())) {
            record.setBusinessType("single");
        }

        // Inserts when the key is unset, otherwise updates the row with that key.
        conversationRecordDao.save(record);
        EventBus.getDefault().post(new EnabledHolder(true));
    }

    /**
     * Unlike deleteByBusinessType, no EnabledHolder event is posted here.
     */
    public void deleteByDialoguleId(String dialoguleId) {
        ConversationRecord record = findByDialoguleId(dialoguleId);
        if (record != null) {
            conversationRecordDao.deleteByKey(record.getIndexId());
        }
    }

    public void deleteByBusinessType(int type) {
        ConversationRecord record = findByBusinessType(type);

        if (record != null) {
            conversationRecordDao.deleteByKey(record.getIndexId());
        }

        // Posted even when nothing matched and nothing was deleted.
        EventBus.getDefault().post(new EnabledHolder(true));
    }

    /**
     * Sums the unread counts of the signed-in user's rows; the query leaves out rows whose count
     * is zero.
     */
    public int getUnreadTotal() {
        int count = 0;
        Query<ConversationRecord> q = conversationRecordDao.queryBuilder()
                .where(ConversationRecordDao.Properties.UserId.eq(ApplicationUtil.getUserId()),
                        ConversationRecordDao.Properties.UnreadCount.notEq(0))
                .build();
        for (ConversationRecord record : q.list()) {
            count += record.getUnreadCount();
        }

        return count;
    }

    public void saveChatMsg(Context context, ChatMsgBean message, String contactId) {
        // A null contactId drops the message without touching any row.
        if (contactId == null) {
            return;
        }

        LogUtils.infoMessage(message.toString());
        updateRecordFromChatMsg(message, contactId, context);
    }

    public void saveMessageNotice(MessageBean messageBean) {
        if (messageBean == null) {
            return;
        }

        LogUtils.debugMessage("插入一条系统通知到会话表");

        // One system notice conversation per message type and user
        String dialoguleId = messageBean.getType() + "-" + ApplicationUtil.getUserId() + "-system-notice-msg";
        // For type 2 and device id abc the key is "2-abc-system-notice-msg". The lookup also
        // requires the stored business type to equal that type.
        ConversationRecord record = findByDialoguleIdAndBusinessType(dialoguleId, messageBean.getType());
        if (record == null) {
            record = new ConversationRecord();
            record.setBusinessType("" + messageBean.getType());
            record.setDialoguleId(dialoguleId);
            record.setUserId(ApplicationUtil.getUserId());
        }
        // extra is overwritten even when this notice is older than the stored one.
        record.setExtra(messageBean.getMsgArgs());
        // Display fields change only for a notice newer than lastUpdateTime, so an older notice
        // arriving late keeps the newer title and content.
        if (NumberUtils.parseLong(messageBean.getTime()) > NumberUtils.parseLong(record.getLastUpdateTime())) {
            record.setUserId(ApplicationUtil.getUserId());
            record.setBusinessName(messageBean.getTitle());
            record.setBusinessType("" + messageBean.getType());
            record.setAvatarUrl(messageBean.getLogoUrl());
            record.setLastestContentType("" + messageBean.getType());
            record.setLatestContent(messageBean.getContent());
            record.setLastUpdateTime(messageBean.getTime());
            record.setType("" + messageBean.getType());
        }
        // Every notice counts as unread, including older ones that left the display fields
        // unchanged.
        record.setUnreadCount(record.getUnreadCount() + 1);
        saveRecord(record);
    }

    /**
     * Newest first. Rows with other business types, such as "group", are not listed here.
     */
    private List<ConversationRecord> findSingleRecords() {
        Query<ConversationRecord> q = conversationRecordDao.queryBuilder()
                .where(ConversationRecordDao.Properties.UserId.eq(ApplicationUtil.getUserId()),
                        ConversationRecordDao.Properties.BusinessType.eq("single"))
                .orderDesc(ConversationRecordDao.Properties.LastUpdateTime)
                .build();

        return q.list();
    }

    public List<MessageBean> getConversationMessages() {

        // Business types 0 and 1 come first, then single chats by last update
        List<ConversationRecord> records = new ArrayList<>();
        // Slots 0 and 1 hold business types 0 and 1 and are null when no such row exists; the loop
        // below skips nulls.
        records.add(0, findByBusinessType(0));
        records.add(1, findByBusinessType(1));
        records.addAll(findSingleRecords());

        List<MessageBean> messages = new ArrayList<>();
        for (ConversationRecord record : records) {
            if (record == null) {
                continue;
            }
            MessageBean messageBean = new MessageBean();
            messageBean.setToChatId(record.getContactId());
            messageBean.setContent(record.getLatestContent());
            messageBean.setDialoguleId(record.getDialoguleId());
            // Blank or "single" map to 4 and "group" maps to 3. Any other value is parsed as a
            // number and becomes -1 when it is not numeric.
            if (StringUtils.isBlank(record.getBusinessType())) {
                messageBean.setType(4);
            } else if (record.getBusinessType().equals("group")) {
                messageBean.setType(3);
            } else if (record.getBusinessType().equals("single")) {
                messageBean.setType(4);
            } else {
                messageBean.setType(NumberUtils.parseInt(record.getBusinessType(), -1));
            }
            messageBean.setTitle(record.getBusinessName());
            messageBean.setTime(record.getLastUpdateTime());
            messageBean.setLogoUrl(record.getAvatarUrl());
            messageBean.setUnReadMsgCount("" + record.getUnreadCount());

            messages.add(messageBean);
        }

        return messages;
    }

    public void saveSystemNotification(SystemNotificationBean notificationBean) {
        MessageBean messageBean = new MessageBean();
        messageBean.setToChatId(notificationBean.getId());
        messageBean.setLogoUrl(notificationBean.getMsgPicUrl());
        // A createTime containing ':' is treated as date-time text and converted to milliseconds;
        // any other value is passed on unchanged. A null createTime throws here.
        if (notificationBean.getCreateTime().contains(":")) {
            messageBean.setTime("" + DateUtils.parseDateTimeToMillis(notificationBean.getCreateTime()));
        } else {
            messageBean.setTime(notificationBean.getCreateTime());
        }
        messageBean.setTitle(notificationBean.getMsgTitle());
        messageBean.setType(notificationBean.getMsgType());
        messageBean.setContent(notificationBean.getMsgContent());
        messageBean.setMsgArgs(notificationBean.getMsgLink());
        ConversationRecordManager.getInstance().saveMessageNotice(messageBean);
    }

    private void updateRecordFromChatMsg(ChatMsgBean msgBean, String contactId, Context context) {
        // Found by dialogue id alone, not by device, so a row saved under another device id is
        // reused and its userId reassigned.
        ConversationRecord record = findByDialoguleId(msgBean.getDialoguleId());
        if (record == null) {
            record = new ConversationRecord();
            record.setDialoguleId(msgBean.getDialoguleId());
        }

        record.setContactId(contactId);
        record.setUserId(ApplicationUtil.getUserId());
        // Id and avatar change only when the message carries a non-blank value; the fields set
        // below are overwritten every time, even with null.
        if (!StringUtils.isBlank(msgBean.getId())) {
            record.setLastUpdateId(msgBean.getId());
            record.setId(msgBean.getId());
        }
        if (!StringUtils.isBlank(msgBean.getReceiveUserLogo())) {
            record.setAvatarUrl(msgBean.getReceiveUserLogo());
        }

        record.setLatestContent(ChatMsgHelper.buildMessageSummary(context, msgBean.getContent(), msgBean.getContentType()));
        record.setLastestContentType(msgBean.getContentType());
        record.setLastUpdateTime(msgBean.getRegister());
        record.setStatus(msgBean.getStatus());
        // A blank business type here becomes "single" in saveRecord. Chat messages leave the
        // unread count unchanged.
        record.setBusinessType(msgBean.getBusinessType());
        record.setBusinessName(msgBean.getBusinessName());

        ConversationRecordManager.getInstance().saveRecord(record);
    }

    public List<MessageBean> convertConsultationMsgs(List<ConsultationMsgBean> msgs) {
        List<MessageBean> messageBeans = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (msgs != null && msgs.size() > 0) {
            for (ConsultationMsgBean msgBean : msgs) {
                MessageBean bean = new MessageBean();
                bean.setDialoguleId(msgBean.getDialoguleId());
                // Type 4 is the same type getConversationMessages gives to single chats.
                bean.setType(4);
                bean.setLogoUrl(msgBean.getUserIcon());
                bean.setTime(msgBean.getRegister());
                bean.setContent(msgBean.getContent());
                bean.setToChatId(msgBean.getSendUserId());
                bean.setTitle(msgBean.getUserName());
                bean.setUnReadMsgCount("" + msgBean.getCount());

                messageBeans.add(bean);
            }
        }

        return messageBeans;
    }


}
