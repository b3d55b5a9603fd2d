/*
 * Screen for putting one device into a family rule or moving it between rules. initPresenter
 * builds the presenter from intent extras. The presenter calls refreshLayout with the rule list
 * and the index of the rule the device is in now, or -1 for none, which fills the adapter and
 * marks that row. A tap then asks the presenter to add or switch the device and shows a dialog,
 * and setFamilySuccess closes the dialog and the screen. The add button and the menu icon both
 * forward the received intent to the new-rule screen.
 */
package com.obrelor.old.router.Anew.Mesh.ConnectDevGroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.Adapter.GroupSelecteAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UserInfoMessages;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectActivity extends BaseActivity<GroupSelecteContract.groupPresenter> implements AdapterView.OnItemClickListener,
        GroupSelecteContract.groupContract{

    @BindView(R.id.btn_group_add)
    Button btnGroupAdd;
    private List<Family.familyRule> familyRuleList;
    @BindView(R.id.no_group_layout)
    LinearLayout noGroupLayout;
    @BindView(R.id.select_group_list)
    ListView selectGroupList;
    @BindView(R.id.select_group_layout)
    LinearLayout mGroupLayout;
    private GroupSelecteAdapter mAdapter;
    private int id = 0;
    /**
     * 0 means the hostInfo extra is an Onhosts.hostInfo; any other value means it is a
     * UserInfoMessages.USR_INFO.
     */
    private int type = 0;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    /**
     * Index in familyRuleList of the rule that already holds the device, or -1 when it is in none;
     * set by refreshLayout.
     */
    private int currPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_group_select);
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void initPresenter() {
        type = getIntent().getIntExtra("type", 0);
        Family.familyGroup fGroup = (Family.familyGroup) getIntent().getSerializableExtra("familyGroup");
        Family.UserGroup userGroup = (Family.UserGroup) getIntent().getSerializableExtra("familyUserGrouop");
        // The class of the hostInfo extra depends on type, so the cast in each branch must match
        // what the caller put. Both branches pass the device's address and name plus the two group
        // extras.
        if (0 == type) {
            //Mesh 上线的设备
            Onhosts.hostInfo hostInfo = (Onhosts.hostInfo) getIntent().getSerializableExtra("hostInfo");
            presenter = new GroupSelectePresenter(this, hostInfo.getEthaddr(), hostInfo.getName(),fGroup,userGroup);
        } else {
            UserInfoMessages.USR_INFO userInfo = (UserInfoMessages.USR_INFO) getIntent().getSerializableExtra("hostInfo");
            presenter = new GroupSelectePresenter(this, userInfo.getMac(), userInfo.getDevName(),fGroup,userGroup);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initValues() {
        tvTitleName.setText(R.string.mesh_dev_family_group_select);
        ivBarMenu.setImageResource(R.mipmap.ic_menu_add);
        ivBarMenu.setVisibility(View.GONE);
        selectGroupList.setOnItemClickListener(this);
        mAdapter = new GroupSelecteAdapter(null);
        selectGroupList.setAdapter(mAdapter);
    }

    @OnClick({R.id.btn_group_add, R.id.iv_bar_menu, R.id.iv_gray_back})
    public void onClick(View v) {
        // Reuses the received intent, extras included, retargeted to
        // AddDevToNewFamilyRuleActivity. The back case builds it too but only finishes.
        Intent intent = getIntent();
        intent.setClass(mContext, AddDevToNewFamilyRuleActivity.class);
        switch (v.getId()) {
            case R.id.btn_group_add:
                startActivity(intent);
                break;
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.iv_bar_menu:
                // Ten rules is the cap: with 10 or more, a toast is shown instead of opening the
                // screen. Only this branch adds currPosition to the intent.
                if (familyRuleList != null && familyRuleList.size() >= 10) {
                    CustomToast.ShowCustomToast(R.string.mesh_setting_family_max_rule_tip);
                } else {
                    intent.putExtra("familyRuleIndexInFamilyGroup", currPosition);
                    startActivity(intent);
                }
                break;
            default:
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is marked before any check, so it stays marked even when the device limit below
        // stops the change.
        mAdapter.setSelected(position);
        // Tapping the rule the device is already in sends nothing and just closes the screen.
        if (currPosition == position) {
            finish();
            return;
        }
        Family.familyRule tar = familyRuleList.get(position);
        List<Integer> l = new ArrayList<>();
        l.addAll(tar.getRefUsrIdList());
        // A rule takes at most 20 device ids. For example, with currPosition -1 and 20 ids already
        // in the tapped rule, the toast is shown and neither presenter call is made.
        if (l.size() >= 20) {
            CustomToast.ShowCustomToast(getString(R.string.mesh_family_max_dev));
            return;
        }
        // At -1 the device is in no rule, so the presenter adds it under its stored user id, or a
        // new one. Otherwise its existing id is moved from rule currPosition to the tapped rule.
        if (currPosition == -1) {
            presenter.addDeviceToFamilyRule(position,tar);
            showLoadingDialog();
        } else {
            //switch
            presenter.switchDeviceToOtherFamilyRule(currPosition,position,tar);
            showSaveDialog();
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(GroupSelecteContract.groupPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void setFamilySuccess() {
        // Closes the dialog opened for a switch, then leaves the screen.
        hideSaveDialog();
        finish();
    }

    @Override
    public void refreshLayout(List<Family.familyRule> rule, int currPosition) {
        familyRuleList = rule;
        // A null or empty list shows the no-group layout and hides the menu icon; otherwise the
        // list and the icon are shown.
        if (rule != null && rule.size() > 0) {
            noGroupLayout.setVisibility(View.GONE);
            mGroupLayout.setVisibility(View.VISIBLE);
            ivBarMenu.setVisibility(View.VISIBLE);
        } else {
            noGroupLayout.setVisibility(View.VISIBLE);
            mGroupLayout.setVisibility(View.GONE);
            ivBarMenu.setVisibility(View.GONE);
        }
        // Stored before the adapter is updated, so a later tap is compared against this index.
        // setSelected with -1 leaves every row unchecked.
        this.currPosition = currPosition;
        mAdapter.updata(rule);
        mAdapter.setSelected(this.currPosition);
    }
}
