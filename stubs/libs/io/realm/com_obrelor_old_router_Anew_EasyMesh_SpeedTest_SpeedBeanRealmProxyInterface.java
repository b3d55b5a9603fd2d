// Replacement for Realm Java (see Realm.java): the accessor interface Realm's annotation processor generates for
// the SpeedBean model (written by hand, as the project has no annotation processing).
package io.realm;

public interface com_obrelor_old_router_Anew_EasyMesh_SpeedTest_SpeedBeanRealmProxyInterface {
    int realmGet$app_delay();

    String realmGet$app_download();

    String realmGet$app_upload();

    int realmGet$is_app();

    int realmGet$net_delay();

    String realmGet$net_download();

    String realmGet$net_upload();

    String realmGet$sn();

    long realmGet$test_time();

    void realmSet$app_delay(int app_delay);

    void realmSet$app_download(String app_download);

    void realmSet$app_upload(String app_upload);

    void realmSet$is_app(int is_app);

    void realmSet$net_delay(int net_delay);

    void realmSet$net_download(String net_download);

    void realmSet$net_upload(String net_upload);

    void realmSet$sn(String sn);

    void realmSet$test_time(long test_time);
}
