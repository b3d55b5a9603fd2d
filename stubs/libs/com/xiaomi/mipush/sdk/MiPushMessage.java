// Stand-in for Xiaomi MiPush's MiPushMessage (com.xiaomi.mipush.sdk, served by no registry here): one push message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Holds only content, alias, account and topic; MiPush's message also has id, title, description
 * and extras.
 */
public class MiPushMessage implements Serializable {
    private String content;
    private String alias;
    private String userAccount;
    private String topic;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", alias=" + alias + ", userAccount=" + userAccount + ", topic=" + topic + "}";
    }
}
