package com.qualanex.ext.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table "goods" (see YMDatabase_Impl): a viewed goods item.
 */
@Entity(tableName = "goods")
public class GoodsRoomBean {
    @PrimaryKey
    @NonNull
    public String goodid = "";
    public String image;
    public String sale;
    public String name;
    public long time;
    public String price;
}
