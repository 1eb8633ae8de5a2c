package com.welbedex.shinephone.server.bean.realm;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UrlBean {
    @PrimaryKey
    private int primaryKey;
    private String url;
    /**
     * This is the only field whose column name differs from the field name.
     */
    @ColumnInfo(name = "last_modified")
    private long lastModified;

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
