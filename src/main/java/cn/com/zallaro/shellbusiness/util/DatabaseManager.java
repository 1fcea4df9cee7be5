/*
 * Wraps a greenDAO session over the "jzb-bus-db" database, opened through UpgradeOpenHelper, and
 * offers queries for company info, the job dictionary and chat message records. initDatabase must
 * run before any method other than loadCompanyInfo, which opens the database itself when no
 * session exists yet. The current company lives in a static field; it is filled from the last
 * stored company row at startup, and callers can replace it.
 */
package cn.com.zallaro.shellbusiness.util;

import android.content.Context;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.bean.cache.DaoMaster;
import cn.com.zallaro.shellbusiness.bean.cache.DaoSession;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBeanDao;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBean;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBeanDao;
import cn.com.zallaro.shellbusiness.bean.job.JobDictResultBean;
import cn.com.zallaro.shellbusiness.database.UpgradeOpenHelper;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecord;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecordDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

public class DatabaseManager {

    private static DatabaseManager instance;
    private DaoSession daoSession;
    /**
     * Static, so one value is shared no matter which instance sets it.
     */
    private static CompanyInfoBean currentCompany;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public void initDatabase(Context context) {
        UpgradeOpenHelper helper = new UpgradeOpenHelper(App.getContext(), "jzb-bus-db", null);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
        // The session is already set at this point, so loadCompanyInfo does not call initDatabase
        // again.
        loadCompanyInfo(App.getContext());
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void setCurrentCompany(CompanyInfoBean companyInfoBean) {
        currentCompany = companyInfoBean;
    }

    public CompanyInfoBean getCurrentCompany() {
        return currentCompany;
    }

    public CompanyInfoBean loadCompanyInfo(Context context) {
        if (daoSession == null) {
            initDatabase(context);
        }
        List<CompanyInfoBean> companyInfoBeanList = daoSession.getCompanyInfoBeanDao().loadAll();
        LogUtils.errorMessage("企业信息数据：" + companyInfoBeanList.toString());
        if (companyInfoBeanList.size() != 0) {
            // The last row returned by loadAll becomes current; with no rows, the previous current
            // company, possibly null, is returned unchanged.
            currentCompany = companyInfoBeanList.get(companyInfoBeanList.size() - 1);
            setCurrentCompany(currentCompany);
        }
        return currentCompany;
    }

    public void saveCompanyInfo(CompanyInfoBean infoBean) {
        CompanyInfoBeanDao infoBeanDao = daoSession.getCompanyInfoBeanDao();
        //判断是保存还是更新
        if (infoBeanDao.hasKey(infoBean)) {
            infoBeanDao.update(infoBean);
        } else {
            infoBeanDao.insert(infoBean);
        }
    }

    /**
     * 批量保存岗位字典
     */
    public void saveJobDict(JobDictResultBean resultBean) {
        JobDictBeanDao dao = daoSession.getJobDictBeanDao();

        // Clearing first means dictionary entries missing from the new result do not linger; the
        // two lists are then written, each in its own transaction.
        dao.deleteAll();//先清空

        //分别保存两种类型
        dao.insertOrReplaceInTx(resultBean.getJob_type());
        dao.insertOrReplaceInTx(resultBean.getOnlinetask_type());
    }

    public List<JobDictBean> getJobTypes() {
        // Only rows whose Type property equals "job_type" are returned.
        return daoSession.getJobDictBeanDao().queryBuilder().where(JobDictBeanDao.Properties.Type.eq("job_type")).build().list();
    }

    public void saveChatMsg(ChatMsgRecord record) {
        daoSession.getChatMsgRecordDao().save(record);
    }

    public List<ChatMsgRecord> getChatMsgs(String msgId) {
        return daoSession.getChatMsgRecordDao()
                .queryBuilder()
                .where(ChatMsgRecordDao.Properties.id.eq(msgId))
                .build()
                .list();
    }

    public ChatMsgRecord getLastChatMsg(String conversationId) {
        // Sorting newest first by indexId with a limit of one row makes unique return the record
        // with the highest indexId, or null when the conversation has none.
        return daoSession.getChatMsgRecordDao()
                .queryBuilder()
                .where(ChatMsgRecordDao.Properties.conversationId.eq(conversationId))
                .orderDesc(ChatMsgRecordDao.Properties.indexId)
                .limit(1)
                .build().unique();
    }

    public List<ChatMsgRecord> getChatMsgPage(String conversationId, int pageSize, int pageNum) {
        // pageNum counts from 1: with pageSize 20 and pageNum 3 the offset is 40, giving rows 41
        // to 60 in newest-first indexId order.
        WhereCondition predicate = ChatMsgRecordDao.Properties.conversationId.eq(conversationId);
        return daoSession.getChatMsgRecordDao().queryBuilder()
                .where(predicate)
                .orderDesc(ChatMsgRecordDao.Properties.indexId)
                .offset((pageNum - 1) * pageSize)
                .limit(pageSize)
                .build()
                .list();
    }
}
