/*
 * Screen for naming a new family rule and putting a device into it. The intent supplies the host,
 * the current family and user groups, and the device's rule index; the presenter built from these
 * does all network work. Save checks the name, shows a progress dialog, then either moves the
 * device out of its current rule or creates a new device entry and rule. On success it opens the
 * device info screen and closes this one, and on failure it only closes the dialog. Typing caps
 * the name length, strips semicolons, and enables save only for non-empty text.
 */
package com.obrelor.old.router.Anew.Mesh.ConnectDevGroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.OneDeviceInfoActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

public class AddDevToNewFamilyRuleActivity extends BaseActivity<AddDevToNewFamilyRuleContract.addNewPresenter> implements AddDevToNewFamilyRuleContract.addNewView {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.btn_save_new_group)
    Button btnSaveNewGroup;
    @BindView(R.id.et_set_group_name)
    EditText mSetName;

    /**
     * 设备当前所在家庭规则在家庭组中的索引，-1 表示新增规则
     */
    private int devFamilyRuleIndexInFamilyGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_add_new_group);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvBarMenu.setVisibility(View.GONE);
        tvTitleName.setText(R.string.mesh_setting_family_add_group);
    }

    private String shieldChar(String str) {
        String tmp;
        if (str.contains(";")) {
            tmp = str.replaceAll(";", "");
        } else {
            tmp = str;
        }
        return tmp;
    }

    @Override
    protected void initPresenter() {
        // The presenter reads the host's MAC in its constructor, so the host extra must be
        // present. A missing user group extra makes the presenter fetch both groups itself on
        // start.
        Onhosts.hostInfo hostInfo = (Onhosts.hostInfo)getIntent().getSerializableExtra("hostInfo");
        Family.familyGroup familyGroup = (Family.familyGroup)getIntent().getSerializableExtra("familyGroup");
        Family.UserGroup userGroup = (Family.UserGroup)getIntent().getSerializableExtra("familyUserGrouop");
        devFamilyRuleIndexInFamilyGroup = getIntent().getIntExtra("familyRuleIndexInFamilyGroup", -1);
        presenter = new AddDevToNewFamilyRulePresenter(this, hostInfo, familyGroup, userGroup);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_gray_back, R.id.btn_save_new_group})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.btn_save_new_group:
                String name = mSetName.getText().toString();
                // isAllSpace returns true when the text has at least one non-whitespace character,
                // so this branch rejects whitespace-only names such as "   ".
                if(!isAllSpace(name)) {
                    CustomToast.ShowCustomToast(R.string.mesh_family_group_name_all_space_tip);
                    return;
                }
                // The dialog is shown before the request, and setSuccess and setFailed each hide
                // it again.
                showSaveDialog();
                if (devFamilyRuleIndexInFamilyGroup != -1) {
                    presenter.moveDevToNewFamilyRule(devFamilyRuleIndexInFamilyGroup, name);
                } else {
                    presenter.saveNewFamilyRule(name);
                }
                break;
        }
    }

    /*
    * 判断字符串是否含有非空白字符
    * */
    private boolean isAllSpace(String str){
        // Java's \s covers only ASCII whitespace (space, tab, newline, vertical tab, form feed,
        // return), so other blank characters count as content here.
        if (str.replaceAll("\\s", "").length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @OnTextChanged(value = R.id.et_set_group_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Everything from the index returned by the filter, called with a limit of 32, to the end
        // of the text is deleted, which caps the name in place.
        s.delete(Utils.editTextFilter(32,s.toString()),s.length());
        String str = mSetName.getText().toString();
        String str_shield = shieldChar(str);
        // setText fires this watcher again, so it runs only when a semicolon was actually removed.
        // The second pass finds nothing to strip and stops. The cursor is moved to the end because
        // setText would otherwise reset it.
        if (!str.equals(str_shield)) {
            mSetName.setText(str_shield);
            mSetName.setSelection(str_shield.length());
        }
        // Enabling is judged on the stripped text, so a field holding only semicolons stays
        // disabled. Whitespace-only text passes here and is rejected on click.
        if (TextUtils.isEmpty(str_shield)) {
            btnSaveNewGroup.setEnabled(false);
        } else {
            btnSaveNewGroup.setEnabled(true);
        }
    }

    @Override
    public void toNextActivity(Class activityClass) {
        // This screen is finished after the new one starts, so Back does not return to it.
        Intent intent = new Intent(mContext,activityClass);
        startActivity(intent);
        finish();
    }

    @Override
    public void setSuccess() {
        hideSaveDialog();
        toNextActivity(OneDeviceInfoActivity.class);
    }

    @Override
    public void setFailed(int errorno) {
        // The error code is not shown, so the user only sees the dialog close.
        hideSaveDialog();
    }

    @Override
    public void setUserSuccess() {
    }

    @Override
    public void setUserFailed(int errorno) {
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(AddDevToNewFamilyRuleContract.addNewPresenter persenter) {

    }

}
