/*
 * Room entity keyed by versionName: the key is non-null and starts empty, remindCount starts at
 * zero, and the accessors let Room read and write both columns.
 */
package com.obrelor.base.database.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How often the update of one app version was offered (table_app_version).
 */
@Entity(tableName = "table_app_version")
public class AppVersion {

    /**
     * Inserting through IAppVersionDao with REPLACE overwrites the count stored under an existing
     * name.
     */
    @PrimaryKey
    @NonNull
    private String versionName = "";

    private int remindCount;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }
}
