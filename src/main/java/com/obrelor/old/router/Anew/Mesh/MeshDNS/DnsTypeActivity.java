/*
 * Lets the user choose automatic or manual DNS for one WAN port and returns that choice to the
 * caller. The starting choice comes from the AutoType intent extra and is shown by checking the
 * matching radio button. Tapping a row checks its button, and the change handler unchecks the
 * other, updates isAuto and, once a row has been tapped, returns RESULT_OK with isAuto under the
 * same AutoType key and closes.
 */
package com.obrelor.old.router.Anew.Mesh.MeshDNS;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

public class DnsTypeActivity extends BaseActivity {
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.mesh_dns_auto_icon)
    RadioButton autoRadio;
    @BindView(R.id.manual_layout)
    RelativeLayout manualLayout;
    @BindView(R.id.mesh_dns_manual_icon)
    RadioButton manualRadio;
    @BindView(R.id.auto_layout)
    RelativeLayout autoLayout;

    private boolean isAuto;//是否自动获取DNS信息
    private int mType;
    /**
     * Stays true until a row is tapped, so the check made in initView, which fires
     * onCheckedChanged because binding happens first, does not close the screen.
     */
    private boolean isFirst;

    /**
     * Intent extra keys: the port request code arrives under DNSType, and the auto flag both
     * arrives and goes back under AutoType.
     */
    private String mIntentFlag = "DNSType", mAutoType = "AutoType";
    private static final boolean AUTO = true;
    private static final boolean MANUAL = false;

    private static final int WAN1_REQCODE = 1001;
    private static final int WAN2_REQCODE = 1002;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_dns_type);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        tvBarMenu.setVisibility(View.INVISIBLE);
        tvTitleName.setText(R.string.mesh_dns_select_title);
        // Without extras the port defaults to the WAN1 code and the choice to automatic.
        mType = getIntent().getIntExtra(mIntentFlag, WAN1_REQCODE);
        isAuto = getIntent().getBooleanExtra(mAutoType, true);
        isFirst = true;
        if (isAuto) autoRadio.setChecked(true);
        else manualRadio.setChecked(true);
    }

    @OnClick({R.id.iv_gray_back, R.id.auto_layout, R.id.manual_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_layout:
                isFirst = false;
                // Only an unchecked button is set, so tapping the row already selected changes
                // nothing and the screen stays open.
                if (!autoRadio.isChecked()) autoRadio.setChecked(true);
                break;
            case R.id.manual_layout:
                isFirst = false;
                if (!manualRadio.isChecked()) manualRadio.setChecked(true);
                break;
            case R.id.iv_gray_back:
                onBackPressed();
                break;
        }
    }

    @OnCheckedChanged({R.id.mesh_dns_manual_icon, R.id.mesh_dns_auto_icon})
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Unchecked events are ignored, including the one changeItem causes when it clears the
        // other button.
        if (!isChecked) return;
        changeItem(v.getId());
    }

    private void changeItem(int checkedId) {

        switch (checkedId) {
            case R.id.mesh_dns_manual_icon:
                // Clearing the other button here keeps exactly one of the two selected.
                autoRadio.setChecked(false);
                isAuto = false;
                break;
            case R.id.mesh_dns_auto_icon:
                manualRadio.setChecked(false);
                isAuto = true;
                break;
        }
        // setResult comes before onBackPressed so the caller receives RESULT_OK with the chosen
        // flag.
        if (!isFirst) {
            Intent intent = new Intent();
            intent.putExtra(mAutoType, isAuto);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }
}
