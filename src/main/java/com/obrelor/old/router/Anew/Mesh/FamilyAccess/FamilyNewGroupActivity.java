/*
 * Collects a name for a new family group and passes it on to device selection. The Next button
 * starts disabled, and afterTextChanged enables it only while the text, with its semicolons
 * removed, is non-empty. On Next the received intent is reused and retargeted, so every extra this
 * screen was started with reaches SelectDeviceActivity along with the name and type.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess;


import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.SelecteDevice.SelectDeviceActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;

public class FamilyNewGroupActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.et_new_group_name)
    CleanableEditText mGroupName;
    /**
     * Read from the start intent with default 0 and forwarded unchanged to the next screen.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_family_new_group);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        type = getIntent().getIntExtra("type", 0);
        tvTitleName.setText(R.string.mesh_setting_family_add_group);
        tvBarMenu.setText(R.string.common_next);
        tvBarMenu.setEnabled(false);
        tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
    }

    @Override
    protected void initPresenter() {
    }

    @OnClick({R.id.iv_gray_back, R.id.tv_bar_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.tv_bar_menu:
                String famGroupName = mGroupName.getText().toString();
                // isAllSpace returns true when the name has at least one non-whitespace character,
                // so a name of only spaces such as "   " takes the toast branch.
                if (isAllSpace(famGroupName)) {
                    // Reusing the received intent keeps its existing extras; setClass only changes
                    // the target screen.
                    Intent intent = getIntent();
                    intent.setClass(mContext, SelectDeviceActivity.class);
                    intent.putExtra("familyGroupName", famGroupName);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    CustomToast.ShowCustomToast(R.string.mesh_family_group_name_all_space_tip);
                }

                break;
        }
    }

    /**
     * Removes every ';', so "a;b;" becomes "ab"; text without one comes back unchanged.
     */
    private String shieldChar(String cs) {
        if (cs.contains(";")) {
            cs = cs.replaceAll(";", "");
        }
        return cs;
    }

    private boolean isAllSpace(String name) {
        String tmp = name;
        // Strips all whitespace: " a " becomes "a" (length 1, returns true) and "  " becomes ""
        // (returns false).
        tmp = tmp.replaceAll("\\s", "");
        if (tmp.length() > 0) {
            return true;
        }
        return false;
    }

    @OnTextChanged(value = R.id.et_new_group_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Deletes from the index that editTextFilter returns for the limit 32 through to the end,
        // editing the Editable in place.
        int sIndex = Utils.editTextFilter(32, s.toString());
        s.delete(sIndex, s.length());

        String name = mGroupName.getText().toString();
        String name2 = shieldChar(name);
        if (!name.equals(name2)) {
            // setText fires this callback again; that nested pass finds no ';' and so does not
            // call setText again.
            mGroupName.setText(name2);
        }
        // The button follows the stripped text, so a name made only of semicolons keeps Next
        // disabled.
        boolean enable = !TextUtils.isEmpty(name2);
        tvBarMenu.setEnabled(enable);
        tvBarMenu.setTextColor(enable ? getResources()
                .getColor(R.color.mesh_btn_save_color) : getResources()
                .getColor(R.color.mesh_btn_save_disabled_color));

    }
}
