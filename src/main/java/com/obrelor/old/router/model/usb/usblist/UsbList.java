package com.obrelor.old.router.model.usb.usblist;

import java.util.List;

/** The USB partitions the router's file manager lists. */
public class UsbList {

    private int code;
    private List<Info> info;

    public int getCode() {
        return code;
    }

    public List<Info> getInfo() {
        return info;
    }
}
