/*
 * Shows a fixed troubleshooting screen with a retry button that opens the static-address guide and
 * a back arrow that closes the screen. Views are bound in onCreate, then initViews sets the title,
 * hides the menu text and registers this activity as the click listener for both buttons.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideStatic.GuideStaticActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

@Deprecated
public class OtherTroubleActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @Bind(R.id.mesh_static_trouble_title)
    TextView meshStaticTroubleTitle;
    @Bind(R.id.static_trouble_reason)
    TextView staticTroubleReason;
    @Bind(R.id.mesh_static_trouble_try)
    Button mTry;

    /**
     * Creates no presenter; nothing on this screen calls one.
     */
    @Override
    protected void initPresenter() {

    }

    private void initViews() {
        ivGrayBack.setOnClickListener(this);
        tvBarMenu.setVisibility(View.GONE);
        tvTitleName.setText(R.string.mesh_trouble_title);
        mTry.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_other_trouble);
        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mesh_static_trouble_try:
                Intent intent = new Intent(mContext, GuideStaticActivity.class);
                // Opens the static guide without finishing this screen, so back from there returns
                // here.
                startActivity(intent);
                break;
            case R.id.iv_gray_back:
                finish();
                break;
        }
    }

}
