/*
 * Lazily created singleton that holds one default Realm, opened by the first getInstance call. It
 * offers speed-test history stored as SpeedBean records filtered by sn. Queries run synchronously.
 * Writes run in asynchronous transactions. close() clears the singleton and closes the Realm, so
 * the next getInstance opens a new one.
 */
package com.obrelor.router.app.database;

import com.obrelor.old.router.Anew.EasyMesh.SpeedTest.SpeedBean;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class RealmDatabase {

  /**
   * volatile lets the double-checked locking in getInstance see a fully constructed instance
   * without always locking.
   */
  private static volatile RealmDatabase instance;
  private Realm realm;

  /**
   * 禁止外部构造函数
   */
  private RealmDatabase() {
    initRealm();
  }

  public static RealmDatabase getInstance() {
    if (instance == null) {
      synchronized (RealmDatabase.class) {
        if (instance == null) {
          instance = new RealmDatabase();
        }
      }
    }
    return instance;
  }

  private void initRealm() {
    if (realm == null) {
      realm = Realm.getDefaultInstance();
    }
  }

  public void close() {
    instance = null;
    if (realm != null) {
      realm.removeAllChangeListeners();
      realm.close();
      realm = null;
    }
  }


  public RealmResults<SpeedBean> querySpeedHistory(String sn) {
    return realm.where(SpeedBean.class)
        .equalTo("sn", sn)
        .sort("test_time", Sort.DESCENDING)
        .findAll();//findAll 同步
  }

  public void insertOrUpdateSpeedHistory(final SpeedBean speedBean) {
    realm.executeTransactionAsync(realm -> {
      realm.copyToRealmOrUpdate(speedBean);
      //数据个数大于30,删除超出的数据
      RealmResults<SpeedBean> list = realm.where(SpeedBean.class)
          .sort("test_time", Sort.DESCENDING)
          .findAll();//findAll 同步
      // The list is sorted newest first across every sn, not per device, and only the element at
      // index 30 is deleted. Example: 30 rows plus one insert gives 31, and the single oldest row
      // is removed.
      if (list.size() > 30) {
        list.deleteFromRealm(30);
      }
    });
  }

  public void clearSpeedHistory(String sn) {
    realm.executeTransactionAsync(realm -> {
      RealmResults<SpeedBean> results = realm.where(SpeedBean.class).equalTo("sn", sn).findAll();
      if (results != null) {
        results.deleteAllFromRealm();
      }
    });
  }
}
