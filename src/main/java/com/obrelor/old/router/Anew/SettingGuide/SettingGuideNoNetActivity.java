/*
 * Shows the screen for a failed PPPoE connection. Its header back button calls onBackPressed, and
 * a clickable text lets the user skip ahead to the set-password step of the setup guide.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.FragmentSettingGuideNoNetBinding;
import com.obrelor.resource.R;

public class SettingGuideNoNetActivity extends BaseActivity<BasePresenter> {

    private FragmentSettingGuideNoNetBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentSettingGuideNoNetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        // The save action in the header is hidden, which leaves only back and the title.
        mBinding.headerLayout.btnBack.setOnClickListener(view -> onBackPressed());
        mBinding.headerLayout.headerTitle.setText(R.string.internet_pppoe_fail);

        // The click callback is the only route forward from this screen, and it opens
        // SettingGuideSetPasswordActivity.
        new MyClickText(mContext, mBinding.textJump, R.string.internet_pppoe_fail_skip, R.string.internet_pppoe_fail_skip_tip)
                .setUnderline(false)
                .setColor(com.obrelor.old.router.R.color.sim_error_click_text_color)
                .setItextClick(() -> toNextActivity(SettingGuideSetPasswordActivity.class));
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * This screen is not finished, so it stays on the back stack under the next step.
     */
    private void toNextActivity(final Class nextClass) {
        startActivity(new Intent(this, nextClass));
    }
}
