/*
 * Shows a help page for one of four connection problems, chosen by the integer "help" extra; if
 * the extra is missing it defaults to 0, the no-response page. onCreate binds the views, sets the
 * header and back button, hides the save text and sets up a vertical RecyclerView with dividers.
 * showView then picks the icon, the question text and a pair of cause and solution string arrays.
 * It passes both arrays to a RecyclerConnectHelpAdapter that fills the list.
 */
package com.obrelor.old.router.Anew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.view.recycleviewUtils.DividerItemListDecoration;
import com.obrelor.old.router.view.recycleviewUtils.RecyclerConnectHelpAdapter;

//常见问题界面
public class ConnectHelpActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.connect_help_image)
    ImageView connectHelpImage;
    @BindView(R.id.connect_help_tv_q)
    TextView connectHelpTvQ;
    @BindView(R.id.connect_help_lv_solv)
    RecyclerView connectHelpLvSolv;
    /**
     * Both arrays are loaded from resources in showView and passed to the adapter together.
     */
    private String[] mCauses;//错误原因
    private String[] mSolutions;//解决方案
    private RecyclerConnectHelpAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_help);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.router_help_title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvSave.setVisibility(View.GONE);
        // A vertical list with a divider decoration between items; it is ready before showView
        // sets an adapter.
        connectHelpLvSolv.setLayoutManager(new LinearLayoutManager(mContext));
        connectHelpLvSolv.addItemDecoration(new DividerItemListDecoration(mContext, 1));
        //根据点击的页面加载不同的布局
        showView(getIntent().getIntExtra("help", 0));
    }

    @Override
    protected void initPresenter() {
    }

    //根据帮助类型加载不同的页面
    private void showView(final int helptype) {
        // A value other than 0 to 3 matches no case: the image and question keep their layout
        // defaults and setAdapter receives null, so the list stays empty.
        switch (helptype) {
            case 0://未收到路由器响应
                // Cases 0 and 1 share the same icon; each case builds a new adapter from the
                // arrays it has just loaded.
                connectHelpImage.setImageResource(R.mipmap.ic_error_exclamation_mark);
                connectHelpTvQ.setText(R.string.router_help_no_response);
                mCauses = getResources().getStringArray(R.array.no_remote_response_cause);
                mSolutions = getResources().getStringArray(R.array.no_remote_response_solution);
                mAdapter = new RecyclerConnectHelpAdapter(mCauses, mSolutions, mContext);
                break;
            case 1://认证失败
                connectHelpImage.setImageResource(R.mipmap.ic_error_exclamation_mark);
                connectHelpTvQ.setText(R.string.router_connect_help_auth_failed_android);
                mCauses = getResources().getStringArray(R.array.validation_fails_cause);
                mSolutions = getResources().getStringArray(R.array.validation_fails_solution);
                mAdapter = new RecyclerConnectHelpAdapter(mCauses, mSolutions, mContext);
                break;
            case 2://路由器离线
                connectHelpImage.setImageResource(R.mipmap.ic_error_router_offline);
                connectHelpTvQ.setText(R.string.router_offline_title_android);
                mCauses = getResources().getStringArray(R.array.router_offling_cause);
                mSolutions = getResources().getStringArray(R.array.router_offling_solution);
                mAdapter = new RecyclerConnectHelpAdapter(mCauses, mSolutions, mContext);
                break;
            case 3://WAN口未连接
                connectHelpImage.setImageResource(R.mipmap.setting_guide_icon_no_wan);
                connectHelpTvQ.setText(R.string.router_guide_wan_cable);
                mCauses = getResources().getStringArray(R.array.no_wan_cause);
                mSolutions = getResources().getStringArray(R.array.no_wan_solution);
                mAdapter = new RecyclerConnectHelpAdapter(mCauses, mSolutions, mContext);
                break;
        }
        connectHelpLvSolv.setAdapter(mAdapter);
    }

    /**
     * The constants follow the order of the integer cases in showView, so each ordinal equals a
     * case number, but showView switches only on the int.
     */
    public enum HELPTYPE {
        NO_REMOTE_RESPONSE, VALIDATION_FAILS, ROUTER_OFFINE, NO_WAN
    }
}
