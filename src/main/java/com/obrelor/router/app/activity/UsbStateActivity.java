/*
 * Shows a fixed USB status page whose header hides the save button and whose back button acts like
 * the system back key.
 */
package com.obrelor.router.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;

public class UsbStateActivity extends BaseActivity implements View.OnClickListener {

    private Button saveButton;
    private ImageButton backButton;
    private TextView titleView;

    private void initViews() {
        saveButton = (Button) findViewById(R.id.btn_save);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.header_title);
        backButton.setOnClickListener(this);
        saveButton.setVisibility(View.INVISIBLE);
        titleView.setText(R.string.usb_header);
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any other id falls through to the empty
        // default.
        switch (v.getId()) {
        case R.id.btn_back:
            onBackPressed();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usbstate);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
