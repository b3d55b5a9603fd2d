/*
 * Shows a list of ISP types, lets the user pick one, and returns the pick to the calling screen.
 * initValue reads the current mode, secondary mode and a TypeChooseManager from the launching
 * intent. initView fills the list from that manager and checks the current mode. Tapping a row
 * changes only local state; Next builds the result and finishes.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;

public class ISPChooseActivity extends EasyMeshBaseActivity {
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.lv_layout)
    ListView mLvLayout;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    private TypeChooseManager ispManager;
    private int ispMode;
    private int lastMode;
    private int secMode;

    private TypeChooseAdapter mAdapter;

    public static final String KEY_ISP_MANAGER = "key_isp_manager";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_isp);
        ButterKnife.bind(this);
        initValue();
        initView();
    }

    private void initValue() {
        ispMode=getIntent().getIntExtra("KEY_ISP_MODE",0);
        secMode=getIntent().getIntExtra("key_isp_sec_mode",-1);
        // lastMode keeps the mode the screen opened with, so clickNext can tell whether the user
        // changed it.
        lastMode=ispMode;
        // initView calls this manager with no null check, so the caller must supply the extra.
        ispManager = (TypeChooseManager) getIntent().getSerializableExtra(KEY_ISP_MANAGER);
    }

    private void initView(){
        mTvTitle.setText(R.string.em_internet_isp_type);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mLvLayout.addFooterView(new ViewStub(this));
        mAdapter=new TypeChooseAdapter(mContext,ispManager.getTypeString(-1));
        mAdapter.setChecked(ispMode);
        mLvLayout.setAdapter(mAdapter);
        mLvLayout.setOnItemClickListener((parent, view, position, id) -> {
            onClickItem(parent,view,position,id);
        });
        mBtnNext.setOnClickListener(v -> clickNext(v));
    }

    private void clickNext(View view){
        Intent intent=new Intent(mContext, TypeChooseActivity.class);
        // The caller's extras are copied first so untouched keys pass through, and the puts below
        // overwrite only the keys they name.
        intent.putExtras(getIntent());
        intent.putExtra("KEY_ISP_MODE",ispMode);
        //if ISP mode changed, reset secondary mode and type selection
        if(lastMode!=ispMode){
            // For example, opening with mode 2 and picking row 0 sends secondary mode 0 and type
            // -1; picking row 2 again leaves both as received.
            intent.putExtra("key_isp_sec_mode",0);
            intent.putExtra("key_type_choose",-1);
        }
        setResult(60929,intent);
        finish();
    }

    private void onClickItem(AdapterView<?> parent, View v, int position, long id) {
        // The row position is stored as the mode itself, so the list order must match the mode
        // numbering.
        ispMode=position;
        mAdapter.setChecked(position);
    }

    @Override
    protected void initPresenter() {

    }
}
