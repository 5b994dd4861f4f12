/*
 * Maps SeedlingInfo objects to rows of a six-column SQLite table through greenDAO. createTable and
 * dropTable manage the schema; bindValues writes an entity's fields into statement slots 1 to 6,
 * readEntity and readKey read them back from cursor columns offset to offset+5, and
 * updateKeyAfterInsert copies the generated row id into the entity. The column order in
 * createTable, the bind indexes, the cursor offsets and the Properties ordinals describe one
 * layout and must change together.
 */
package com.widget.miaotu.common.greedao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.widget.miaotu.http.bean.SeedlingInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SeedlingInfoDao extends AbstractDao<SeedlingInfo, Long> {

    public static final String TABLENAME = "SEEDLING_INFO";

    public SeedlingInfoDao(DaoConfig config) {
        super(config);
    }

    public SeedlingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing when the table already exists; with false
     * it fails. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite fills it when left NULL and
     * never reuses the id of a deleted row.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEEDLING_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + 
                "\"BASE_NAME\" TEXT," + 
                "\"BEGIN_LETTER\" TEXT," + 
                "\"COMMON_NAMES\" TEXT," + 
                "\"CREATE_TIME\" TEXT," + 
                "\"MODIFY_TIME\" TEXT);");
    }

    /**
     * With ifExists false, dropping a table that is absent makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEEDLING_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SeedlingInfo entity) {
        // Clearing first matters because a null field skips its bind: without it a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so on insert SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String baseName = entity.getBaseName();
        if (baseName != null) {
            stmt.bindString(2, baseName);
        }
 
        String beginLetter = entity.getBeginLetter();
        if (beginLetter != null) {
            stmt.bindString(3, beginLetter);
        }
 
        String commonNames = entity.getCommonNames();
        if (commonNames != null) {
            stmt.bindString(4, commonNames);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(6, modifyTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SeedlingInfo entity) {
        // Same layout as the DatabaseStatement overload; the two must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String baseName = entity.getBaseName();
        if (baseName != null) {
            stmt.bindString(2, baseName);
        }
 
        String beginLetter = entity.getBeginLetter();
        if (beginLetter != null) {
            stmt.bindString(3, beginLetter);
        }
 
        String commonNames = entity.getCommonNames();
        if (commonNames != null) {
            stmt.bindString(4, commonNames);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(6, modifyTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SeedlingInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; with offset 3, for example, id comes from
        // column 3 and modifyTime from column 8.
        SeedlingInfo entity = new SeedlingInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // baseName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // beginLetter
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // commonNames
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // modifyTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SeedlingInfo entity, int offset) {
        // Overwrites every field of the given entity, setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBaseName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBeginLetter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommonNames(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SeedlingInfo entity, long rowId) {
        // Stores the generated id so later updates and deletes by key find the row; if the largest
        // id ever used is 5, the new row gets 6 and getId() returns 6.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SeedlingInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SeedlingInfo entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity SeedlingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the cursor offsets; the true flag marks Id as the primary key,
         * stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BaseName = new Property(1, String.class, "baseName", false, "BASE_NAME");
        public final static Property BeginLetter = new Property(2, String.class, "beginLetter", false, "BEGIN_LETTER");
        public final static Property CommonNames = new Property(3, String.class, "commonNames", false, "COMMON_NAMES");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(5, String.class, "modifyTime", false, "MODIFY_TIME");
    }

}
