/*
 * Creates a new family group, either for a device given as a hostInfo (type 0) or for an existing
 * user passed in the Intent (type 1). initValues reads the cached device and rule lists from
 * NetWorkUtils, and getInfoId then works out which device ids from 0 to 199 and which rule ids
 * from 0 to 9 are free. Tapping save checks the name, then saveNewGroup adds a device entry and a
 * new rule, or saveAndRemove moves the device out of the rule at POSITION into a new rule. The
 * presenter sends the messages, and setSuccess moves on to the next screen.
 */
package com.obrelor.old.router.Anew.G0.ConnectDevGroup;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.UserList.OneUser.OneUserActivity;
import com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.OneDeviceInfoActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddNewGroupActivity extends BaseActivity<AddNewContract.addNewPresenter> implements View.OnClickListener, AddNewContract.addNewView {
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.btn_save_new_group)
    Button btnSaveNewGroup;
    @BindView(R.id.et_set_group_name)
    EditText mSetName;

    /**
     * Set only when type is 1, from the "INFO" extra; after success it is also passed on to
     * OneUserActivity.
     */
    private G0.USR_INFO usrInfoList;
    /**
     * Free rule ids (0..9) and free device ids (0..199) in ascending order, filled once by
     * getInfoId; the first entry of each becomes the new id.
     */
    private List<Integer> mCanUseFamliyId = new ArrayList<>();
    private List<Integer> mCanUseUserId = new ArrayList<>();
    /**
     * The save methods add to and replace items in these list objects directly.
     */
    private List<Family.DeviceInfo> mAllDev;
    private List<Family.familyRule> familyRules;
    private int maxId = 0;
    private int devMaxId = 0;
    private Onhosts.hostInfo mCurrDev;
    /**
     * Number of rules when the screen opened; saving is refused once it reaches 10, the same cap
     * as the ten rule ids getInfoId checks.
     */
    private int count = 0;
    private String name = "";
    // 1:mydevice
    private int type = 0;
    /**
     * Together with a POSITION other than -1, this selects saveAndRemove, which takes the device
     * out of the rule at that index.
     */
    private boolean isNoGroup;
    private int position;
    private Family.familyRule beforRule;
    private int curDevId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_add_new_group);
        ButterKnife.bind(this);

        initValues();
    }

    private void initValues() {
        mAllDev = NetWorkUtils.getInstence().getAllDev();
        familyRules = NetWorkUtils.getInstence().getFamilyRules();
        count = familyRules.size();
        tvBarMenu.setVisibility(View.GONE);
        tvTitleName.setText(R.string.mesh_setting_family_add_group);
        btnSaveNewGroup.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
        // Type defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra("type",0);

        if (type==1){
            usrInfoList = (G0.USR_INFO) getIntent().getSerializableExtra("INFO");
        }

        isNoGroup = getIntent().getBooleanExtra("GROUP_FLAG",false);
        // -1 is the no-position marker that onClick checks.
        position = getIntent().getIntExtra("POSITION",-1);


        getInfoId();
    }

    public void getInfoId() {
        List<Integer> idList = new ArrayList<>();
        if (mAllDev.size() > 0) {
            for (Family.DeviceInfo dev : mAllDev
                    ) {
                idList.add(dev.getId());
            }
        }
        // Example: with device ids {0, 2} in use, the free list starts 1, 3, 4, ..., so a new
        // device gets id 1.
        for (int k = 0; k < 200; k++) {
            if (!idList.contains((Integer) k)) {
                mCanUseUserId.add(k);
            }
        }

        List<Integer> familyIdList = new ArrayList<>();
        if (familyRules.size() > 0) {
            for (Family.familyRule familyRule : familyRules
                    ) {
                familyIdList.add(familyRule.getId());
            }
        }

        // Rule ids only run from 0 to 9, ten in all.
        for (int i = 0; i < 10; i++) {
            if (!familyIdList.contains((Integer) i)) {
                mCanUseFamliyId.add(i);
            }
        }

    }

    /**
     * 过滤字符串中的 ‘；’
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    private String shieldChar(String str) {
        String reg = "[;]";
        // The contains check skips the regex when there is nothing to strip.
        if (str.contains(";")) {
            str = str.replaceAll(reg, "");
        }
        return str;
    }

    @Override
    protected void initPresenter() {
        presenter = new AddNewPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_new_group:
                name = mSetName.getText().toString();
                // The rule cap is checked before the name, so a full list gives the max-rule tip
                // even when the name is blank.
                if (count >= 10) {
                    CustomToast.ShowCustomToast(R.string.mesh_setting_family_max_rule_tip);
                } else if (!isAllSpace(name)) {
                    CustomToast.ShowCustomToast(R.string.mesh_family_group_name_all_space_tip);
                } else {
                    // The progress dialog is shown before sending; setSuccess hides it.
                    showSaveDialog();
                    if (isNoGroup && position != -1) {
                        saveAndRemove();
                    } else {
                        saveNewGroup();
                    }
                }
                break;
            case R.id.iv_gray_back:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * 判断输入字符串是否含有非空白字符
     */
    private boolean isAllSpace(String s) {
        // Example: " a b " becomes "ab", length 2, so true; "   " becomes "", so false.
        s = s.replaceAll("\\s", "");
        return s.length() > 0;
    }


    private void saveAndRemove() {

        // beforRule is the rule the device is leaving.
        beforRule = familyRules.get(position);
        // Finds the device id whose MAC matches the user's (type 1) or the hostInfo's (other
        // types). If several match, the last one wins; if none match, curDevId keeps its previous
        // value.
        for (Family.DeviceInfo dev:mAllDev
                ) {

            if(type==1){
                if (usrInfoList.getMac().equals(dev.getEthaddr())){
                    curDevId = dev.getId();
                }
            }else {
                if (mCurrDev.getEthaddr().equals(dev.getEthaddr())){
                    curDevId = dev.getId();
                }
            }

        }

        // Protobuf getters return lists that can't be changed, so the ids are copied first; the
        // iterator then removes every occurrence of curDevId.
        List<Integer> list = new ArrayList<>();
        list.addAll(beforRule.getRefUsrIdList());
        Iterator it = list.iterator();
        while (it.hasNext()){
            int curId = (int) it.next();
            if(curId==curDevId){
                it.remove();
            }
        }

        // Messages can't be changed, so the old rule is rebuilt with the trimmed user list and put
        // back at the same index, which keeps the rule order.
        familyRules.remove(position);
        Family.familyRule rule = Family.familyRule.newBuilder().setId(beforRule.getId()).setName(beforRule.getName())
                .setBlock(beforRule.getBlock()).setTmGrpEnable(beforRule.getTmGrpEnable())
                .addAllRefTmId(beforRule.getRefTmIdList())
                .addAllRefUsrId(list).build();

        familyRules.add(position, rule);

        // The lowest free rule id becomes the new rule's id.
        maxId = mCanUseFamliyId.get(0);

        List<Integer> tmpList = new ArrayList<>();


        // The new rule starts unblocked, with time groups off and none referenced, and it holds
        // only the moved device.
        Family.familyRule familyRule = Family.familyRule.newBuilder().setBlock(false).setId(maxId)
                .setName(name).addAllRefTmId(tmpList)
                .addRefUsrId(curDevId).setTmGrpEnable(false).build();

        familyRules.add(familyRule);

        // The whole rule list is sent, not just the new rule, stamped with the current time.
        Family.familyGroup familyGroup = Family.familyGroup.newBuilder()
                .setTimestamp(System.currentTimeMillis())
                .addAllFamilyRule(familyRules).build();
        presenter.setFamilyGroup(familyGroup);

    }
    private void saveNewGroup() {

        // Type 0 registers the device under the lowest free device id; type 1 reuses the user's
        // own id.
        if (type==0){
            devMaxId = mCanUseUserId.get(0);
            Family.DeviceInfo me = Family.DeviceInfo.newBuilder().setEthaddr(mCurrDev.getEthaddr()).setName(mCurrDev.getName()).setId(devMaxId).build();
            mAllDev.add(me);
        }else {
            // 添加一个现有设备
            devMaxId = usrInfoList.getId();
            Family.DeviceInfo me = Family.DeviceInfo.newBuilder().setEthaddr(usrInfoList.getMac()).setName(usrInfoList.getDevName()).setId(usrInfoList.getId()).build();
            mAllDev.add(me);
        }

        // The user group is sent before the family group. Only the family group's success callback
        // leads to navigation.
        Family.UserGroup familyUser = Family.UserGroup.newBuilder()
                .addAllDev(mAllDev)
                .setTimestamp(System.currentTimeMillis()).build();
        presenter.setUserGroup(familyUser);

        List<Integer> list = new ArrayList<>();
        List<Integer> usrList = new ArrayList<>();

        // The new rule refers to the device id chosen above.
        usrList.add(devMaxId);
        maxId = mCanUseFamliyId.get(0);

        Family.familyRule familyRule = Family.familyRule.newBuilder().setBlock(false).setId(maxId)
                .setName(name).addAllRefTmId(list)
                .addAllRefUsrId(usrList).setTmGrpEnable(false).build();

        familyRules.add(familyRule);
        Family.familyGroup familyGroup = Family.familyGroup.newBuilder().addAllFamilyRule(familyRules)
                .setTimestamp(System.currentTimeMillis()).build();
        presenter.setFamilyGroup(familyGroup);
    }

    @Override
    public void setSuccess() {
        hideSaveDialog();
        // Type 0 goes to OneDeviceInfoActivity; type 1 reopens OneUserActivity with the same user
        // info. Both branches finish this screen.
        if (type == 0) {
            toNextActivity(OneDeviceInfoActivity.class);
        } else {
            Intent intent = new Intent(mContext, OneUserActivity.class);
            intent.putExtra("INFO", usrInfoList);
            startActivity(intent);
            finish();
        }
    }


    @OnTextChanged(value = R.id.et_set_group_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Deletes everything from the index that editTextFilter returns for the limit 32 up to the
        // end of the text.
        editable.delete(Utils.editTextFilter(32, editable.toString()), editable.length());
        //过滤字符串 ‘；’部分
        String tipContent = mSetName.getText().toString();
        String tipContentStr = shieldChar(tipContent);
        // setText calls this watcher again, but that second pass finds no ';' and changes nothing,
        // so it does not loop. setSelection puts the cursor back at the end.
        if (!tipContent.equals(tipContentStr)) {
            mSetName.setText(tipContentStr);
            mSetName.setSelection(tipContentStr.length());
        }

        // Save stays disabled while the name is empty after filtering.
        if (TextUtils.isEmpty(tipContentStr)) {
            btnSaveNewGroup.setEnabled(false);
        } else {
            btnSaveNewGroup.setEnabled(true);
        }
    }
    @Override
    public void setFailed(int code) {
    }

    @Override
    public void setUserSuccess() {
    }

    @Override
    public void setUserFailed(int code) {

    }

    @Override
    public void setPresenter(AddNewContract.addNewPresenter persenter) {
    }

    @Override
    public void ErrorHandle(int respcode) {
    }

    @Override
    public void toNextActivity(Class Activity) {
        startActivity(new Intent(mContext, Activity));
        finish();
    }
}
