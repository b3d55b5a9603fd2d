/*
 * A screen offering five device filters that returns the chosen one to the activity that started
 * it. onCreate inflates the layout, binds the views, hides the menu icon and sets the title.
 * onClick maps each tapped option to an integer from 0 to 4, and jumpPreviousPage returns it as
 * the result. A tap on the back arrow only calls onBackPressed.
 */
package com.obrelor.old.router.Anew.Mesh.MSConnectDevices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;

public class MeshFilterDevice extends BaseActivity {

    /**
     * Extra key under which the chosen filter index travels back in the result intent.
     */
    public static final String FILTER_FLAG = "filterFlag";
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.tv_all)
    TextView tvAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_filter_device);
        ButterKnife.bind(this);
        ivBarMenu.setVisibility(View.GONE);
        tvTitle.setText(R.string.mesh_connected_dev_filter);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * The integers passed below are the contract with the calling page, so reordering these cases
     * changes which filter the caller applies.
     */
    @OnClick({R.id.iv_gray_back,R.id.tv_all,R.id.tv_2g,R.id.tv_5g,R.id.tv_wired,R.id.tv_offline})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.tv_all:
                LogUtil.i("skyHuang","tvAll");
                jumpPreviousPage(0);
                break;
            case R.id.tv_2g:
                jumpPreviousPage(1);
                break;
            case R.id.tv_5g:
                jumpPreviousPage(2);
                break;
            case R.id.tv_wired:
                jumpPreviousPage(3);
                break;
            case R.id.tv_offline:
                jumpPreviousPage(4);
                break;
        }
    }

    /**
     * The result is set before finish so that it is delivered to the starting activity; the new
     * Intent carries only the flag.
     */
    private void jumpPreviousPage(int flag) {
        Intent intent = new Intent();
        intent.putExtra(FILTER_FLAG, flag);
        setResult(RESULT_OK, intent);
        finish();
    }
}
