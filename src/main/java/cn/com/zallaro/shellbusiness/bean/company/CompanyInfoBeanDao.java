/*
 * Maps CompanyInfoBean to the COMPANY_INFO_BEAN table for greenDAO's AbstractDao, which calls
 * these hooks for its inserts, updates, loads and refreshes. Writing goes through bindValues, and
 * reading goes through readKey and the two readEntity methods. The key is the nullable index, kept
 * in column _id. The Properties ordinals, the CREATE TABLE column order, the bind positions and
 * the cursor offsets all follow one order, 0 to 16, so adding or moving a column means changing
 * all four together, along with the constructor of CompanyInfoBean.
 */
package cn.com.zallaro.shellbusiness.bean.company;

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
 * DAO for table "COMPANY_INFO_BEAN".
 */
public class CompanyInfoBeanDao extends AbstractDao<CompanyInfoBean, Long> {

    /**
     * Same name that the createTable and dropTable statements spell out; changing one alone would
     * split them.
     */
    public static final String TABLENAME = "COMPANY_INFO_BEAN";

    /**
     * Properties of entity CompanyInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the entity's row; only Index is the primary
         * key, and it maps to the _id column.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property LoginNo = new Property(4, String.class, "loginNo", false, "LOGIN_NO");
        public final static Property FullName = new Property(5, String.class, "fullName", false, "FULL_NAME");
        public final static Property SimpleName = new Property(6, String.class, "simpleName", false, "SIMPLE_NAME");
        public final static Property AdminName = new Property(7, String.class, "adminName", false, "ADMIN_NAME");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Logo = new Property(9, String.class, "logo", false, "LOGO");
        public final static Property Address = new Property(10, String.class, "address", false, "ADDRESS");
        public final static Property Introduction = new Property(11, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Scale = new Property(12, String.class, "scale", false, "SCALE");
        public final static Property Trade = new Property(13, String.class, "trade", false, "TRADE");
        /**
         * The int and boolean properties are the only NOT NULL columns, since a primitive field
         * has no null to store.
         */
        public final static Property IdentityStatus = new Property(14, int.class, "identityStatus", false, "IDENTITY_STATUS");
        public final static Property IsSetPayPwd = new Property(15, boolean.class, "isSetPayPwd", false, "IS_SET_PAY_PWD");
        public final static Property TotalMoney = new Property(16, String.class, "totalMoney", false, "TOTAL_MONEY");
    }


    public CompanyInfoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The constructor DaoSession uses; the one above builds a DAO without a session.
     */
    public CompanyInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.onCreate passes false, so creating an existing table there fails instead of
        // being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-growing row ids that are not reused after a
        // delete; the text columns accept NULL, but the two primitive columns do not.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" TEXT," + // 1: id
                "\"USER_ID\" TEXT," + // 2: userId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"LOGIN_NO\" TEXT," + // 4: loginNo
                "\"FULL_NAME\" TEXT," + // 5: fullName
                "\"SIMPLE_NAME\" TEXT," + // 6: simpleName
                "\"ADMIN_NAME\" TEXT," + // 7: adminName
                "\"EMAIL\" TEXT," + // 8: email
                "\"LOGO\" TEXT," + // 9: logo
                "\"ADDRESS\" TEXT," + // 10: address
                "\"INTRODUCTION\" TEXT," + // 11: introduction
                "\"SCALE\" TEXT," + // 12: scale
                "\"TRADE\" TEXT," + // 13: trade
                "\"IDENTITY_STATUS\" INTEGER NOT NULL ," + // 14: identityStatus
                "\"IS_SET_PAY_PWD\" INTEGER NOT NULL ," + // 15: isSetPayPwd
                "\"TOTAL_MONEY\" TEXT);"); // 16: totalMoney
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyInfoBean entity) {
        // The statement is reused between entities, so old bindings are cleared first; a null
        // field then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Bind positions are one-based while property ordinals start at 0, so each field binds at
        // its ordinal plus one: index at 1, trade (ordinal 13) at 14. An unset index leaves _id
        // NULL, and SQLite then picks the row id on insert.
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        String loginNo = entity.getLoginNo();
        if (loginNo != null) {
            stmt.bindString(5, loginNo);
        }
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(6, fullName);
        }
        String simpleName = entity.getSimpleName();
        if (simpleName != null) {
            stmt.bindString(7, simpleName);
        }
        String adminName = entity.getAdminName();
        if (adminName != null) {
            stmt.bindString(8, adminName);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(10, logo);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(12, introduction);
        }
        String scale = entity.getScale();
        if (scale != null) {
            stmt.bindString(13, scale);
        }
        String trade = entity.getTrade();
        if (trade != null) {
            stmt.bindString(14, trade);
        }
        // Primitive fields are bound without a null check; an unset status binds 0.
        stmt.bindLong(15, entity.getIdentityStatus());
        // Booleans are stored as 1 or 0 in the INTEGER column.
        stmt.bindLong(16, entity.getIsSetPayPwd() ? 1L: 0L);
        String totalMoney = entity.getTotalMoney();
        if (totalMoney != null) {
            // The last slot, 17, is for ordinal 16.
            stmt.bindString(17, totalMoney);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyInfoBean entity) {
        // Wraps the platform statement and reuses the bind logic above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query; column
        // offset plus 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CompanyInfoBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+16 in constructor order; nullable columns become null,
        // and the two NOT NULL columns are read as primitives. With offset 0, a row whose
        // IDENTITY_STATUS is 2 gives a bean whose isIdentification is true.
        CompanyInfoBean entity = new CompanyInfoBean( //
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
            cursor.getInt(offset + 14),
            cursor.getShort(offset + 15) != 0,
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CompanyInfoBean entity, int offset) {
        // Fills an existing object instead of making a new one, as a refresh needs; it uses the
        // same column order as above.
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLoginNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFullName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSimpleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdminName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLogo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIntroduction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScale(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTrade(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIdentityStatus(cursor.getInt(offset + 14));
        // Any non-zero stored value reads as true, not only 1.
        entity.setIsSetPayPwd(cursor.getShort(offset + 15) != 0);
        entity.setTotalMoney(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(CompanyInfoBean entity, long rowId) {
        // Copies the new row id into the entity so that later updates and deletes of the same
        // object address its row; before this step its index was null.
        entity.setIndex(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CompanyInfoBean entity) {
        // A null entity yields a null key rather than an error.
        if(entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CompanyInfoBean entity) {
        // True once index is set, for example after an insert or a load; greenDAO's save uses this
        // to choose between update and insert.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: the entity has a key column, so its rows can be written back by key.
        return true;
    }

}
