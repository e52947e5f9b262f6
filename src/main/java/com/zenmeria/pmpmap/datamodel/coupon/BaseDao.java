package com.zenmeria.pmpmap.datamodel.coupon;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one table of the coupon database through the helper's ORMLite DAO for the item class. A
 * database error is logged and read as no rows (an empty list, or null for a single item).
 */
public class BaseDao<T, ID> {
    private static final String TAG = "BaseDao";

    protected final Context context;
    private final Class<T> itemClass;
    private final OrmLiteSqliteOpenHelper helper;

    public BaseDao(Context context, Class<T> itemClass, OrmLiteSqliteOpenHelper helper) {
        this.context = context;
        this.itemClass = itemClass;
        this.helper = helper;
    }

    private Dao<T, ID> dao() throws SQLException {
        return helper.getDao(itemClass);
    }

    public List<T> getAll() {
        try {
            return dao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "query " + itemClass.getSimpleName(), e);
            return new ArrayList<>();
        }
    }

    public T getItemById(ID id) {
        try {
            return dao().queryForId(id);
        } catch (SQLException e) {
            Log.e(TAG, "query " + itemClass.getSimpleName() + " " + id, e);
            return null;
        }
    }
}
