/*
 * greenDAO data-access object that maps JobDictBean entities to the JOB_DICT_BEAN table, using the
 * Long _id column, held in the entity's index field, as the key. The Properties ordinals, the
 * column order in createTable, the bind positions in bindValues (ordinal plus one) and the cursor
 * offsets in readEntity (offset plus ordinal) must all agree. Changing one column therefore means
 * changing all of these places. After an insert, the new row id comes back through
 * updateKeyAfterInsert and is written into the entity.
 */
package cn.com.zallaro.shellbusiness.bean.job;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.com.zallaro.shellbusiness.bean.cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "JOB_DICT_BEAN".
*/
public class JobDictBeanDao extends AbstractDao<JobDictBean, Long> {

    public static final String TABLENAME = "JOB_DICT_BEAN";

    /**
     * Properties of entity JobDictBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index is the only property flagged as primary key, and it maps to the _id column,
         * matching the DAO's Long key type. Sort and Value are primitive int, so they can never be
         * null and map to NOT NULL columns.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property Label = new Property(4, String.class, "label", false, "LABEL");
        public final static Property IconUrl = new Property(5, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Value = new Property(7, int.class, "value", false, "VALUE");
    }


    public JobDictBeanDao(DaoConfig config) {
        super(config);
    }
    
    public JobDictBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is an INTEGER PRIMARY KEY, SQLite assigns a fresh id whenever the row is
        // inserted with that column left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"JOB_DICT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"ID\" TEXT," + // 2: id
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"LABEL\" TEXT," + // 4: label
                "\"ICON_URL\" TEXT," + // 5: iconUrl
                "\"TYPE\" TEXT," + // 6: type
                "\"VALUE\" INTEGER NOT NULL );"); // 7: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is missing; with true, a missing table
        // is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOB_DICT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JobDictBean entity) {
        // Statements are reused across entities, so every slot is reset to NULL first. A null
        // field is then simply left unbound and stored as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
        // sort and value are primitive ints and are always bound, which keeps their NOT NULL
        // columns satisfied.
        stmt.bindLong(4, entity.getSort());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
        stmt.bindLong(8, entity.getValue());
    }

    /**
     * Same binding as the overload above, but against the platform SQLiteStatement. Both overloads
     * must stay identical, or stored rows would differ depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JobDictBean entity) {
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
        stmt.bindLong(4, entity.getSort());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
        stmt.bindLong(8, entity.getValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this reader work when the table's columns start partway into a wider
        // cursor. A NULL _id yields a null key rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JobDictBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before reading, so a NULL index stays null
        // instead of turning into 0. sort and value are read directly because their columns are
        // NOT NULL.
        JobDictBean entity = new JobDictBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // index
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.getInt(offset + 3), // sort
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // label
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.getInt(offset + 7) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JobDictBean entity, int offset) {
        // Refills an existing entity in place, overwriting all eight fields with the cursor's
        // current row.
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setValue(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(JobDictBean entity, long rowId) {
        // Copies the row id assigned by SQLite into the entity, so later updates and deletes
        // target that row. For example, inserting a bean with a null index into an empty table
        // gives rowId 1, and the index becomes 1.
        entity.setIndex(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JobDictBean entity) {
        if(entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(JobDictBean entity) {
        // Only a null index counts as having no key; an index of 0 is treated as present.
        return entity.getIndex() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows entities of this type to be updated and refreshed after they are
        // loaded.
        return true;
    }
    
}
