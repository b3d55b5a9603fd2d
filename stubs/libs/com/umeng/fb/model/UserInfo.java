// Stand-in for Umeng's feedback SDK (com.umeng.fb; not in the served com.umeng.umsdk:common): the user's contact details sent with the feedback.
package com.umeng.fb.model;

import java.util.Map;

public class UserInfo {
    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
