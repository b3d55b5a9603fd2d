package com.obrelor.old.router.Anew.Mesh.Bean;

/**
 * The cloud's text of the routers it manages (display_document/supported_cloud_manage_router), one
 * per language; the personal centre shows the one of the app's language.
 */
public class SupportTypeBean {

    private String ch;
    private String cht;
    private String ru;
    private String de;
    private String uk;
    private String en;

    public String getCh() {
        return ch;
    }

    public String getCht() {
        return cht;
    }

    public String getRu() {
        return ru;
    }

    public String getDe() {
        return de;
    }

    public String getUk() {
        return uk;
    }

    public String getEn() {
        return en;
    }
}
