package com.qualanex.ext.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table "searchgoods" (see YMDatabase_Impl): one goods search.
 */
@Entity(tableName = "searchgoods")
public class SearchHistoryBean {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String name;
    public int type;
    public long time;
    public String shopid;
}
