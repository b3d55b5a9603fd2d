/*
 * Holds the time zone lists that Gson parses from the bundled timezone.json, one list per language
 * key, plus the TimezoneBean entry type. Gson fills fields by their names, so each JSON key must
 * match a field name. The activity picks one list through these getters by language code and
 * matches its entries by hour offset.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTimeZone;

import java.util.List;

public class TimezoneListBean {
    /**
     * tw : []
     * tr : []
     * ident : []
     * it : []
     * hu : []
     * es : []
     * ro : []
     * cz : []
     * ko : []
     * fr : []
     * ru : []
     * de : []
     * pl : []
     * br : []
     * cn : []
     * en : []
     */

    private List<TimezoneBean> tw;
    private List<TimezoneBean> tr;
    /**
     * Read and written through getId and setId, which the activity uses for the id language code.
     * As a Gson field, its JSON key is ident.
     */
    private List<TimezoneBean> ident;
    private List<TimezoneBean> it;
    private List<TimezoneBean> hu;
    private List<TimezoneBean> es;
    private List<TimezoneBean> ro;
    private List<TimezoneBean> cz;
    private List<TimezoneBean> ko;
    private List<TimezoneBean> fr;
    private List<TimezoneBean> ru;
    private List<TimezoneBean> de;
    private List<TimezoneBean> pl;
    private List<TimezoneBean> br;
    /**
     * Returned for the zh language code.
     */
    private List<TimezoneBean> cn;
    /**
     * Fallback list for any language code the activity does not map.
     */
    private List<TimezoneBean> en;

    public List<TimezoneBean> getTw() {
        return tw;
    }

    public void setTw(List<TimezoneBean> tw) {
        this.tw = tw;
    }

    public List<TimezoneBean> getTr() {
        return tr;
    }

    public void setTr(List<TimezoneBean> tr) {
        this.tr = tr;
    }

    public List<TimezoneBean> getId() {
        return ident;
    }

    public void setId(List<TimezoneBean> id) {
        this.ident = id;
    }

    public List<TimezoneBean> getIt() {
        return it;
    }

    public void setIt(List<TimezoneBean> it) {
        this.it = it;
    }

    public List<TimezoneBean> getHu() {
        return hu;
    }

    public void setHu(List<TimezoneBean> hu) {
        this.hu = hu;
    }

    public List<TimezoneBean> getEs() {
        return es;
    }

    public void setEs(List<TimezoneBean> es) {
        this.es = es;
    }

    public List<TimezoneBean> getRo() {
        return ro;
    }

    public void setRo(List<TimezoneBean> ro) {
        this.ro = ro;
    }

    public List<TimezoneBean> getCz() {
        return cz;
    }

    public void setCz(List<TimezoneBean> cz) {
        this.cz = cz;
    }

    public List<TimezoneBean> getKo() {
        return ko;
    }

    public void setKo(List<TimezoneBean> ko) {
        this.ko = ko;
    }

    public List<TimezoneBean> getFr() {
        return fr;
    }

    public void setFr(List<TimezoneBean> fr) {
        this.fr = fr;
    }

    public List<TimezoneBean> getRu() {
        return ru;
    }

    public void setRu(List<TimezoneBean> ru) {
        this.ru = ru;
    }

    public List<TimezoneBean> getDe() {
        return de;
    }

    public void setDe(List<TimezoneBean> de) {
        this.de = de;
    }

    public List<TimezoneBean> getPl() {
        return pl;
    }

    public void setPl(List<TimezoneBean> pl) {
        this.pl = pl;
    }

    public List<TimezoneBean> getBr() {
        return br;
    }

    public void setBr(List<TimezoneBean> br) {
        this.br = br;
    }

    public List<TimezoneBean> getCn() {
        return cn;
    }

    public void setCn(List<TimezoneBean> cn) {
        this.cn = cn;
    }

    public List<TimezoneBean> getEn() {
        return en;
    }

    public void setEn(List<TimezoneBean> en) {
        this.en = en;
    }

    /**
     * One selectable zone: an hour and minute offset plus a display location.
     */
    public static class TimezoneBean {
        /**
         * Public, so the activity compares it directly; the activity's name lookup matches on this
         * field alone.
         */
        public int tzHour;
        public int tzMin;

        /**
         * Display name the activity shows when the router's record has no location of its own.
         */
        public String location;

        public int getTzHour() {
            return tzHour;
        }

        public void setTzHour(int tzHour) {
            this.tzHour = tzHour;
        }

        public int getTzMin() {
            return tzMin;
        }

        public void setTzMin(int tzMin) {
            this.tzMin = tzMin;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
