/*
 * Gives one session its own DAO for each of the seven entities. The constructor copies each DAO's
 * config from the map DaoMaster built, sets the copy's identity scope, builds the DAO on that copy
 * with this session, and then registers the DAO by entity class. A DAO must be constructed after
 * its config is prepared. If a DAO class is missing from the map, the lookup returns null and
 * clone throws. Each getter returns the same DAO for the whole life of the session.
 */
package cn.com.zallaro.shellbusiness.bean.cache;

import java.util.Map;

import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBeanDao;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBean;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBeanDao;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBean;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBeanDao;

import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecord;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecordDao;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgInfo;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgInfoDao;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueListRecordModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueListRecordModelDao;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ConversationRecord;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ConversationRecordDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the app's schema (in the form greenDAO's generator writes): one DAO per entity, all
 * sharing the session's identity scope.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies; changing their identity scope leaves DaoMaster's configs and other
     * sessions untouched.
     */
    private final DaoConfig systemNotificationBeanDaoConfig;
    private final DaoConfig companyInfoBeanDaoConfig;
    private final DaoConfig jobDictBeanDaoConfig;
    private final DaoConfig chatMsgRecordDaoConfig;
    private final DaoConfig chatMsgInfoDaoConfig;
    private final DaoConfig conversationRecordDaoConfig;
    private final DaoConfig dialogueListRecordModelDaoConfig;

    private final SystemNotificationBeanDao systemNotificationBeanDao;
    private final CompanyInfoBeanDao companyInfoBeanDao;
    private final JobDictBeanDao jobDictBeanDao;
    private final ChatMsgRecordDao chatMsgRecordDao;
    private final ChatMsgInfoDao chatMsgInfoDao;
    private final ConversationRecordDao conversationRecordDao;
    private final DialogueListRecordModelDao dialogueListRecordModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity cache is its own; sharing the master's config
        // would let two sessions share cached entities.
        systemNotificationBeanDaoConfig = daoConfigMap.get(SystemNotificationBeanDao.class).clone();
        // Session creates a cache keyed by primary key, while None turns caching off so every load
        // builds a new object; for example, newSession(IdentityScopeType.None) yields DAOs that
        // never cache.
        systemNotificationBeanDaoConfig.initIdentityScope(type);

        companyInfoBeanDaoConfig = daoConfigMap.get(CompanyInfoBeanDao.class).clone();
        companyInfoBeanDaoConfig.initIdentityScope(type);

        jobDictBeanDaoConfig = daoConfigMap.get(JobDictBeanDao.class).clone();
        jobDictBeanDaoConfig.initIdentityScope(type);

        chatMsgRecordDaoConfig = daoConfigMap.get(ChatMsgRecordDao.class).clone();
        chatMsgRecordDaoConfig.initIdentityScope(type);

        chatMsgInfoDaoConfig = daoConfigMap.get(ChatMsgInfoDao.class).clone();
        chatMsgInfoDaoConfig.initIdentityScope(type);

        conversationRecordDaoConfig = daoConfigMap.get(ConversationRecordDao.class).clone();
        conversationRecordDaoConfig.initIdentityScope(type);

        dialogueListRecordModelDaoConfig = daoConfigMap.get(DialogueListRecordModelDao.class).clone();
        dialogueListRecordModelDaoConfig.initIdentityScope(type);

        // Each DAO takes its prepared config, so these lines must follow the initIdentityScope
        // calls above; a DAO built earlier would see no cache.
        systemNotificationBeanDao = new SystemNotificationBeanDao(systemNotificationBeanDaoConfig, this);
        companyInfoBeanDao = new CompanyInfoBeanDao(companyInfoBeanDaoConfig, this);
        jobDictBeanDao = new JobDictBeanDao(jobDictBeanDaoConfig, this);
        chatMsgRecordDao = new ChatMsgRecordDao(chatMsgRecordDaoConfig, this);
        chatMsgInfoDao = new ChatMsgInfoDao(chatMsgInfoDaoConfig, this);
        conversationRecordDao = new ConversationRecordDao(conversationRecordDaoConfig, this);
        dialogueListRecordModelDao = new DialogueListRecordModelDao(dialogueListRecordModelDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic calls, such as insert or
        // delete taking an entity, find the right DAO from the entity's class.
        registerDao(SystemNotificationBean.class, systemNotificationBeanDao);
        registerDao(CompanyInfoBean.class, companyInfoBeanDao);
        registerDao(JobDictBean.class, jobDictBeanDao);
        registerDao(ChatMsgRecord.class, chatMsgRecordDao);
        registerDao(ChatMsgInfo.class, chatMsgInfoDao);
        registerDao(ConversationRecord.class, conversationRecordDao);
        registerDao(DialogueListRecordModel.class, dialogueListRecordModelDao);
    }

    /**
     * Returns the DAO built in the constructor; repeated calls give the same instance.
     */
    public SystemNotificationBeanDao getSystemNotificationBeanDao() {
        return systemNotificationBeanDao;
    }

    public CompanyInfoBeanDao getCompanyInfoBeanDao() {
        return companyInfoBeanDao;
    }

    public JobDictBeanDao getJobDictBeanDao() {
        return jobDictBeanDao;
    }

    public ChatMsgRecordDao getChatMsgRecordDao() {
        return chatMsgRecordDao;
    }

    public ChatMsgInfoDao getChatMsgInfoDao() {
        return chatMsgInfoDao;
    }

    public ConversationRecordDao getConversationRecordDao() {
        return conversationRecordDao;
    }

    public DialogueListRecordModelDao getDialogueListRecordModelDao() {
        return dialogueListRecordModelDao;
    }

}
