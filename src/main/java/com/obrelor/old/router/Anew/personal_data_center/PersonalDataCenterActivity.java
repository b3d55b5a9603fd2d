/*
 * Profile hub screen: it hides the menu text and shows the personal info title. Besides going
 * back, its only action opens PersonalCancelAccountActivity from the account-cancel row.
 */
package com.obrelor.old.router.Anew.personal_data_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

public class PersonalDataCenterActivity extends BaseActivity {

    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.account_cancel_layout)
    RelativeLayout accountCancelLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data_center);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Runs after ButterKnife.bind in onCreate, so the bound views are non-null here.
     */
    private void initView() {
        tvBarMenu.setVisibility(View.GONE);
        tvTitleName.setText(R.string.person_info);
    }

    /**
     * Both ids are bound here; any other id does nothing.
     */
    @OnClick({R.id.iv_gray_back, R.id.account_cancel_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.account_cancel_layout:
                toNextActivity(PersonalCancelAccountActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Uses a plain intent with no flags and does not finish, so backing out of the cancel screen
     * returns here.
     */
    private void toNextActivity(Class activity) {
        startActivity(new Intent(mContext, activity));
    }
}
