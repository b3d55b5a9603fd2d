/*
 * Privacy settings screen with two toggles, analytics and bug reporting, each stored as "1" or "0"
 * under the "privacy_dir" preferences. A missing or empty value counts as on. Changing a toggle
 * writes the new value at once, and the bug toggle also switches MobclickAgent's capture of
 * uncaught exceptions.
 */
package com.obrelor.old.router.Anew.personal_data_center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

public class PersonalPrivatyActivity extends BaseActivity {

    @BindView(R.id.iv_bar_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.btn_analyse)
    ToggleButton btnAnalyse;
    @BindView(R.id.btn_bug)
    ToggleButton btnBug;
    /**
     * Stored flags as read in initView, used only to set the toggles' starting state.
     */
    private boolean isDebug;
    private boolean isAnaly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_privaty);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        ivMenu.setVisibility(View.GONE);
        tvTitleName.setText(R.string.person_privacy_setup);

        String debugFlag = SharedPreferencesUtils.getSharedPrefrences("privacy_dir", "debug_flag");
        String analyFlag = SharedPreferencesUtils.getSharedPrefrences("privacy_dir", "umen_analy");

        // Any stored value other than "1" counts as off: missing or empty gives true, "1" gives
        // true, "0" gives false.
        isDebug = TextUtils.isEmpty(debugFlag) ? true : debugFlag.equals("1");
        isAnaly = TextUtils.isEmpty(analyFlag) ? true : analyFlag.equals("1");

        // The toggles are set before the listeners are attached, so restoring the saved state
        // writes nothing back.
        btnBug.setChecked(isDebug);
        btnAnalyse.setChecked(isAnaly);

        btnAnalyse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The checked state becomes "1" or "0"; only the stored flag changes here.
                SharedPreferencesUtils.saveSharedPrefrences("privacy_dir", "umen_analy", String.valueOf(isChecked ? 1 : 0));
            }
        });

        btnBug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Exception capture is switched right away, before the flag is saved.
                MobclickAgent.setCatchUncaughtExceptions(isChecked);
                SharedPreferencesUtils.saveSharedPrefrences("privacy_dir", "debug_flag", String.valueOf(isChecked ? 1 : 0));
            }
        });
    }

    @OnClick({R.id.iv_gray_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
 }
