/*
 * Realm migration step that, when the stored database is at version 0, creates the SpeedBean
 * table. The table has test_time as a long primary key, string upload and download rates, sn, int
 * delays and an is_app flag. Databases already past version 0 run no step here.
 */
package com.obrelor.router.app.database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class DatabaseMigration implements RealmMigration {

  @Override
  public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    RealmSchema schema = realm.getSchema();
    /**
     * 使用Realm不需要去关心数据库版本的维护，只要实现RealmMigration即可，
     * 如果版本号变化，realm会调用此方法，需要去判断oldVersion,执行相应的操作
     */
    if (oldVersion == 0) {
      schema.create("SpeedBean")
          .addField("test_time", long.class).addPrimaryKey("test_time")
          .addField("app_upload", String.class)
          .addField("app_download", String.class)
          .addField("net_upload", String.class)
          .addField("net_download", String.class)
          .addField("sn", String.class)
          .addField("net_delay", int.class)
          .addField("app_delay", int.class)
          .addField("is_app", int.class);
    }
  }
}
