/*
 * Stores system notifications per message type and user, and keeps the matching conversation
 * records in step through ConversationRecordManager. Every query filters on the message type and
 * ApplicationUtil.getUserId(), so rows of other users are never returned or deleted. queryPage
 * hands back one page in ascending order, deleteByType also removes the type's conversation, and
 * markConversationRead clears the unread count of an existing record.
 */
package cn.com.zallaro.shellbusiness.modular.message.data;

import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBean;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBeanDao;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ConversationRecord;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Process-wide singleton that reads and writes system notification rows through the greenDAO
 * session, scoped to the signed-in user's id.
 */
public class SystemNotificationRepository {

    /**
     * Created lazily by getInstance on first use.
     */
    private static SystemNotificationRepository instance;
    private final SystemNotificationBeanDao systemNotificationDao;


    private SystemNotificationRepository() {
        // The DAO is fetched once here and reused for the life of the instance.
        systemNotificationDao = DatabaseManager.getInstance().getDaoSession().getSystemNotificationBeanDao();
    }


    public static SystemNotificationRepository getInstance() {
        if (instance == null) {
            instance = new SystemNotificationRepository();
        }
        return instance;
    }


    public void save(SystemNotificationBean systemNotification) {
        // greenDAO save inserts when the entity has no key and updates it otherwise.
        systemNotificationDao.save(systemNotification);
        LogUtils.debugMessage("保存一条系统通知数据到数据库");
    }


    /**
     * offset is a 1-based page number: with pageSize 20 and offset 2 the query skips 20 rows and
     * takes the next 20 by descending Index, the second newest page.
     */
    public List<SystemNotificationBean> queryPage(int msgType, int pageSize, int offset) {
        LogUtils.infoMessage("offset == " + offset);

        QueryBuilder<SystemNotificationBean> builder = systemNotificationDao.queryBuilder();
        Query<SystemNotificationBean> limit = builder
                .where(SystemNotificationBeanDao.Properties.MsgType.eq(msgType),
                        SystemNotificationBeanDao.Properties.UserId.eq(ApplicationUtil.getUserId()))
                .orderDesc(SystemNotificationBeanDao.Properties.Index)
                .offset((offset - 1) * pageSize)
                .limit(pageSize)
                .build();
        List<SystemNotificationBean> list = limit.list();

        // Reversed so rows within the page run from oldest to newest Index.
        Collections.reverse(list); // 反转
        return list;
    }


    public void deleteByType(int msgType) {
        List<SystemNotificationBean> list = systemNotificationDao.queryBuilder()
                .where(SystemNotificationBeanDao.Properties.MsgType.eq(msgType),
                        SystemNotificationBeanDao.Properties.UserId.eq(ApplicationUtil.getUserId()))
                .build()
                .list();
        // Rows are deleted one at a time; the conversation record for the type is removed
        // afterwards even if no rows matched.
        for (SystemNotificationBean bean : list) {
            systemNotificationDao.delete(bean);
        }

        // 删除session
        ConversationRecordManager.getInstance().deleteByBusinessType(msgType);
    }


    public boolean exists(String msgType, String id) {
        List<SystemNotificationBean> list = systemNotificationDao.queryBuilder()
                .where(
                        SystemNotificationBeanDao.Properties.MsgType.eq(msgType),
                        SystemNotificationBeanDao.Properties.UserId.eq(ApplicationUtil.getUserId()),
                        SystemNotificationBeanDao.Properties.Id.eq(id)
                )
                .build()
                .list();
        // True when at least one row matches all three conditions.
        return list.size() != 0;
    }


    public void markConversationRead(int msgType) {
        // 会话入库
        String id = msgType + "-" + ApplicationUtil.getUserId() + "-system-notice-msg";
        // The dialogue id joins type, user id and a fixed suffix, e.g. type 3 and user 42 give
        // "3-42-system-notice-msg"; if no record exists nothing is created.
        ConversationRecord conversationRecord = ConversationRecordManager.getInstance().findByDialoguleIdAndBusinessType(id, msgType);
        if (conversationRecord != null) {
            conversationRecord.setUnreadCount(0);
            ConversationRecordManager.getInstance().saveRecord(conversationRecord);
        }
    }


    public boolean hasUnreadConversation() {
        List<ConversationRecord> list = ConversationRecordManager.getInstance().findSystemNoticeRecords();
        // This method checks no unread counts itself; it is true when findSystemNoticeRecords
        // returns a non-empty list.
        return list != null && list.size() != 0;
    }
}
