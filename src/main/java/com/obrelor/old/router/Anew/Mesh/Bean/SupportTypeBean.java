package com.obrelor.old.router.Anew.Mesh.Bean;

import java.util.List;

/** The device types the cloud supports, as the cloud lists them (English names). */
public class SupportTypeBean {

    private List<String> en;

    public List<String> getEn() {
        return en;
    }
}
