package com.obrelor.old.router.model.usb.usblist;

/** One partition of a USB disk: its disk name, partition label, size and free space in KB, use in per cent ("35%"). */
public class Info {

    private String name;
    /** The disk's device name, which the eject request names. */
    private String devName;
    private String label;
    private String size;
    private String memoryUnuse;
    private String memory;

    public String getName() {
        return name;
    }

    public String getDevName() {
        return devName;
    }

    public String getLabel() {
        return label;
    }

    public String getSize() {
        return size;
    }

    public String getMemoryUnuse() {
        return memoryUnuse;
    }

    public String getMemory() {
        return memory;
    }
}
