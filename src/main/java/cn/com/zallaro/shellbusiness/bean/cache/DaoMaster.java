/*
 * Builds the greenDAO schema of seven entities. The constructor registers one DAO class for each
 * entity, which fills daoConfigMap with their configs, and newSession hands that map to
 * DaoSession, which looks up each config by DAO class. The static create and drop methods run the
 * table statements of the same seven DAOs, and OpenHelper ties table creation to the first opening
 * of the database file. Adding an entity means changing the register list, both static lists and
 * DaoSession together.
 */
package cn.com.zallaro.shellbusiness.bean.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBeanDao;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBeanDao;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBeanDao;

import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecordDao;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgInfoDao;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueListRecordModelDao;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ConversationRecordDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema (in the form greenDAO's generator writes): knows every DAO,
 * creates and drops their tables, and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to DatabaseOpenHelper; raising it makes Android call onUpgrade on an existing
     * database, which under DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, any table that already exists makes its CREATE fail, so false
        // suits only a fresh database, as in OpenHelper.onCreate.
        SystemNotificationBeanDao.createTable(db, ifNotExists);
        CompanyInfoBeanDao.createTable(db, ifNotExists);
        JobDictBeanDao.createTable(db, ifNotExists);
        ChatMsgRecordDao.createTable(db, ifNotExists);
        ChatMsgInfoDao.createTable(db, ifNotExists);
        ConversationRecordDao.createTable(db, ifNotExists);
        DialogueListRecordModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SystemNotificationBeanDao.dropTable(db, ifExists);
        CompanyInfoBeanDao.dropTable(db, ifExists);
        JobDictBeanDao.dropTable(db, ifExists);
        ChatMsgRecordDao.dropTable(db, ifExists);
        ChatMsgInfoDao.dropTable(db, ifExists);
        ConversationRecordDao.dropTable(db, ifExists);
        DialogueListRecordModelDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the platform database in greenDAO's Database interface and defers to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SystemNotificationBeanDao.class);
        registerDaoClass(CompanyInfoBeanDao.class);
        registerDaoClass(JobDictBeanDao.class);
        registerDaoClass(ChatMsgRecordDao.class);
        registerDaoClass(ChatMsgInfoDao.class);
        registerDaoClass(ConversationRecordDao.class);
        registerDaoClass(DialogueListRecordModelDao.class);
    }

    /**
     * Session scope caches loaded entities by key, so loading the same row twice in one session
     * returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only when the database file is first created, so no tables exist yet and false
            // is enough.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop, then create: every upgrade deletes all rows of all seven tables, so nothing
            // stored in the local database survives a change of schema version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
