/*
 * Maps SystemNotificationBean to the SYSTEM_NOTIFICATION_BEAN SQLite table for greenDAO.
 * Properties gives each column an ordinal that is also its cursor offset and, plus one, its
 * statement bind index. createTable, both bindValues overloads, readKey and both readEntity
 * methods must therefore keep the same thirteen-column order. The Long index field is the primary
 * key: it is null before insert, filled from the new row id by updateKeyAfterInsert, and checked
 * by getKey and hasKey to tell saved entities from unsaved ones.
 */
package cn.com.zallaro.shellbusiness.bean.message;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.com.zallaro.shellbusiness.bean.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_NOTIFICATION_BEAN".
*/
public class SystemNotificationBeanDao extends AbstractDao<SystemNotificationBean, Long> {

    public static final String TABLENAME = "SYSTEM_NOTIFICATION_BEAN";

    /**
     * Properties of entity SystemNotificationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property MsgPicUrl = new Property(0, String.class, "msgPicUrl", false, "MSG_PIC_URL");
        public final static Property MsgType = new Property(1, int.class, "msgType", false, "MSG_TYPE");
        public final static Property UpdateTime = new Property(2, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property MsgLink = new Property(3, String.class, "msgLink", false, "MSG_LINK");
        public final static Property MsgContent = new Property(4, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property MsgTitle = new Property(6, String.class, "msgTitle", false, "MSG_TITLE");
        public final static Property Id = new Property(7, String.class, "id", false, "ID");
        /**
         * The only property flagged as primary key. It maps to the _id column, not to ID, which
         * holds the String id field.
         */
        public final static Property Index = new Property(8, Long.class, "index", true, "_id");
        public final static Property IsRead = new Property(9, int.class, "isRead", false, "IS_READ");
        public final static Property UserId = new Property(10, String.class, "userId", false, "USER_ID");
        public final static Property NoticeUniqeId = new Property(11, String.class, "noticeUniqeId", false, "NOTICE_UNIQE_ID");
        public final static Property PushType = new Property(12, String.class, "pushType", false, "PUSH_TYPE");
    }


    public SystemNotificationBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession along with the config to AbstractDao and adds nothing else.
     */
    public SystemNotificationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the offsets readEntity reads by. _id is an AUTOINCREMENT primary
        // key, so SQLite assigns it when index is unbound, and NOTICE_UNIQE_ID rejects a second
        // row with the same non-null value.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_NOTIFICATION_BEAN\" (" + //
                "\"MSG_PIC_URL\" TEXT," + // 0: msgPicUrl
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 1: msgType
                "\"UPDATE_TIME\" TEXT," + // 2: updateTime
                "\"MSG_LINK\" TEXT," + // 3: msgLink
                "\"MSG_CONTENT\" TEXT," + // 4: msgContent
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"MSG_TITLE\" TEXT," + // 6: msgTitle
                "\"ID\" TEXT," + // 7: id
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 8: index
                "\"IS_READ\" INTEGER NOT NULL ," + // 9: isRead
                "\"USER_ID\" TEXT," + // 10: userId
                "\"NOTICE_UNIQE_ID\" TEXT UNIQUE ," + // 11: noticeUniqeId
                "\"PUSH_TYPE\" TEXT);"); // 12: pushType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NOTIFICATION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNotificationBean entity) {
        // The statement is reused, and null fields are skipped below. Clearing first makes a
        // skipped slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String msgPicUrl = entity.getMsgPicUrl();
        if (msgPicUrl != null) {
            stmt.bindString(1, msgPicUrl);
        }
        // msgType and isRead are primitives, so they are always bound and fill their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getMsgType());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }
 
        String msgLink = entity.getMsgLink();
        if (msgLink != null) {
            stmt.bindString(4, msgLink);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(5, msgContent);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(7, msgTitle);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(8, id);
        }
 
        Long index = entity.getIndex();
        if (index != null) {
            // A null index leaves the _id slot NULL, which lets SQLite assign the next row id on
            // insert.
            stmt.bindLong(9, index);
        }
        stmt.bindLong(10, entity.getIsRead());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
 
        String noticeUniqeId = entity.getNoticeUniqeId();
        if (noticeUniqeId != null) {
            stmt.bindString(12, noticeUniqeId);
        }
 
        String pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindString(13, pushType);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload above, for Android's SQLiteStatement
     * type; a column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNotificationBean entity) {
        stmt.clearBindings();
 
        String msgPicUrl = entity.getMsgPicUrl();
        if (msgPicUrl != null) {
            stmt.bindString(1, msgPicUrl);
        }
        stmt.bindLong(2, entity.getMsgType());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }
 
        String msgLink = entity.getMsgLink();
        if (msgLink != null) {
            stmt.bindString(4, msgLink);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(5, msgContent);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(7, msgTitle);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(8, id);
        }
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(9, index);
        }
        stmt.bindLong(10, entity.getIsRead());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
 
        String noticeUniqeId = entity.getNoticeUniqeId();
        if (noticeUniqeId != null) {
            stmt.bindString(12, noticeUniqeId);
        }
 
        String pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindString(13, pushType);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemNotificationBean entity, long rowId) {
        // Writes the new row id back into the entity so that getKey returns it for later updates
        // and deletes.
        entity.setIndex(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, and offset 8 within them
        // is the _id column.
        return cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
    }    

    @Override
    public SystemNotificationBean readEntity(Cursor cursor, int offset) {
        // The primitive cursor getters cannot return null, so each nullable column is checked with
        // isNull first and mapped to null. The two NOT NULL integer columns are read directly.
        SystemNotificationBean entity = new SystemNotificationBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgPicUrl
            cursor.getInt(offset + 1), // msgType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgLink
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msgContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msgTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // id
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // index
            cursor.getInt(offset + 9), // isRead
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // noticeUniqeId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // pushType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SystemNotificationBean entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor path
        // and leaving msgExt untouched.
        entity.setMsgPicUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMsgType(cursor.getInt(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIndex(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIsRead(cursor.getInt(offset + 9));
        // setUserId ignores its argument, so refreshing an existing entity replaces the stored
        // userId with the signed-in user's id. The constructor path above keeps the stored value.
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNoticeUniqeId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPushType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    public Long getKey(SystemNotificationBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SystemNotificationBean entity) {
        // Unlike getKey this reads entity directly, so it needs a non-null argument. A null index
        // means the entity has not been inserted yet.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this table, matched by the _id
        // key.
        return true;
    }
    
}
