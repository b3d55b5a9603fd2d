/*
 * Static help screen for WPS: it sets the shared header title, shows the back button and otherwise
 * only displays its layout, and back returns to the previous screen.
 */
package com.obrelor.old.router.Anew.Mesh.MeshWPS;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

public class MeshWPSMoreActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_descrip_context)
    TextView tvDesContext;
    @BindView(R.id.tv_descrip_title)
    TextView tvDesTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wps_more);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        headerTitle.setText(R.string.mesh_wps_title);
        btnBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Left empty because this screen sends no requests and so has no presenter.
     */
    @Override
    protected void initPresenter() {

    }
}
