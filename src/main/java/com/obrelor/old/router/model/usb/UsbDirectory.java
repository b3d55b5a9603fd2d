package com.obrelor.old.router.model.usb;

import java.util.List;

/** The router file manager's answer: code 0 on success, the session token (stok), a folder's entries. */
public class UsbDirectory {

    private Integer code = -1;
    private String stok;
    private List<Info> info;

    public Integer getCode() {
        return code;
    }

    public String getStok() {
        return stok;
    }

    public List<Info> getInfo() {
        return info;
    }
}
