// Stand-in for Umeng's feedback SDK (com.umeng.fb; not in the served com.umeng.umsdk:common): the feedback thread. No feedback service exists here:
// sync marks the user's pending replies as sent and reports them, with no developer reply, on the main thread.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {
    /** Told when the thread changes. */
    public interface OnChangeListener {
        void onChange();
    }

    private final List<Reply> replies = new ArrayList<>();
    private final List<Reply> pending = new ArrayList<>();
    private OnChangeListener onChangeListener;

    public synchronized void addUserReply(String content) {
        Reply reply = new Reply(content, Reply.TYPE_USER_REPLY);
        replies.add(reply);
        pending.add(reply);
        if (onChangeListener != null) onChangeListener.onChange();
    }

    public synchronized List<Reply> getReplyList() {
        return Collections.unmodifiableList(new ArrayList<>(replies));
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    public void sync(SyncListener listener) {
        final List<Reply> sent;
        synchronized (this) {
            sent = new ArrayList<>(pending);
            pending.clear();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onReceiveDevReply(new ArrayList<>());
            listener.onSendUserReply(sent);
        });
    }
}
