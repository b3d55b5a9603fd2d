package com.obrelor.old.router.model.usb;

import java.io.Serializable;

/** One entry of a USB folder as the router's file manager lists it ("reg" for a file, "dir" for a folder). */
public class Info implements Serializable {

    private String name;
    private String type;
    private long size;
    private Long modifyTime;
    /** The kind of file worked out for showing it (FileTypeUtils). */
    public int extaType;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public Long getModifyTime() {
        return modifyTime == null ? 0L : modifyTime;
    }
}
