/*
 * Lets the user name a new family rule. Once the name passes the checks, it moves on to device
 * selection, adding the name to the intent that opened this screen. Existing rule names come from
 * the family group passed in, so a clashing name is refused before any request. The user count is
 * only passed through.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.SelectDevice.SelectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

public class FamilyNewGroupActivity extends EasyMeshBaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.et_new_group_name)
    CleanableEditText mEtNewGroup;
    @BindView(R.id.tips_group_name)
    DividerLineTips mTipsName;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    private List<String> nameList;
    private int userCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_family_new_group);
        ButterKnife.bind(this);
        initView();
        // Without a familyGroup extra, nameList stays null and the duplicate check is skipped.
        Family.familyGroup familyGroup = (Family.familyGroup) getIntent().getSerializableExtra("familyGroup");
        // 0 when the extra is absent; it is forwarded unchanged to the next screen.
        userCount = getIntent().getIntExtra("userGroupCount", 0);
        if (familyGroup != null) {
            nameList = new ArrayList<>(familyGroup.getFamilyRuleCount());
            List<Family.familyRule> ruleList = familyGroup.getFamilyRuleList();
            for (Family.familyRule rule : ruleList) {
                nameList.add(rule.getName());
            }
        }
    }

    private void initView() {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_family_rule_create);
        mTvMenu.setVisibility(View.GONE);
        mBtnSave.setOnClickListener(this::clickSave);
        mEtNewGroup.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus shows the name tips; losing focus calls the tips view's lostFocus.
                if (mTipsName != null) {
                    if (b) {
                        mTipsName.showTips();
                    } else
                        mTipsName.lostFocus();
                }
            }
        });
    }

    /**
     * Checks run in order: empty, longer than Utils.checkStringByte allows for 32, all spaces,
     * then an existing name. The first check that fails shows its toast and stops.
     */
    private void clickSave(View view) {
        String name = mEtNewGroup.getText().toString();
        if (TextUtils.isEmpty(name)) {
            CustomToast.ShowCustomToast(R.string.em_family_empty_tip);
            return;
        }
        if (!Utils.checkStringByte(name, 32)) {
            CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, 32));
            return;
        }
        if (InputUtils.isAllSpace(name.trim())) {
            CustomToast.ShowCustomToast(R.string.em_family_rule_name_all_space_tips);
            return;
        }
        if (nameList != null && nameList.size() != 0) {
            for (String s : nameList) {
                // Case-insensitive, so "Kids" clashes with an existing "kids".
                if (s.equalsIgnoreCase(name)) {
                    CustomToast.ShowCustomToast(R.string.em_family_rule_name_existed);
                    return;
                }
            }
        }
        // Reuses the incoming intent, so its extras, such as familyGroup, travel on to
        // SelectDeviceActivity along with the new name and count.
        Intent intent = getIntent();
        intent.setClass(mContext, SelectDeviceActivity.class);
        intent.putExtra("familyGroupName", name);
        intent.putExtra("userGroupCount", userCount);
        startActivity(intent);
    }

    @Override
    protected void initPresenter() {

    }
}
