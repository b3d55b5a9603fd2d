package com.obrelor.router.network.net.data;

import java.io.Serializable;

/**
 * One mesh node in a firmware version query: serial number, version, model, MAC, kind, role
 * ("controller" or "agent") and location.
 */
public class FirmwareNewPlate implements Serializable {
    public String sn;
    public String version;
    public String model;
    public String mac;
    public String type;
    public String role;
    public String location;

    public FirmwareNewPlate(String sn, String version, String model, String mac, String type, String role, String location) {
        this.sn = sn;
        this.version = version;
        this.model = model;
        this.mac = mac;
        this.type = type;
        this.role = role;
        this.location = location;
    }
}
