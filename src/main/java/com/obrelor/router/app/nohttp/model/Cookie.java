/*
 * Holds a cookie string and a stok string as one mutable pair, both given at construction and
 * replaceable through setters.
 */
package com.obrelor.router.app.nohttp.model;

public class Cookie {


    private String Cookie;
    private String Stok;

    public Cookie(String cookie,String stok){
        this.Cookie = cookie;
        this.Stok = stok;
    }


    public String getCookie() {
        return Cookie;
    }

    public void setCookie(String cookie) {
        Cookie = cookie;
    }

    public String getStok() {
        return Stok;
    }

    public void setStok(String stok) {
        Stok = stok;
    }



}
