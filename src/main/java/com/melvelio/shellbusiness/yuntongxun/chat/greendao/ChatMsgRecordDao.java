/*
 * Maps ChatMsgRecord objects to rows of the SQLite table CHAT_MSG_RECORD for greenDAO. Properties
 * gives each of the 21 fields an ordinal that is also its column position: createTable lists the
 * columns in that order, bindValues writes field i into statement slot i+1, and readEntity reads
 * field i from cursor column offset+i. The Long indexId is the primary key on _id; it is left
 * unbound when null so SQLite assigns a row id, which updateKeyAfterInsert then copies back into
 * the entity. Adding or reordering a field means changing all of these places together.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.com.zallaro.shellbusiness.bean.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_MSG_RECORD".
 */
public class ChatMsgRecordDao extends AbstractDao<ChatMsgRecord, Long> {

    /**
     * The same name also appears as a quoted literal in createTable and dropTable, so a rename
     * must touch all three.
     */
    public static final String TABLENAME = "CHAT_MSG_RECORD";

    /**
     * Properties of entity ChatMsgRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Only
         * this entry is the primary key; it maps to _id, while the String id below is an ordinary
         * column.
         */
        public final static Property indexId = new Property(0, Long.class, "index", true, "_id");
        public final static Property id = new Property(1, String.class, "id", false, "ID");
        public final static Property conversationId = new Property(2, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property userId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property chatType = new Property(4, String.class, "chatType", false, "CHAT_TYPE");
        public final static Property msgType = new Property(5, String.class, "msgType", false, "MSG_TYPE");
        public final static Property content = new Property(6, String.class, "content", false, "CONTENT");
        /**
         * The property name "resourePath" and column RESOURE_PATH differ from the getter
         * getResourcePath; queries must use the column name exactly as written here and in
         * createTable.
         */
        public final static Property resourcePath = new Property(7, String.class, "resourePath", false, "RESOURE_PATH");
        public final static Property resourceUrl = new Property(8, String.class, "resoureUrl", false, "RESOURE_URL");
        public final static Property chatTimeInStr = new Property(9, String.class, "chatTimeInStr", false, "CHAT_TIME_IN_STR");
        /**
         * Apart from indexId, this is the only Long field; every other field, including duration
         * and isRead, is stored as TEXT.
         */
        public final static Property chatTimeInLong = new Property(10, Long.class, "chatTimeInLong", false, "CHAT_TIME_IN_LONG");
        public final static Property sendStatus = new Property(11, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property extra = new Property(12, String.class, "extra", false, "EXTRA");
        public final static Property duration = new Property(13, String.class, "duration", false, "DURATION");
        public final static Property isRead = new Property(14, String.class, "isRead", false, "IS_READ");
        public final static Property downloadStatus = new Property(15, String.class, "downLoadStatus", false, "DOWN_LOAD_STATUS");
        public final static Property fromUser = new Property(16, String.class, "fromUser", false, "FROM_USER");
        public final static Property toUser = new Property(17, String.class, "toUser", false, "TO_USER");
        public final static Property businessType = new Property(18, String.class, "businessType", false, "BUSINESS_TYPE");
        public final static Property businessName = new Property(19, String.class, "businessName", false, "BUSINESS_NAME");
        public final static Property friendUserClass = new Property(20, String.class, "friendUserClass", false, "FRIEND_USER_CLASS");
    }


    /**
     * Built with the DaoConfig holding this table's column metadata and the session that owns this
     * DAO.
     */
    public ChatMsgRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // every open without failing once the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in Properties ordinal order, the same order bindValues and readEntity
        // rely on by position. AUTOINCREMENT on _id means SQLite does not reuse a row id, even
        // after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" TEXT," + // 1: id
                "\"CONVERSATION_ID\" TEXT," + // 2: conversationId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"CHAT_TYPE\" TEXT," + // 4: chatType
                "\"MSG_TYPE\" TEXT," + // 5: msgType
                "\"CONTENT\" TEXT," + // 6: content
                "\"RESOURE_PATH\" TEXT," + // 7: resourePath
                "\"RESOURE_URL\" TEXT," + // 8: resoureUrl
                "\"CHAT_TIME_IN_STR\" TEXT," + // 9: chatTimeInStr
                "\"CHAT_TIME_IN_LONG\" INTEGER," + // 10: chatTimeInLong
                "\"SEND_STATUS\" TEXT," + // 11: sendStatus
                "\"EXTRA\" TEXT," + // 12: extra
                "\"DURATION\" TEXT," + // 13: duration
                "\"IS_READ\" TEXT," + // 14: isRead
                "\"DOWN_LOAD_STATUS\" TEXT," + // 15: downLoadStatus
                "\"FROM_USER\" TEXT," + // 16: fromUser
                "\"TO_USER\" TEXT," + // 17: toUser
                "\"BUSINESS_TYPE\" TEXT," + // 18: businessType
                "\"BUSINESS_NAME\" TEXT," + // 19: businessName
                "\"FRIEND_USER_CLASS\" TEXT);"); // 20: friendUserClass
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table is not an error; all rows stored in
        // the table are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgRecord entity) {
        // clearBindings resets every slot to NULL first, so a field skipped below because it is
        // null is written as NULL instead of whatever an earlier bind left in that slot.
        stmt.clearBindings();

        // A null indexId leaves slot 1 unbound, so an insert lets SQLite pick the _id; a non-null
        // one writes that exact _id.
        Long indexId = entity.getIndexId();
        if (indexId != null) {
            stmt.bindLong(1, indexId);
        }

        // Slot 2 holds the String id, which is separate from the numeric _id key.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(3, conversationId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(5, chatType);
        }

        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(6, msgType);
        }

        // Slot numbers are the Properties ordinal plus one: content has ordinal 6 and binds to
        // slot 7, column CONTENT.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String resourePath = entity.getResourcePath();
        if (resourePath != null) {
            stmt.bindString(8, resourePath);
        }

        String resoureUrl = entity.getResourceUrl();
        if (resoureUrl != null) {
            stmt.bindString(9, resoureUrl);
        }

        String chatTimeInStr = entity.getChatTimeInStr();
        if (chatTimeInStr != null) {
            stmt.bindString(10, chatTimeInStr);
        }

        // Apart from indexId, the only value bound with bindLong, matching its INTEGER column.
        Long chatTimeInLong = entity.getChatTimeInLong();
        if (chatTimeInLong != null) {
            stmt.bindLong(11, chatTimeInLong);
        }

        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(12, sendStatus);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(13, extra);
        }

        // duration is stored as text, so any numeric use must parse it.
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(14, duration);
        }

        String isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindString(15, isRead);
        }

        // The local name downLoadStatus and the getter getDownloadStatus refer to the same field;
        // it goes to slot 16, column DOWN_LOAD_STATUS.
        String downLoadStatus = entity.getDownloadStatus();
        if (downLoadStatus != null) {
            stmt.bindString(16, downLoadStatus);
        }

        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(17, fromUser);
        }

        String toUser = entity.getToUser();
        if (toUser != null) {
            stmt.bindString(18, toUser);
        }

        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(19, businessType);
        }

        String businessName = entity.getBusinessName();
        if (businessName != null) {
            stmt.bindString(20, businessName);
        }

        // friendUserClass fills the last slot, 21, matching the 21 columns in createTable.
        String friendUserClass = entity.getFriendUserClass();
        if (friendUserClass != null) {
            stmt.bindString(21, friendUserClass);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgRecord entity) {
        // Same bindings as the DatabaseStatement overload, for callers that pass a raw Android
        // SQLiteStatement; both overloads must be changed together or the two paths would store
        // different columns.
        stmt.clearBindings();

        Long indexId = entity.getIndexId();
        if (indexId != null) {
            stmt.bindLong(1, indexId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(3, conversationId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(5, chatType);
        }

        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(6, msgType);
        }

        // Example: an entity with indexId null, content "hi" and chatTimeInLong 1000 binds slot 7
        // to "hi" and slot 11 to 1000 and leaves the other 19 slots NULL; an insert then gets a
        // new _id from SQLite.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String resourePath = entity.getResourcePath();
        if (resourePath != null) {
            stmt.bindString(8, resourePath);
        }

        String resoureUrl = entity.getResourceUrl();
        if (resoureUrl != null) {
            stmt.bindString(9, resoureUrl);
        }

        String chatTimeInStr = entity.getChatTimeInStr();
        if (chatTimeInStr != null) {
            stmt.bindString(10, chatTimeInStr);
        }

        Long chatTimeInLong = entity.getChatTimeInLong();
        if (chatTimeInLong != null) {
            stmt.bindLong(11, chatTimeInLong);
        }

        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(12, sendStatus);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(13, extra);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(14, duration);
        }

        String isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindString(15, isRead);
        }

        String downLoadStatus = entity.getDownloadStatus();
        if (downLoadStatus != null) {
            stmt.bindString(16, downLoadStatus);
        }

        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(17, fromUser);
        }

        String toUser = entity.getToUser();
        if (toUser != null) {
            stmt.bindString(18, toUser);
        }

        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(19, businessType);
        }

        String businessName = entity.getBusinessName();
        if (businessName != null) {
            stmt.bindString(20, businessName);
        }

        String friendUserClass = entity.getFriendUserClass();
        if (friendUserClass != null) {
            stmt.bindString(21, friendUserClass);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; offset says where those columns
        // begin, so a cursor that starts with other columns can still be read. isNull is checked
        // first because getLong alone cannot express a missing value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChatMsgRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 21-argument constructor, whose parameter order must
        // match the column order; each NULL column becomes a null field.
        ChatMsgRecord entity = new ChatMsgRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // indexId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conversationId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chatType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // msgType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // resourePath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resoureUrl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chatTimeInStr
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // chatTimeInLong
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sendStatus
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extra
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // duration
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isRead
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // downLoadStatus
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fromUser
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // toUser
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // businessType
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // businessName
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // friendUserClass
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ChatMsgRecord entity, int offset) {
        // Refills an existing entity in place from the same cursor positions as the constructor
        // path above, overwriting every field, including with null.
        entity.setIndexId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResourcePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResourceUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChatTimeInStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChatTimeInLong(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSendStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtra(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDuration(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsRead(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDownloadStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFromUser(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setToUser(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBusinessType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBusinessName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFriendUserClass(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatMsgRecord entity, long rowId) {
        // Called after an insert with SQLite's new row id; copying it into indexId makes later
        // updates and deletes of the same object reach that row. For example, if the largest _id
        // ever used is 41, the insert gives rowId 42 and the entity then reports 42.
        entity.setIndexId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ChatMsgRecord entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getIndexId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ChatMsgRecord entity) {
        // Unlike getKey, entity must be non-null. An entity counts as stored once indexId is set,
        // either by the caller or by updateKeyAfterInsert.
        return entity.getIndexId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to existing rows through update calls.
        return true;
    }

}
