package com.obrelor.router.app.activity;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/** Hears the feedback thread's sync for the feedback screen, which handles it. */
class FeedbackReplyListener implements SyncListener {

    private final FeedbackActivity activity;

    FeedbackReplyListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveDevReply(List<Reply> replies) {
        activity.onReceiveDevReply(replies);
    }

    @Override
    public void onSendUserReply(List<Reply> replies) {
        activity.onSendUserReply(replies);
    }
}
