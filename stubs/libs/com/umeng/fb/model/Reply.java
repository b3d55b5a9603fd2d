// Stand-in for Umeng's feedback SDK (com.umeng.fb; not in the served com.umeng.umsdk:common): one message of a conversation.
package com.umeng.fb.model;

public class Reply {
    public static final String TYPE_USER_REPLY = "user_reply";
    public static final String TYPE_DEV_REPLY = "dev_reply";

    public final String content;
    public final String type;
    public final long createdAt;

    public Reply(String content, String type) {
        this.content = content;
        this.type = type;
        this.createdAt = System.currentTimeMillis();
    }
}
