/*
 * greenDAO open helper that hands every schema upgrade to MigrationHelper. It supplies callbacks
 * that create and drop all DaoMaster tables, together with the DAO classes whose tables are to be
 * migrated.
 */
package cn.com.zallaro.shellbusiness.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.zallaro.shellbusiness.bean.cache.DaoMaster;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBeanDao;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBeanDao;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBeanDao;

import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecordDao;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgInfoDao;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueListRecordModelDao;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ConversationRecordDao;

import org.greenrobot.greendao.database.Database;

public class UpgradeOpenHelper extends DaoMaster.OpenHelper {

    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs for any version change; oldVersion and newVersion are not inspected, so every upgrade
     * path takes the same migration.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // MigrationHelper receives the schema callbacks and the DAO list below. The list mixes
        // this app's beans with chat DAOs from another package, so a new entity's DAO must be
        // added here for its table to take part.
        MigrationHelper.migrate(
                db, new MigrationHelper.SchemaCallback() {
                    @Override
                    public void createAllTables(Database db, boolean ifNotExists) {
                        // The ifNotExists flag from MigrationHelper is passed straight to
                        // DaoMaster, which decides whether table creation tolerates existing
                        // tables.
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void dropAllTables(Database db, boolean ifExists) {
                        // The ifExists flag is passed through the same way for dropping all
                        // tables.
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                },
                SystemNotificationBeanDao.class,
                CompanyInfoBeanDao.class,
                JobDictBeanDao.class,
                ChatMsgRecordDao.class,
                ChatMsgInfoDao.class,
                ConversationRecordDao.class,
                DialogueListRecordModelDao.class
        );
    }
}
