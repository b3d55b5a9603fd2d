/*
 * Lets the user pick connected hosts to put into a new family group and then saves the group.
 * onCreate loads the host list through the presenter, and showHostList fills the adapter, which
 * keeps the selection. The Done menu is enabled only while at least one host is picked. Saving
 * shows a popup and calls createNewFamilyRule. On success the app moves to FamilyListActivity
 * after a short delay; on failure the popup shows an error.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.SelectDevice;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList.FamilyListActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设备
 */
public class SelectDeviceActivity extends EasyMeshBaseActivity<SelectDevicePresenter> implements SelectDeviceContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_type_tips)
    TextView mTvTips;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.rv_select)
    RecyclerView mRvSelect;

    private SelectDeviceAdapter mAdapter;
    private List<OlHostDev> mHosts;
    private String familyGroupName;
    private Family.familyGroup familyGroup;
    PopupWindow mPopupWindow; //保存提示框
    /**
     * Devices the group already holds; they count against the limit of 30 only on the two model
     * kinds checked in initView.
     */
    private int devNum = 0;
    boolean isMX21 = false;


    @Override
    protected void initPresenter() {
        presenter = new SelectDevicePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_family_select_device);
        ButterKnife.bind(this);
        // True when the router model is non-empty and EMUtils maps it to the Mesh21XEP type; with
        // that true, initView also reads the existing device count.
        isMX21 = !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().model) && EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh21XEP");
        initView();
        // Runs after initView has set the title and menu texts it sizes.
        resizeTitle(mTvTitle, mTvMenu);
        showLoadingDialog();
        presenter.getMainDev();
    }

    private void initView() {
        if(EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model) || isMX21){
            // Only for these models does the existing count come from the intent; for others
            // devNum stays 0 and all 30 places are free.
            devNum = getIntent().getIntExtra("userGroupCount", 0);
        }
        familyGroupName = getIntent().getStringExtra("familyGroupName");
        // The group to add devices to; without it clickSave does nothing.
        familyGroup = (Family.familyGroup) getIntent().getSerializableExtra("familyGroup");
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvMenu.setOnClickListener(this::clickSave);
        mTvTitle.setText(R.string.em_select_device);
        mTvTips.setText(R.string.em_family_host_add_tips);
        mTvMenu.setText(R.string.em_done);
        //菜单字体颜色
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},// 可用
                new int[]{}// 默认
        };
        // States are matched in order, so the enabled entry must come before the empty default.
        // Enabled text uses the app color, disabled text a fixed gray.
        int[] colors = new int[]{getResources().getColor(R.color.em_color), 0xffc0c0c0};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        mTvMenu.setTextColor(colorStateList);
        mTvMenu.setEnabled(false);
        mAdapter = new SelectDeviceAdapter(new ArrayList<>(), mContext);
        mRvSelect.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSelect.setAdapter(mAdapter);
        // The adapter allows picking while already-held plus picked stays below 30: with devNum
        // 25, at most 5 hosts can be picked.
        mAdapter.setSelectNum(devNum, 30);//最多只能选择30个设备
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
        mRvSelect.addItemDecoration(itemDecoration);
        mAdapter.setOnSelectListener(new SelectDeviceAdapter.IOnSelectListener() {
            @Override
            public void onSelect(int num) {
                // Done stays enabled only for a count from 1 to 30; 0 or over 30 disables it, and
                // over 30 also shows the limit toast.
                if(num > 0) {
                    mTvMenu.setEnabled(true);
                    LogUtil.i(TAG, "家长组设备添加数量：" + num);
                    if(num > 30){//最多只能选择30个设备
                        mTvMenu.setEnabled(false);
                        CustomToast.ShowCustomToast(R.string.em_family_host_add_max);
                    }
                } else {
                    mTvMenu.setEnabled(false);
                }
            }
        });

    }

    //保存
    private void clickSave(View view) {
        // A second tap while the save popup shows is ignored, so one save runs at a time.
        if (mPopupWindow != null && mPopupWindow.isShowing()) return;
        List<OlHostDev> selectHost = mAdapter.getSelectHost();
        // Without a selection list or a family group nothing is sent; the menu is enabled again
        // for a retry.
        if(selectHost == null || familyGroup == null){
            mTvMenu.setEnabled(true);
            return;
        }
        mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        //创建新的家长设备组
        presenter.createNewFamilyRule(selectHost, familyGroup, familyGroupName);
    }

    @Override
    public void onBackPressed() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) return;
        super.onBackPressed();
    }

    @Override
    public void showHostList(List<OlHostDev> hosts) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        mHosts = hosts;
        // A null or empty host list shows the empty layout in place of the list; the adapter is
        // still given the list, which resets any selection.
        boolean isEmpty = (mHosts == null || mHosts.size() <= 0);
        mRvSelect.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mEmptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mAdapter.updateDataSet(mHosts);
    }

    @Override
    public void showHostError(int code) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    @Override
    public void showSetSuccess() {
        if (isFinishing()) {
            return;
        }
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // After the success popup and a short delay, the list page opens and this page finishes.
        EMUtils.saveDelay(() -> toNextActivity(FamilyListActivity.class));
    }

    @Override
    public void showSetFailed(int code) {
        if (isFinishing()) {
            return;
        }
        // Only the popup changes; the selection stays, so the user can press Done again.
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class nextActivity) {
        startActivity(new Intent(mContext, nextActivity));
        finish();
    }

    @Override
    public void setPresenter(SelectDeviceContract.IPresenter persenter) {

    }
}
