/*
 * Lets the user name a new family group and saves it for the current host device. initData reads
 * the device list, rule list and current host from FamilyDataHolder, then computes the free device
 * ids (0-199) and rule ids (0-9). When GROUP_FLAG is set with a valid POSITION, saving removes the
 * host from the rule at that position and puts it in a new rule. Otherwise the host is first added
 * as a new device and then placed in a new rule. Both paths send the complete rule list to the
 * presenter as one family group, and a successful save opens the device info screen and closes
 * this one.
 */
package com.obrelor.router.app.activity.Anew.Mesh.ConnectDevGroup;

import com.obrelor.router.network.net.util.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.OneDeviceInfoActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddNewGroupActivity extends BaseActivity<AddNewGroupContract.AddNewGroupPresenter>
        implements View.OnClickListener, AddNewGroupContract.AddNewGroupView {
    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @Bind(R.id.btn_save_new_group)
    Button btnSaveNewGroup;
    @Bind(R.id.et_set_group_name)
    EditText mSetName;
    /**
     * Taken from the GROUP_FLAG extra; together with a POSITION other than -1, it selects
     * saveToExistingGroup.
     */
    private boolean groupFlag;
    private int position;
    /**
     * Filled once by loadAvailableIds in ascending order, so index 0 is always the smallest unused
     * id, and new rules and devices take that one.
     */
    private List<Integer> availableRuleIds = new ArrayList<>();
    private List<Integer> availableUserIds = new ArrayList<>();
    private int ruleId = 0;
    private int userId = 0;
    /**
     * Count of rules at load time. A save is refused once it reaches 10, the same number as the
     * rule ids 0-9.
     */
    private int ruleCount = 0;
    private String groupName = "";
    private List<Family.familyRule> ruleList;
    private List<Family.DeviceInfo> deviceList;
    private Onhosts.hostInfo currentHost;
    private Family.familyRule currentRule;
    private int deviceId;

    /**
     * Strips every ';' from the text and returns other text unchanged.
     */
    private String removeSemicolon(String str){
        if(str.contains(";")){
            str = str.replaceAll(";","");
        }
        return str;
    }

    /**
     * True when the name has at least one non-whitespace character: "  " gives false and " a "
     * gives true.
     */
    private boolean isNotBlank(String groupName) {
        String s = groupName.replaceAll("\\s", "");
        if (s.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_add_new_group);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        deviceList = FamilyDataHolder.getDeviceList();
        ruleList = FamilyDataHolder.getRuleList();
        ruleCount = ruleList.size();
        tvBarMenu.setVisibility(View.GONE);
        tvTitleName.setText(R.string.group_select_add_new);
        btnSaveNewGroup.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);

        currentHost = FamilyDataHolder.getCurrentHost();
        groupFlag = getIntent().getBooleanExtra("GROUP_FLAG", false);
        position = getIntent().getIntExtra("POSITION", -1);
        // Must run after deviceList and ruleList are assigned, because it scans both to find free
        // ids.
        loadAvailableIds();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_save_new_group:
                groupName = mSetName.getText().toString();
                // The rule limit is checked before the blank-name test. Only when both pass is the
                // loading dialog shown and one of the two save paths started.
                if (ruleCount >= 10) {
                    CustomToast.ShowCustomToast(R.string.family_acc_max_num);
                } else if (!isNotBlank(groupName)) {
                    CustomToast.ShowCustomToast(R.string.faimly_group_name_rule);
                } else {
                    showLoadingDialog();
                    if (groupFlag && position != -1) {
                        saveToExistingGroup();
                    } else {
                        createNewGroup();
                    }

                }
                break;
            case R.id.iv_gray_back:
                finish();
                break;

        }
    }

    private void saveToExistingGroup() {
        currentRule = ruleList.get(position);
        // Finds the host's device id by matching ethaddr. If several devices match, the last one
        // wins; if none does, deviceId keeps its earlier value, which is 0 at first.
        for (Family.DeviceInfo devInfo : deviceList) {
            if (currentHost.getEthaddr().equals(devInfo.getEthaddr())) {
                deviceId = devInfo.getId();
            }
        }
        List<Integer> uidList = new ArrayList<>();
        uidList.addAll(currentRule.getRefUsrIdList());
        // Works on a copy of the rule's user ids and drops every entry equal to deviceId through
        // the iterator. Removing this way avoids a ConcurrentModificationException.
        for (Iterator<Integer> iterator = uidList.iterator(); iterator.hasNext(); ) {
            Integer userRefId = iterator.next();
            if (userRefId == deviceId) {
                iterator.remove();
            }
        }
        // The old rule is replaced at the same index by a rebuilt copy whose only change is the
        // user id list, so the order of the other rules is kept.
        ruleList.remove(position);
        Family.familyRule familyRule = Family.familyRule.newBuilder()
                .setId(currentRule.getId())
                .setName(currentRule.getName())
                .setBlock(currentRule.getBlock())
                .setTmGrpEnable(currentRule.getTmGrpEnable())
                .addAllRefTmId(currentRule.getRefTmIdList())
                .addAllRefUsrId(uidList)
                .build();
        ruleList.add(position, familyRule);
        // The new rule takes the smallest free rule id, has no time rules, is not blocked, has the
        // host as its only member, and is appended at the end.
        ruleId = availableRuleIds.get(0);
        List<Integer> rid = new ArrayList<>();
        Family.familyRule rule = Family.familyRule.newBuilder()
                .setBlock(false)
                .setId(ruleId)
                .setName(groupName)
                .addAllRefTmId(rid)
                .addRefUsrId(deviceId)
                .setTmGrpEnable(false)
                .build();
        ruleList.add(rule);
        Family.familyGroup build = Family.familyGroup.newBuilder()
                .setTimestamp(System.currentTimeMillis())
                .addAllFamilyRule(ruleList)
                .build();
        presenter.saveFamilyGroup(build);
    }

    private void createNewGroup() {
        // The host becomes a device with the smallest free device id. The full device list is
        // saved as a user group before the rule that refers to that id is built.
        userId = availableUserIds.get(0);
        Family.DeviceInfo di = Family.DeviceInfo.newBuilder()
                .setEthaddr(currentHost.getEthaddr())
                .setName(currentHost.getName())
                .setId(userId)
                .build();
        deviceList.add(di);
        Family.UserGroup ug = Family.UserGroup.newBuilder()
                .addAllDev(deviceList)
                .setTimestamp(System.currentTimeMillis())
                .build();
        presenter.saveUserGroup(ug);
        List<Integer> timeId = new ArrayList<>();
        List<Integer> uId = new ArrayList();
        uId.add(userId);
        ruleId = availableRuleIds.get(0);
        Family.familyRule rule = Family.familyRule.newBuilder()
                .setBlock(false)
                .setId(ruleId)
                .setName(groupName)
                .addAllRefTmId(timeId)
                .addAllRefUsrId(uId)
                .setTmGrpEnable(false)
                .build();
        ruleList.add(rule);
        Family.familyGroup familyGroup = Family.familyGroup.newBuilder()
                .addAllFamilyRule(ruleList)
                .setTimestamp(System.currentTimeMillis())
                .build();
        presenter.saveFamilyGroup(familyGroup);
    }

    @OnTextChanged(value = {R.id.et_set_group_name}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Cuts the text from the index Utils.editTextFilter returns for limit 32, then drops
        // semicolons. Each of these edits re-enters this method, and the repeat pass finds nothing
        // left to change, so it stops.
        editable.delete(Utils.editTextFilter(32, editable.toString()), editable.length());
        String textStr = mSetName.getText().toString();
        String str = removeSemicolon(textStr);
        if(!textStr.equals(str)){
            mSetName.setText(str);
            // Places the cursor after the last character of the cleaned text once setText has
            // replaced it.
            mSetName.setSelection(str.length());
        }
        // Only an empty field disables save. Text made of spaces keeps the button enabled and is
        // rejected by isNotBlank on click.
        if (TextUtils.isEmpty(str)) {
            btnSaveNewGroup.setEnabled(false);
        } else {
            btnSaveNewGroup.setEnabled(true);
        }
    }

    @Override
    public void onSaveSuccess() {
        hideLoadingDialog();
        navigateTo(OneDeviceInfoActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void showMessage(int messageId) {

    }

    @Override
    public void showErrorMessage(int res) {

    }

    @Override
    public void showStatus(int status) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setPresenter(AddNewGroupContract.AddNewGroupPresenter presenter) {

    }

    @Override
    protected void initPresenter() {
        // Creates the presenter with this activity as its view.
        presenter = new AddNewGroupPresenterImpl(this);
    }

    /*
     * Collects the device ids (0-199) and rule ids (0-9) that are not in use yet
     * */
    public void loadAvailableIds() {
        List<Integer> ids = new ArrayList<>();
        if (deviceList.size() > 0) {
            for (Family.DeviceInfo id : deviceList) {
                ids.add(id.getId());
            }
        }
        // If devices use ids 0 and 2, the free list starts 1, 3, 4 and runs to 199, so the next
        // new device gets id 1.
        for (int i = 0; i < 200; i++) {
            if (!ids.contains(i)) {
                availableUserIds.add(i);
            }
        }

        List<Integer> ruleIds = new ArrayList<>();
        if (ruleList.size() > 0) {
            for (Family.familyRule id : ruleList) {
                ruleIds.add(id.getId());
            }
        }
        // Rule ids use the same scan over 0-9; ids outside these ranges in the stored lists are
        // never offered.
        for (int i = 0; i < 10; i++) {
            if (!ruleIds.contains(i)) {
                availableRuleIds.add(i);
            }
        }
    }

    @Override
    public void navigateTo(Class target) {
        // finish closes this form, so pressing back from the opened screen does not return to it.
        startActivity(new Intent(context, target));
        finish();
    }
}
