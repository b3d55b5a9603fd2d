package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.BaseResult;

/**
 * Reply 1 of the cloud relay: the request failed here; the router is reached at ip:port.
 */
public class CmdFailParser extends BaseResult {
    private String mesh;
    private String sn;
    private String ip;
    private int port;

    public String getMesh() { return mesh; }
    public void setMesh(String mesh) { this.mesh = mesh; }
    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
}
