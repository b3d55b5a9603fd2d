package com.obrelor.old.router.Anew.G0.ConnectDevGroup;
import com.obrelor.router.network.net.NetWorkUtils;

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

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.adapter.GroupSelecteAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lets the user put the device with the passed MAC into a family group, or move it from the group
 * it is in now to another one. Groups live in mFamilyRules, and each group lists member ids in
 * refUsrId.
 */
public class GroupSelectActivity extends BaseActivity<GroupSelecteContract.groupPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener,GroupSelecteContract.groupContract{
    @BindView(R.id.btn_group_add)
    Button btnGroupAdd;
    @BindView(R.id.no_group_layout)
    LinearLayout noGroupLayout;
    @BindView(R.id.select_group_list)
    ListView selectGroupList;
    @BindView(R.id.select_group_layout)
    LinearLayout mGroupLayout;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    private GroupSelecteAdapter mAdapter;
    private List<Family.familyRule> mFamilyRules;
    private List<Family.DeviceInfo> allDev = new ArrayList<Family.DeviceInfo>();
    private List<Integer> mAllUserId = new ArrayList<Integer>();
    private List<Integer> mCanUseUserId = new ArrayList<Integer>();
    /**
     * -1 means the device is in no group. Otherwise it is the index in mFamilyRules of the group
     * that holds devId.
     */
    private int currPosition = -1;
    private int alterPosition = -1;
    private String mac;
    private int devId = -1;
    /**
     * Holds the first free id taken from mCanUseUserId, not a maximum.
     */
    private int maxId = 0;
    private int id = 0;
    private Family.familyRule curRule;
    private Family.familyRule alterRule;
    private Family.familyGroup mPendingFamilyGroup;
    private G0.USR_INFO usrInfoList;
    private String devName;
    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_group_select);
        ButterKnife.bind(this);
        // type 0 gives the device a new id from the free pool. Any other type uses the "id" extra,
        // and type 1 also carries a USR_INFO under "ONE".
        type = getIntent().getIntExtra("type",0);
        if (type == 1) {
            usrInfoList = (G0.USR_INFO) getIntent().getSerializableExtra("ONE");
        }
        id = getIntent().getIntExtra("id",0);
        mac = getIntent().getStringExtra("MAC");
        devName = getIntent().getStringExtra("NAME");
        initValues();
    }

    @Override
    protected void initPresenter() {
        presenter = new GroupSelectePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initValues() {
        allDev = NetWorkUtils.getInstence().getAllDev();
        if (allDev == null) {
            allDev = new ArrayList<Family.DeviceInfo>();
        }
        mFamilyRules = NetWorkUtils.getInstence().getFamilyRules();
        tvTitleName.setText(R.string.mesh_dev_family_group_select);
        ivGrayBack.setOnClickListener(this);
        ivBarMenu.setImageResource(R.mipmap.ic_menu_add);
        ivBarMenu.setVisibility(View.GONE);
        ivBarMenu.setOnClickListener(this);
        btnGroupAdd.setOnClickListener(this);
        selectGroupList.setOnItemClickListener(this);
        mAdapter = new GroupSelecteAdapter(mFamilyRules,mContext);
        selectGroupList.setAdapter(mAdapter);
        init();
    }

    @Override
    public void onClick(View v) {
        // One intent serves both add paths. The back button never uses it.
        Intent intent = new Intent(mContext, AddNewGroupActivity.class);
        switch (v.getId()) {
            case R.id.btn_group_add:
                // 添加分组按钮的监听
                intent.putExtra("type", type);
                intent.putExtra("INFO", usrInfoList);
                startActivity(intent);
                break;
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.iv_bar_menu:
                intent.putExtra("GROUP_FLAG", true);
                intent.putExtra("POSITION", currPosition);
                intent.putExtra("type", type);
                intent.putExtra("INFO", usrInfoList);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        alterPosition = position;
        mAdapter.setSelected(position);
        mAdapter.notifyDataSetInvalidated();
        // Tapping the current group changes nothing, so the screen just closes without a request.
        if (currPosition == alterPosition) {
            finish();
        } else if (currPosition == -1) {
            addDevice();
        } else {
            moveDevice();
        }
    }

    private void moveDevice() {
        alterRule = mFamilyRules.get(alterPosition);
        List<Integer> list = new ArrayList<>();
        list.addAll(alterRule.getRefUsrIdList());
        // A group holds at most 20 ids. The count is taken before adding, so a group with 19 still
        // accepts one more.
        if (list.size() >= 20) {
            CustomToast.ShowCustomToast(getString(R.string.mesh_family_max_dev));
        } else {
            showSaveDialog();
            // Only the listed fields carry over to the rebuilt rule. A field added to familyRule
            // must be copied here too, or it is lost on save.
            list.add(devId);
            Family.familyRule famRuleChecked = Family.familyRule.newBuilder()
                    .setId(alterRule.getId())
                    .setName(alterRule.getName())
                    .setTmGrpEnable(alterRule.getTmGrpEnable())
                    .setBlock(alterRule.getBlock())
                    .addAllRefTmId(alterRule.getRefTmIdList())
                    .addAllRefUsrId(list)
                    .build();
            // Rules are rebuilt rather than edited, so the new one goes back at the same index to
            // keep the list order.
            mFamilyRules.remove(alterPosition);
            mFamilyRules.add(alterPosition, famRuleChecked);


            //从原来规则中删除
            List<Integer> ids = curRule.getRefUsrIdList();
            // The list from the rule cannot be changed, so a copy is edited. The iterator removes
            // every occurrence of devId, not just the first.
            List<Integer> curIds = new ArrayList<>();

            curIds.addAll(ids);
            for (Iterator<Integer> it = curIds.iterator(); it.hasNext(); ) {
                int id = it.next();
                if (id == devId) {
                    it.remove();
                }
            }
            Family.familyRule famRuleCurChecked = Family.familyRule.newBuilder()
                    .setId(curRule.getId())
                    .setName(curRule.getName())
                    .setBlock(curRule.getBlock())
                    .setTmGrpEnable(curRule.getTmGrpEnable())
                    .addAllRefTmId(curRule.getRefTmIdList())
                    .addAllRefUsrId(curIds)
                    .build();
            mFamilyRules.remove(currPosition);
            mFamilyRules.add(currPosition, famRuleCurChecked);

            // Both changed rules go out together in one whole-group request. The screen closes
            // only on its success callback.
            Family.familyGroup mfamilyGroup = Family.familyGroup.newBuilder()
                    .addAllFamilyRule(mFamilyRules)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            presenter.setFamilGroup(mfamilyGroup);
        }
    }

    private void addDevice() {
        Family.familyRule familyRule = mFamilyRules.get(alterPosition);
        List<Integer> list = new ArrayList<>();
        list.addAll(familyRule.getRefUsrIdList());
        if (list.size() >= 20) {
            CustomToast.ShowCustomToast(getString(R.string.mesh_family_max_dev));
        } else {
            showLoadingDialog();
            // Takes the lowest free id. If all ids 0 to 199 are in use, the pool is empty and
            // get(0) throws.
            maxId = mCanUseUserId.get(0);
            Family.UserGroup group;
            if (devId != -1) {
                // The device already has a record, so only its existing id joins the group.
                list.add(devId);
            } else if (type == 0) {
                Family.DeviceInfo deviceInfo = Family.DeviceInfo.newBuilder()
                        .setId(maxId)
                        .setEthaddr(mac)
                        .setName(devName)
                        .build();
                // The new device record joins the full device list, which is sent whole as the
                // user group.
                allDev.add(deviceInfo);
                list.add(maxId);
            } else {
                Family.DeviceInfo deviceInfo = Family.DeviceInfo.newBuilder()
                        .setId(id)
                        .setEthaddr(mac)
                        .setName(devName)
                        .build();
                allDev.add(deviceInfo);
                list.add(id);
            }

            group = Family.UserGroup.newBuilder()
                    .addAllDev(allDev)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            Family.familyRule fname = Family.familyRule.newBuilder()
                    .setBlock(familyRule.getBlock())
                    .setTmGrpEnable(familyRule.getTmGrpEnable())
                    .setName(familyRule.getName())
                    .setId(familyRule.getId())
                    .addAllRefTmId(familyRule.getRefTmIdList())
                    .addAllRefUsrId(list)
                    .build();
            mFamilyRules.remove(alterPosition);
            mFamilyRules.add(alterPosition, fname);
            Family.familyGroup mfamilyGroup = Family.familyGroup.newBuilder()
                    .addAllFamilyRule(mFamilyRules)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            // The family group is sent once the user group is saved. Only the family group
            // success finishes the screen.
            mPendingFamilyGroup = mfamilyGroup;
            presenter.setUserGroup(group);
        }
    }

    @Override
    public void setPresenter(GroupSelecteContract.groupPresenter persenter) {

    }

    @Override
    public void setFamilySuccess() {
        hideSaveDialog();
        finish();
    }

    @Override
    public void setUserSuccess() {
        presenter.setFamilGroup(mPendingFamilyGroup);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {
        hideLoadingDialog();
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
    }
    public void init() {
        if (mFamilyRules != null && mFamilyRules.size()>0) {
            noGroupLayout.setVisibility(View.GONE);
            mGroupLayout.setVisibility(View.VISIBLE);
            ivBarMenu.setVisibility(View.VISIBLE);
        } else {
            noGroupLayout.setVisibility(View.VISIBLE);
            mGroupLayout.setVisibility(View.GONE);
            ivBarMenu.setVisibility(View.GONE);
        }
        // The adapter gets the list even when it is empty or null, so the old rows are replaced.
        mAdapter.updata(mFamilyRules);
        // devId is the id of the first device whose MAC matches, or stays -1 if none does. The
        // "MAC" extra must be non-null whenever allDev is.
        if (allDev != null) {
            for (Family.DeviceInfo device : allDev) {
                if (mac.equals(device.getEthaddr())) {
                    devId = device.getId();
                    break;
                }
            }
        }
        mAllUserId = new ArrayList<Integer>();
        mCanUseUserId = new ArrayList<Integer>();
        //全部设备在用id
        if (allDev != null) {
            for (Family.DeviceInfo item : allDev) {
                int userId = item.getId();
                mAllUserId.add(userId);
            }
            // Free ids are 0 to 199 minus those in use. For example, with ids {0, 1, 3} in use the
            // pool starts 2, 4, 5, and addDevice takes 2.
            for (int i = 0; i < 200; i++) {
                if (!mAllUserId.contains(i)) {
                    mCanUseUserId.add(i);
                }
            }
        }
        if (mFamilyRules != null && mFamilyRules.size()>0){
            // The first group listing devId becomes the current group. Later matches are ignored.
            for (Family.familyRule rule:mFamilyRules) {
                if (rule.getRefUsrIdList().contains(devId)) {
                    curRule = rule;
                    currPosition = mFamilyRules.indexOf(rule);
                    break;
                }
            }
            // With no match this selects -1, so no row is marked.
            mAdapter.setSelected(currPosition);
            mAdapter.notifyDataSetInvalidated();
        }
    }
}
