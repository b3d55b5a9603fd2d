// Stand-in for Tencent XG/TPNS push (com.tencent.android.tpush, served by no registry here): a notification built on the device: title, text, custom content and
// the activity it opens.
package com.tencent.android.tpush;

import java.util.HashMap;

public class XGLocalMessage {
    private String title;
    private String content;
    private HashMap<String, Object> customContent;
    private String activity;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public HashMap<String, Object> getCustomContent() {
        return customContent;
    }

    public void setCustomContent(HashMap<String, Object> customContent) {
        this.customContent = customContent;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
