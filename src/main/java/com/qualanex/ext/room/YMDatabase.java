/*
 * Room database over the goods and search-history entities, schema version 1, with no schema
 * export.
 */
package com.qualanex.ext.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.qualanex.ext.bean.GoodsRoomBean;
import com.qualanex.ext.bean.SearchHistoryBean;

@Database(entities = {GoodsRoomBean.class, SearchHistoryBean.class}, version = 1, exportSchema = false)
public abstract class YMDatabase extends RoomDatabase {

}
