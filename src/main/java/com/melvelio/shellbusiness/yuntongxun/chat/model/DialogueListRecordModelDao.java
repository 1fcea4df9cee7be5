/*
 * Maps DialogueListRecordModel objects to rows of a single SQLite table through greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads copy an entity's eight
 * fields into an insert or update statement, and the two readEntity methods build or refill an
 * entity from a cursor row. Column position is the contract they all share: Properties index n,
 * schema column n, cursor column offset+n and bind parameter n+1 all mean the same field. The
 * generated _id is written back into the entity after insert, and later updates and deletes find
 * the row by that key.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.com.zallaro.shellbusiness.bean.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DIALOGUE_LIST_RECORD_MODEL".
*/
public class DialogueListRecordModelDao extends AbstractDao<DialogueListRecordModel, Long> {

    /**
     * Must match the table name spelled out in the SQL of createTable and dropTable, which repeat
     * it as a literal.
     */
    public static final String TABLENAME = "DIALOGUE_LIST_RECORD_MODEL";

    /**
     * Properties of entity DialogueListRecordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal; Id at 0 is the primary key and maps to the
         * "_id" column, so reordering any Property breaks binding and reading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This column is declared UNIQUE, so inserting a second row with the same non-null
         * toChatUserId violates the constraint, while SQLite still allows several rows whose value
         * is NULL.
         */
        public final static Property ToChatUserId = new Property(1, String.class, "toChatUserId", false, "TO_CHAT_USER_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property ReceiveHeadIcon = new Property(3, String.class, "receiveHeadIcon", false, "RECEIVE_HEAD_ICON");
        public final static Property ReceiveUserName = new Property(4, String.class, "receiveUserName", false, "RECEIVE_USER_NAME");
        public final static Property SendHeadIcon = new Property(5, String.class, "sendHeadIcon", false, "SEND_HEAD_ICON");
        public final static Property SendUserName = new Property(6, String.class, "sendUserName", false, "SEND_USER_NAME");
        /**
         * The property name keeps the entity's own spelling, dialoguleId, and queries must use it
         * as written.
         */
        public final static Property DialoguleId = new Property(7, String.class, "dialoguleId", false, "DIALOGULE_ID");
    }


    /**
     * Builds a DAO without a session; entities it reads are not attached to any DaoSession.
     */
    public DialogueListRecordModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant, used when a DaoSession creates and owns this DAO.
     */
    public DialogueListRecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes "CREATE TABLE IF NOT EXISTS ..." and
        // calling it on an existing table is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay aligned with the Properties ordinals and with the offsets
        // read in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"DIALOGUE_LIST_RECORD_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TO_CHAT_USER_ID\" TEXT UNIQUE ," + // 1: toChatUserId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"RECEIVE_HEAD_ICON\" TEXT," + // 3: receiveHeadIcon
                "\"RECEIVE_USER_NAME\" TEXT," + // 4: receiveUserName
                "\"SEND_HEAD_ICON\" TEXT," + // 5: sendHeadIcon
                "\"SEND_USER_NAME\" TEXT," + // 6: sendUserName
                "\"DIALOGULE_ID\" TEXT);"); // 7: dialoguleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIALOGUE_LIST_RECORD_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialogueListRecordModel entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound, so clearing first keeps a previous entity's value from leaking into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind parameters are 1-based, so property ordinal 0 binds at 1. A null id leaves the
            // parameter NULL, and SQLite then assigns a fresh AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
 
        String toChatUserId = entity.getToChatUserId();
        if (toChatUserId != null) {
            stmt.bindString(2, toChatUserId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String receiveHeadIcon = entity.getReceiveHeadIcon();
        if (receiveHeadIcon != null) {
            stmt.bindString(4, receiveHeadIcon);
        }
 
        String receiveUserName = entity.getReceiveUserName();
        if (receiveUserName != null) {
            stmt.bindString(5, receiveUserName);
        }
 
        String sendHeadIcon = entity.getSendHeadIcon();
        if (sendHeadIcon != null) {
            stmt.bindString(6, sendHeadIcon);
        }
 
        String sendUserName = entity.getSendUserName();
        if (sendUserName != null) {
            stmt.bindString(7, sendUserName);
        }
 
        String dialoguleId = entity.getDialoguleId();
        if (dialoguleId != null) {
            stmt.bindString(8, dialoguleId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialogueListRecordModel entity) {
        // Same binding as the DatabaseStatement overload but on the raw Android statement; both
        // must change together when a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String toChatUserId = entity.getToChatUserId();
        if (toChatUserId != null) {
            stmt.bindString(2, toChatUserId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String receiveHeadIcon = entity.getReceiveHeadIcon();
        if (receiveHeadIcon != null) {
            stmt.bindString(4, receiveHeadIcon);
        }
 
        String receiveUserName = entity.getReceiveUserName();
        if (receiveUserName != null) {
            stmt.bindString(5, receiveUserName);
        }
 
        String sendHeadIcon = entity.getSendHeadIcon();
        if (sendHeadIcon != null) {
            stmt.bindString(6, sendHeadIcon);
        }
 
        String sendUserName = entity.getSendUserName();
        if (sendUserName != null) {
            stmt.bindString(7, sendUserName);
        }
 
        String dialoguleId = entity.getDialoguleId();
        if (dialoguleId != null) {
            stmt.bindString(8, dialoguleId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row (non-zero when other
        // columns precede them); the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DialogueListRecordModel readEntity(Cursor cursor, int offset) {
        // Each constructor argument reads column offset+k, so with offset 0 column 7 becomes
        // dialoguleId; a NULL column yields a null field rather than an empty string.
        DialogueListRecordModel entity = new DialogueListRecordModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toChatUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // receiveHeadIcon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // receiveUserName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sendHeadIcon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sendUserName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // dialoguleId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DialogueListRecordModel entity, int offset) {
        // Overwrites all eight fields of the existing object, setting any whose column is NULL
        // back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToChatUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReceiveHeadIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceiveUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendHeadIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSendUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDialoguleId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DialogueListRecordModel entity, long rowId) {
        // Stores the SQLite row id into the entity so that later update or delete calls can find
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DialogueListRecordModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DialogueListRecordModel entity) {
        // Unlike getKey, this dereferences entity, so the argument must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls on these entities.
        return true;
    }
    
}
