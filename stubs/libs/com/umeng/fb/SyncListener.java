// Stand-in for Umeng's feedback SDK (com.umeng.fb; not in the served com.umeng.umsdk:common): the result of a conversation sync.
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {
    /** Replies of the developer received by the sync. */
    void onReceiveDevReply(List<Reply> replies);

    /** The user's replies the sync sent. */
    void onSendUserReply(List<Reply> replies);
}
