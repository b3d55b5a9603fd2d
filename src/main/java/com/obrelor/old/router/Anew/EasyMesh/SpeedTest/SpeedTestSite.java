/*
 * Serializable record of one speed-test server: url, coordinates as strings, computed distance and
 * ping delay.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import java.io.Serializable;

public final class SpeedTestSite implements Serializable {
    public String url;
    public String info = "1111";
    public String lon;
    public String lat;
    public double distanceToTag; // 距离目标点(手机经纬度或其他)的距离
    public int pingDelay;
}
