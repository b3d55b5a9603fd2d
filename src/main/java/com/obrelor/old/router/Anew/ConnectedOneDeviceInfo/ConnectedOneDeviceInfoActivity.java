/*
 * Shows the details of one connected device by hosting a fragment and wiring a presenter to it
 * with the "mac" intent extra. onCreate inflates the layout, binds and sets up the header, then
 * either reuses the fragment found under the tag "infoFragment" or creates one. A presenter is
 * built for that fragment either way, so the fragment has a presenter to start when it resumes.
 */
package com.obrelor.old.router.Anew.ConnectedOneDeviceInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

public class ConnectedOneDeviceInfoActivity extends BaseActivity<ConnectedOneDeviceInfoConstract.OneDeviceInfoPresente> {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_connected_one_device_info);
        // Binding has to come after setContentView so the header views exist; initHeader uses
        // these fields right after.
        ButterKnife.bind(this);
        initHeader();
        initFragment();
    }

    /**
     * Left empty because the presenter needs the fragment as its view, so it is built in
     * initFragment instead.
     */
    @Override
    protected void initPresenter() {

    }

    private void initFragment() {
        // Looking up by tag finds the fragment the FragmentManager kept after a recreation, so a
        // second copy is not stacked in the container.
        ConnectedOneDeviceInfoFragment fragment = (ConnectedOneDeviceInfoFragment)
                getSupportFragmentManager().findFragmentByTag("infoFragment");
        boolean restored = fragment != null;
        if (!restored) {
            fragment = new ConnectedOneDeviceInfoFragment();
        }
        // the presenter registers itself with the fragment
        new ConnectedOneDeviceInfoPresente(fragment
                        ,getIntent().getStringExtra("mac"));
        // Only a new fragment is added; a restored one already sits in the container under the
        // same tag.
        if (!restored) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.id_connect_one_device_contain,fragment
                            ,"infoFragment").commitAllowingStateLoss();
        }
    }

    private void initHeader() {
        headerTitle.setText(R.string.router_devlist_info);
        btnBack.setOnClickListener(view -> onBackPressed());
        // The save action is hidden because this screen only displays data.
        tvSave.setVisibility(View.GONE);
    }
}
