/*
 * Holds an Advance.FileUpload message in a private field, reachable through its getter and setter.
 * It is null until set.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class Protocal2355Parser extends BaseProtoBufParser {

    private Advance.FileUpload fileUpload;

    public Advance.FileUpload getFileUpload() {
        return fileUpload;
    }

    public void setFileUpload(Advance.FileUpload fileUpload) {
        this.fileUpload = fileUpload;
    }
}
