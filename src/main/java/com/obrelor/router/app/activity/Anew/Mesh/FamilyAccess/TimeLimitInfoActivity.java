/*
 * Deprecated screen for setting up time control that only navigates. The back icon closes it and
 * the add button opens AddSchduleActivity flagged as a new schedule. onCreate sets the layout,
 * binds the views and then runs initViews, which needs the bound fields. No presenter is created.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.AddSchdule.AddSchduleActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

/**
 * Class：时间管控设置
 */

@Deprecated
public class TimeLimitInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @Bind(R.id.btn_time_add)
    Button btnTimeAdd;


    private void initViews() {
        ivGrayBack.setOnClickListener(this);
        // The text menu is hidden, so only the back icon and the add button can be tapped.
        tvBarMenu.setVisibility(View.GONE);
        btnTimeAdd.setOnClickListener(this);
        // The title is a fixed literal string, not a string resource like the other screens use.
        tvTitleName.setText("新建时间段");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.btn_time_add:
                Intent it = new Intent(context, AddSchduleActivity.class);
                // IS_NEW true matches the add paths of the schedule list screen.
                it.putExtra("IS_NEW", true);
                startActivity(it);
                break;

        }
    }

    /**
     * 初始化activity
     *
     * @param savedInstanceState 数据存储
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_time_limit_info);
        ButterKnife.bind(this);
        initViews();
    }
}
