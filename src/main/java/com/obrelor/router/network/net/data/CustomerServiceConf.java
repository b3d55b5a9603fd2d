/*
 * Holds the contact settings for three support channels: online, phone and email. Each channel has
 * an int status field next to its value. The class is only getters and setters, with no checks on
 * the values.
 */
package com.obrelor.router.network.net.data;

public class CustomerServiceConf {
    /**
     * With the no-argument constructor every status starts at 1, onlineCustomer starts at 1, and
     * the phone and email values start as empty strings rather than null.
     */
    private int onlineCustomerStatus = 1;
    private int onlineCustomer = 1;
    private int phoneCustomerStatus = 1;
    private String phoneCustomer = "";
    private int emailCustomerStatus = 1;
    private String emailCustomer = "";

    public CustomerServiceConf() {
    }

    /**
     * Stores all six arguments exactly as given, so a null phone or email argument stays null; the
     * empty-string defaults only apply to the no-argument constructor.
     */
    public CustomerServiceConf(int onlineCustomerStatus, int onlineCustomer, int phoneCustomerStatus, String phoneCustomer, int emailCustomerStatus, String emailCustomer) {
        this.onlineCustomerStatus = onlineCustomerStatus;
        this.onlineCustomer = onlineCustomer;
        this.phoneCustomerStatus = phoneCustomerStatus;
        this.phoneCustomer = phoneCustomer;
        this.emailCustomerStatus = emailCustomerStatus;
        this.emailCustomer = emailCustomer;
    }

    public int getOnlineCustomerStatus() {
        return onlineCustomerStatus;
    }

    public void setOnlineCustomerStatus(int onlineCustomerStatus) {
        this.onlineCustomerStatus = onlineCustomerStatus;
    }

    public int getOnlineCustomer() {
        return onlineCustomer;
    }

    public void setOnlineCustomer(int onlineCustomer) {
        this.onlineCustomer = onlineCustomer;
    }

    public int getPhoneCustomerStatus() {
        return phoneCustomerStatus;
    }

    public void setPhoneCustomerStatus(int phoneCustomerStatus) {
        this.phoneCustomerStatus = phoneCustomerStatus;
    }

    public String getPhoneCustomer() {
        return phoneCustomer;
    }

    public void setPhoneCustomer(String phoneCustomer) {
        this.phoneCustomer = phoneCustomer;
    }

    public int getEmailCustomerStatus() {
        return emailCustomerStatus;
    }

    public void setEmailCustomerStatus(int emailCustomerStatus) {
        this.emailCustomerStatus = emailCustomerStatus;
    }

    public String getEmailCustomer() {
        return emailCustomer;
    }

    public void setEmailCustomer(String emailCustomer) {
        this.emailCustomer = emailCustomer;
    }
}
