/*
 * Keeps the cloud account's uuid, phone and email. They are set only by the three-argument
 * constructor and there are no setters, so an instance does not change once built.
 */
package com.obrelor.router.network.net.data;

import java.io.Serializable;

/**
 * The cloud account that is logged in, as stored by LocalDataUtils.
 */
public class AccountBean implements Serializable {
    private String uuid;
    private String phone;
    private String email;

    /**
     * Leaves all three fields null, so each getter returns null.
     */
    public AccountBean() {
    }

    public AccountBean(String uuid, String phone, String email) {
        this.uuid = uuid;
        this.phone = phone;
        this.email = email;
    }

    public String getUuid() { return uuid; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
}
