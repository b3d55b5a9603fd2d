// Stand-in for Tencent XG/TPNS push (com.tencent.android.tpush, served by no registry here): a notification the user acted on (action type 0 = opened).
package com.tencent.android.tpush;

import java.io.Serializable;

/**
 * Carries only the action type, title, content and custom content; the XG push class also reports
 * the message id.
 */
public class XGPushClickedResult implements Serializable {
    private final long actionType;
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushClickedResult(long actionType, String title, String content, String customContent) {
        this.actionType = actionType;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult{actionType=" + actionType + ", title=" + title + ", content=" + content + ", customContent=" + customContent + "}";
    }
}
