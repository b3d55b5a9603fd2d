/*
 * Realm record of one speed-test run: when it ran (the primary key), the app-side and network-side
 * upload and download speeds as text with their int delays, a device serial and an is_app flag.
 * Each public getter and setter goes through the matching realmGet$/realmSet$ accessor rather than
 * the field. When Realm hands out a managed proxy subclass that overrides those accessors, reads
 * and writes reach the database row; on a plain instance they only touch the fields.
 * SpeedTestActivity.saveHistory builds one with the all-args constructor and passes it to
 * RealmDatabase.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_obrelor_old_router_Anew_EasyMesh_SpeedTest_SpeedBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SpeedBean extends RealmObject
        implements com_obrelor_old_router_Anew_EasyMesh_SpeedTest_SpeedBeanRealmProxyInterface {

    /**
     * As the primary key, one Realm row exists per test_time value, so two beans saved with the
     * same value map to the same row; the activity fills it from System.currentTimeMillis().
     */
    @PrimaryKey
    private long test_time;
    /**
     * Speeds are stored as strings; the activity concatenates a float (12.5f becomes "12.5"),
     * except app_download, which it formats with "##.##" (5.0 becomes "5").
     */
    private String app_upload;
    private String app_download;
    /**
     * Delay as the int reported by the speed-test callbacks, stored without any unit conversion.
     */
    private int app_delay;
    private String net_upload;
    private String net_download;
    private int net_delay;

    /**
     * Has no public getter or setter, only the realmGet$/realmSet$ pair, so the constructor writes
     * it through realmSet$sn directly.
     */
    private String sn;
    private int is_app;//1app测速  0本机测速

    public SpeedBean() {
        // Only a Realm proxy subclass passes this check and gets its Realm context attached; a
        // bean created with new skips it and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public SpeedBean(long test_time, String app_upload, String app_download, int app_delay, String net_upload, String net_download, int net_delay, String sn, int is_app) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values go through the setters rather than straight into the fields, so on a proxy
        // instance they also reach the managed accessors.
        setTest_time(test_time);
        setApp_upload(app_upload);
        setApp_download(app_download);
        setApp_delay(app_delay);
        setNet_upload(net_upload);
        setNet_download(net_download);
        setNet_delay(net_delay);
        realmSet$sn(sn);
        setIs_app(is_app);
    }

    public int getIs_app() {
        return realmGet$is_app();
    }

    public void setIs_app(int is_app) {
        realmSet$is_app(is_app);
    }

    public long getTest_time() {
        return realmGet$test_time();
    }

    public void setTest_time(long test_time) {
        realmSet$test_time(test_time);
    }

    public String getApp_upload() {
        return realmGet$app_upload();
    }

    public void setApp_upload(String app_upload) {
        realmSet$app_upload(app_upload);
    }

    public String getApp_download() {
        return realmGet$app_download();
    }

    public void setApp_download(String app_download) {
        realmSet$app_download(app_download);
    }

    public int getApp_delay() {
        return realmGet$app_delay();
    }

    public void setApp_delay(int app_delay) {
        realmSet$app_delay(app_delay);
    }

    public String getNet_upload() {
        return realmGet$net_upload();
    }

    public void setNet_upload(String net_upload) {
        realmSet$net_upload(net_upload);
    }

    public String getNet_download() {
        return realmGet$net_download();
    }

    public void setNet_download(String net_download) {
        realmSet$net_download(net_download);
    }

    public int getNet_delay() {
        return realmGet$net_delay();
    }

    public void setNet_delay(int net_delay) {
        realmSet$net_delay(net_delay);
    }

    /**
     * Field-backed implementations used by unmanaged instances; a Realm managed proxy overrides
     * these to read and write its row instead.
     */
    @Override
    public int realmGet$app_delay() {
        return app_delay;
    }

    @Override
    public String realmGet$app_download() {
        return app_download;
    }

    @Override
    public String realmGet$app_upload() {
        return app_upload;
    }

    @Override
    public int realmGet$is_app() {
        return is_app;
    }

    @Override
    public int realmGet$net_delay() {
        return net_delay;
    }

    @Override
    public String realmGet$net_download() {
        return net_download;
    }

    @Override
    public String realmGet$net_upload() {
        return net_upload;
    }

    @Override
    public String realmGet$sn() {
        return sn;
    }

    @Override
    public long realmGet$test_time() {
        return test_time;
    }

    @Override
    public void realmSet$app_delay(int app_delay) {
        this.app_delay = app_delay;
    }

    @Override
    public void realmSet$app_download(String app_download) {
        this.app_download = app_download;
    }

    @Override
    public void realmSet$app_upload(String app_upload) {
        this.app_upload = app_upload;
    }

    @Override
    public void realmSet$is_app(int is_app) {
        this.is_app = is_app;
    }

    @Override
    public void realmSet$net_delay(int net_delay) {
        this.net_delay = net_delay;
    }

    @Override
    public void realmSet$net_download(String net_download) {
        this.net_download = net_download;
    }

    @Override
    public void realmSet$net_upload(String net_upload) {
        this.net_upload = net_upload;
    }

    @Override
    public void realmSet$sn(String sn) {
        this.sn = sn;
    }

    @Override
    public void realmSet$test_time(long test_time) {
        this.test_time = test_time;
    }

}
