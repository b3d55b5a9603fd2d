// Stand-in for Umeng's feedback SDK (com.umeng.fb; not in the served com.umeng.umsdk:common): the entry point: the default conversation and the user info.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
    private static final Conversation DEFAULT_CONVERSATION = new Conversation();
    private static UserInfo sUserInfo;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return DEFAULT_CONVERSATION;
    }

    public UserInfo getUserInfo() {
        return sUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        sUserInfo = userInfo;
    }

    /** Sends the user info; nothing to send it to here, so it is kept locally. */
    public boolean updateUserInfo() {
        return sUserInfo != null;
    }

    /** Syncs the default conversation. */
    public void sync() {
        DEFAULT_CONVERSATION.sync(new SyncListener() {
            @Override
            public void onReceiveDevReply(java.util.List<com.umeng.fb.model.Reply> replies) {
            }

            @Override
            public void onSendUserReply(java.util.List<com.umeng.fb.model.Reply> replies) {
            }
        });
    }
}
