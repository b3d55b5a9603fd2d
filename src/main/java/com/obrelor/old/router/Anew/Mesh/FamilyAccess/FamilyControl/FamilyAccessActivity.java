/*
 * Shows the router's family access rules as a list and lets the user open a rule, block or unblock
 * it, or add a new group. On every resume it shows a loading dialog and asks the presenter for the
 * group. The presenter answers through showFamilyGroup or showGroupError, which update the empty
 * view, the list and the add icon. The rule list held here is the same list object the presenter
 * fills, so item clicks index the rules it last loaded. A toggle from the adapter goes to
 * presenter.setFamilyGroup, and a flag blocks further toggles until the presenter reports back.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyControl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.Adapter.FamilyAccessAdapter;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.ControlDevice.ControlConnectDeviceActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyNewGroupActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

public class FamilyAccessActivity extends BaseActivity<FamilyContract.familyPresenter>  implements FamilyContract.familyView{

    /**
     * Same list instance the presenter clears and refills; it stays null until the first
     * successful load.
     */
    private List<Family.familyRule> familyRuleList;
    private FamilyAccessAdapter mAdapter;
    private Family.familyGroup familyGroup;
    /**
     * Stops a second block change from being sent while one is in flight; it is cleared on a
     * toggle and set back to true by each presenter callback.
     */
    private boolean isClick = true;

    /**
     * Read from the launching intent and passed on unchanged to every activity opened from here.
     */
    private int type = 0;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.family_access_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.family_access_list)
    RecyclerView mAccessList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_family_access);
        ButterKnife.bind(this);
        initValues();
    }


    @Override
    protected void initPresenter() {
        presenter = new FamilyPresenter(this);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(FamilyContract.familyPresenter persenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means that coming back from the add or edit screens shows their
        // changes.
        showLoadingDialog();
        presenter.getFamilyGroup();
    }

    private void initValues() {
        type = getIntent().getIntExtra( "type", 0);
        tvTitleName.setText(R.string.mesh_setting_family);
        ivBarMenu.setImageResource(R.mipmap.ic_menu_add);
        ivBarMenu.setVisibility(View.GONE);
        // The adapter starts with a null list; rules reach it later through upData.
        mAdapter = new FamilyAccessAdapter(mContext, familyRuleList);
        mAccessList.setLayoutManager(new LinearLayoutManager(mContext));
        mAccessList.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        mAdapter.setRecyclerItemClick((view, position) -> {
            // The bounds check keeps a position from an older layout from indexing past the
            // current list.
            if(position >= 0 && position< familyRuleList.size()){
                Intent intent = new Intent(mContext, ControlConnectDeviceActivity.class);
                Family.familyRule rule = familyRuleList.get(position);
                if (rule != null){
                    intent.putExtra("familyRule",rule);
                    // The index lets the next screen find this rule inside the group.
                    intent.putExtra("familyRuleIndexInFamilyGroup",position);
                    intent.putExtra( "type", type);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setClickListener((isTure, position) -> {
            // Only the first toggle is sent; later ones are ignored until showFamilyGroup,
            // showGroupError or showSetFailed sets the flag back to true.
            if(isClick){
                presenter.setFamilyGroup(isTure,position);
                isClick = false;
            }
        });
    }

    @OnClick({R.id.iv_gray_back, R.id.btn_family_add_group, R.id.iv_bar_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.btn_family_add_group:
                toNextActivity(FamilyNewGroupActivity.class);
                break;
            case R.id.iv_bar_menu:
                // The bar icon opens the new-group screen only while the adapter reports fewer
                // than ten items; at ten or more it shows a limit toast instead.
                boolean isBeyondMaximum = mAdapter.getItemCount() >= 10;
                if (isBeyondMaximum){
                    CustomToast.ShowCustomToast(R.string.mesh_setting_family_max_rule_tip);
                }else {
                    toNextActivity(FamilyNewGroupActivity.class);
                }
                break;
        }
    }

    @Override
    public void toNextActivity(Class activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        // Carries the last loaded group, which is still null if no load has succeeded yet.
        intent.putExtra("familyGroup", familyGroup);
        intent.putExtra( "type", type);
        startActivity(intent);
    }

    @Override
    public void showFamilyGroup(Family.familyGroup familyGroup, List<Family.familyRule> familyRuleList) {
        isClick = true;
        this.familyRuleList = familyRuleList;
        this.familyGroup = familyGroup;
        // The new state is stored even while finishing, but views and the loading dialog are
        // touched only while the activity is still alive.
        if (!isFinishing()){
            if (familyRuleList != null) {
                // For example, an empty list hides the list and the add icon and shows the empty
                // layout; the adapter is not updated in that case because the list is hidden.
                boolean hasData = familyRuleList.size() > 0;
                mEmptyLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);
                mAccessList.setVisibility(hasData ? View.VISIBLE : View.GONE);
                ivBarMenu.setVisibility(hasData ? View.VISIBLE : View.GONE);
                if (hasData) {
                    mAdapter.upData(familyRuleList);
                }
            }
            hideLoadingDialog();
        }
    }

    @Override
    public void showGroupError(int code) {
        isClick = true;
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }

    /**
     * 显示设置失败
     */
    @Override
    public void showSetFailed(int code) {
        isClick = true;
        CustomToast.ShowCustomToast(R.string.common_modify_failed);

    }


}
