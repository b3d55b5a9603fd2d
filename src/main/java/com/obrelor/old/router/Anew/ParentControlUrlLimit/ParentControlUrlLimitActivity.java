/*
 * Screen that hosts the URL limit fragment and wires it to a presenter. onCreate sets the layout,
 * binds the header views and then builds the fragment. The parent-control rule arrives as the
 * serializable intent extra "rule" and goes straight to the presenter.
 */
package com.obrelor.old.router.Anew.ParentControlUrlLimit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;

public class ParentControlUrlLimitActivity extends BaseActivity{
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @Override
    protected void initPresenter() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment);
        ButterKnife.bind(this);
        initHeader();
        initFragment();
    }

    private void initFragment() {
        // After recreation the fragment manager has already restored the fragment under the tag
        // "url", so it is reused rather than a second one added.
        BlackAndWhiteListFragment fragment = (BlackAndWhiteListFragment) getSupportFragmentManager().findFragmentByTag("url");
        boolean restored = fragment != null;
        if (!restored) fragment = new BlackAndWhiteListFragment();
        // A fresh presenter is made each time, including after a restore; its constructor hands
        // itself to the fragment, so the result needs no variable.
        new ParentBlackAndWhiteListPresnete(fragment,(UcMParentControl.parent_control_rule) getIntent().getSerializableExtra("rule"));
        // Only a newly made fragment is added; adding a restored one again would stack two copies
        // in the container.
        if (!restored) getSupportFragmentManager().beginTransaction()
                .add(R.id.id_base_contain,fragment,"url")
                .commitAllowingStateLoss();
    }

    private void initHeader() {
        headerTitle.setText(R.string.router_devlist_family_url_limit);
        btnBack.setOnClickListener(v -> {onBackPressed();});
        // The save button is hidden because changes are sent as they are made.
        tvSave.setVisibility(View.GONE);
    }

}
