/*
 * Maps ChatMsgInfo to the CHAT_MSG_INFO table for greenDAO: it creates and drops the table, binds
 * an entity's fields to insert and update statements, and builds entities from cursor rows. Three
 * places share the column positions: the Properties ordinals, the CREATE TABLE column order, and
 * the indexes used in bindValues and readEntity. Bind indexes are the ordinal plus one, because
 * statement parameters start at 1. The Long key maps to _id, and after an insert
 * updateKeyAfterInsert stores the new row id in the entity.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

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
 * DAO for table "CHAT_MSG_INFO".
 */
public class ChatMsgInfoDao extends AbstractDao<ChatMsgInfo, Long> {

    public static final String TABLENAME = "CHAT_MSG_INFO";

    /**
     * Properties of entity ChatMsgInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property (fourth argument true), at ordinal 0 and mapped to column
         * _id and the entity's id field, not to msgId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property DialoguleId = new Property(2, String.class, "dialoguleId", false, "DIALOGULE_ID");
        public final static Property SendUserId = new Property(3, String.class, "sendUserId", false, "SEND_USER_ID");
        public final static Property ReceiveUserId = new Property(4, String.class, "receiveUserId", false, "RECEIVE_USER_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property ContentType = new Property(6, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Register = new Property(7, String.class, "register", false, "REGISTER");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property ExtendData = new Property(9, String.class, "extendData", false, "EXTEND_DATA");
    }


    public ChatMsgInfoDao(DaoConfig config) {
        super(config);
    }

    public ChatMsgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id stops SQLite from reusing the row id of a deleted row. Every other
        // column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"DIALOGULE_ID\" TEXT," + // 2: dialoguleId
                "\"SEND_USER_ID\" TEXT," + // 3: sendUserId
                "\"RECEIVE_USER_ID\" TEXT," + // 4: receiveUserId
                "\"CONTENT\" TEXT," + // 5: content
                "\"CONTENT_TYPE\" TEXT," + // 6: contentType
                "\"REGISTER\" TEXT," + // 7: register
                "\"STATUS\" TEXT," + // 8: status
                "\"EXTEND_DATA\" TEXT);"); // 9: extendData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw; with it, the stored
        // messages are removed either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgInfo entity) {
        // Null fields below are skipped rather than bound, so clearing first resets every
        // parameter to NULL. Without it, a reused statement would keep the previous entity's value
        // for any field that is null now.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id as NULL, so an insert gets a fresh row id from SQLite instead of a
        // fixed key.
        if (id != null) {
            // Parameter 1 is column 0: each bind index is the Properties ordinal plus one, so
            // extendData at ordinal 9 binds at 10.
            stmt.bindLong(1, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        String dialoguleId = entity.getDialoguleId();
        if (dialoguleId != null) {
            stmt.bindString(3, dialoguleId);
        }
        String sendUserId = entity.getSendUserId();
        if (sendUserId != null) {
            stmt.bindString(4, sendUserId);
        }
        String receiveUserId = entity.getReceiveUserId();
        if (receiveUserId != null) {
            stmt.bindString(5, receiveUserId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(7, contentType);
        }
        String register = entity.getRegister();
        if (register != null) {
            stmt.bindString(8, register);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
        String extendData = entity.getExtendData();
        if (extendData != null) {
            stmt.bindString(10, extendData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgInfo entity) {
        // Wraps the Android statement so both overloads share the single binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is at offset +
        // 0 even when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMsgInfo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first. getLong on a NULL column returns 0, which would
        // turn a missing key into 0L; this way a NULL column always becomes a Java null.
        ChatMsgInfo entity = new ChatMsgInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMsgInfo entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the
        // constructor-based readEntity, so a column change must be made in both.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDialoguleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceiveUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRegister(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtendData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMsgInfo entity, long rowId) {
        // Example: inserting an entity whose id is null and getting row 7 leaves getId() returning
        // 7, so later updates and deletes through this DAO target row 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMsgInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMsgInfo entity) {
        // Dereferences the entity, so it must not be null. It returns true once id is set, whether
        // by the insert write-back, a read, or a caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
