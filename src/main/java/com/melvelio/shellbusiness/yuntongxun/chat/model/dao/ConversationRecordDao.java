/*
 * Maps ConversationRecord to the CONVERSATION_RECORD table for greenDAO. Static helpers create and
 * drop the table, bindValues copies an entity into a prepared insert or update statement, and the
 * readEntity overloads rebuild or refill an entity from a cursor row. All eighteen columns keep
 * one order across the Properties ordinals, the CREATE TABLE text, the bind indexes (ordinal plus
 * one) and the cursor offsets, so adding or moving a field means changing all four. The Long key
 * lives in _id and is written back into indexId after each insert. unreadCount is the one NOT NULL
 * column and is handled without null checks.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.com.zallaro.shellbusiness.bean.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONVERSATION_RECORD".
 */
public class ConversationRecordDao extends AbstractDao<ConversationRecord, Long> {

    /**
     * Table name as greenDAO reports it. createTable and dropTable repeat it as a literal, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "CONVERSATION_RECORD";

    /**
     * Properties of entity ConversationRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property (fourth argument true), mapped to _id and the entity's
         * indexId, not to its id field.
         */
        public final static Property IndexId = new Property(0, Long.class, "indexId", true, "_id");
        /**
         * The entity's String id in column ID. Query on this property for that value, and on
         * IndexId for the local row key.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property DialoguleId = new Property(2, String.class, "dialoguleId", false, "DIALOGULE_ID");
        public final static Property ContactId = new Property(3, String.class, "contactId", false, "CONTACT_ID");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property AvatarUrl = new Property(6, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property BusinessName = new Property(7, String.class, "businessName", false, "BUSINESS_NAME");
        public final static Property BusinessType = new Property(8, String.class, "businessType", false, "BUSINESS_TYPE");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        public final static Property LastUpdateId = new Property(10, String.class, "lastUpdateId", false, "LAST_UPDATE_ID");
        public final static Property LatestContent = new Property(11, String.class, "latestContent", false, "LATEST_CONTENT");
        public final static Property LastestContentType = new Property(12, String.class, "lastestContentType", false, "LASTEST_CONTENT_TYPE");
        public final static Property LastUpdateTime = new Property(13, String.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property Status = new Property(14, String.class, "status", false, "STATUS");
        public final static Property Extra = new Property(15, String.class, "extra", false, "EXTRA");
        public final static Property FriendUserClass = new Property(16, String.class, "friendUserClass", false, "FRIEND_USER_CLASS");
        /**
         * int.class rather than Integer, because the column is NOT NULL and the DAO binds and
         * reads it as a plain int.
         */
        public final static Property UnreadCount = new Property(17, int.class, "unreadCount", false, "UNREAD_COUNT");
    }


    public ConversationRecordDao(DaoConfig config) {
        super(config);
    }

    public ConversationRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, repeated calls on an existing table are harmless. With false, creating over
        // an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals noted beside each line.
        // UNREAD_COUNT is NOT NULL, so an insert that binds no value for it fails.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: indexId
                "\"ID\" TEXT," + // 1: id
                "\"DIALOGULE_ID\" TEXT," + // 2: dialoguleId
                "\"CONTACT_ID\" TEXT," + // 3: contactId
                "\"USER_ID\" TEXT," + // 4: userId
                "\"NAME\" TEXT," + // 5: name
                "\"AVATAR_URL\" TEXT," + // 6: avatarUrl
                "\"BUSINESS_NAME\" TEXT," + // 7: businessName
                "\"BUSINESS_TYPE\" TEXT," + // 8: businessType
                "\"TYPE\" TEXT," + // 9: type
                "\"LAST_UPDATE_ID\" TEXT," + // 10: lastUpdateId
                "\"LATEST_CONTENT\" TEXT," + // 11: latestContent
                "\"LASTEST_CONTENT_TYPE\" TEXT," + // 12: lastestContentType
                "\"LAST_UPDATE_TIME\" TEXT," + // 13: lastUpdateTime
                "\"STATUS\" TEXT," + // 14: status
                "\"EXTRA\" TEXT," + // 15: extra
                "\"FRIEND_USER_CLASS\" TEXT," + // 16: friendUserClass
                "\"UNREAD_COUNT\" INTEGER NOT NULL);"); // 17: unreadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_RECORD\"";
        // Without IF EXISTS, dropping a missing table makes execSQL throw; all stored conversation
        // rows are lost either way.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationRecord entity) {
        // Resets every parameter to NULL first, because the String fields below are bound only
        // when non-null. Without it, a reused statement would carry over the previous record's
        // values.
        stmt.clearBindings();
        Long indexId = entity.getIndexId();
        // A null indexId leaves _id unbound, so the insert takes a new AUTOINCREMENT row id.
        if (indexId != null) {
            // Bind positions are 1-based: ordinal 0 binds at 1, and so on up to unreadCount at 18.
            stmt.bindLong(1, indexId);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String dialoguleId = entity.getDialoguleId();
        if (dialoguleId != null) {
            stmt.bindString(3, dialoguleId);
        }
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(4, contactId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(7, avatarUrl);
        }
        String businessName = entity.getBusinessName();
        if (businessName != null) {
            stmt.bindString(8, businessName);
        }
        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(9, businessType);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
        String lastUpdateId = entity.getLastUpdateId();
        if (lastUpdateId != null) {
            stmt.bindString(11, lastUpdateId);
        }
        String latestContent = entity.getLatestContent();
        if (latestContent != null) {
            stmt.bindString(12, latestContent);
        }
        String lastestContentType = entity.getLastestContentType();
        if (lastestContentType != null) {
            stmt.bindString(13, lastestContentType);
        }
        String lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindString(14, lastUpdateTime);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(16, extra);
        }
        String friendUserClass = entity.getFriendUserClass();
        if (friendUserClass != null) {
            stmt.bindString(17, friendUserClass);
        }
        // The primitive count needs no null check and is always written. Saving a record therefore
        // overwrites the stored count with the entity's value, which is 0 on a freshly constructed
        // record.
        stmt.bindLong(18, entity.getUnreadCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationRecord entity) {
        // Wraps the Android statement so both overloads share the single binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row; the key is the first of its
        // 18 columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ConversationRecord readEntity(Cursor cursor, int offset) {
        // Every nullable column is tested with isNull, since getLong on NULL returns 0 and would
        // turn a missing key into 0L. Column 17 is read directly because createTable declares it
        // NOT NULL.
        ConversationRecord entity = new ConversationRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
            cursor.getInt(offset + 17)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConversationRecord entity, int offset) {
        // Refills an existing instance in place using the same offsets as the constructor path
        // above, so a column change must be made in both methods.
        entity.setIndexId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDialoguleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatarUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBusinessName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBusinessType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastUpdateId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLatestContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastestContentType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastUpdateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtra(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFriendUserClass(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUnreadCount(cursor.getInt(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConversationRecord entity, long rowId) {
        // Example: a record with indexId null that is inserted as row 12 gets indexId 12, so a
        // later update or delete through this DAO targets row 12.
        entity.setIndexId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConversationRecord entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getIndexId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConversationRecord entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null. It returns true
        // once indexId is set, whether by the insert write-back, a read, or a caller.
        return entity.getIndexId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
