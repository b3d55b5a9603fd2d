// Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push, served by no registry here): the activity a vendor-channel notification opens. When
// started with the extras "title", "summary" and "ext_map" (a HashMap) it passes them to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXT_MAP = "ext_map";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_EXT_MAP)) {
            Object ext = intent.getSerializableExtra(EXTRA_EXT_MAP);
            Map<String, String> map = ext instanceof Map ? (Map<String, String>) ext : new HashMap<>();
            String title = intent.getStringExtra(EXTRA_TITLE);
            String summary = intent.getStringExtra(EXTRA_SUMMARY);
            onSysNoticeOpened(title == null ? "" : title, summary == null ? "" : summary, map);
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
