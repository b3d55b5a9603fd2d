/*
 * Screen shown when the search for a new node gives up; it hides the title and menu text and wires
 * three buttons. The back icon and the retry button both finish with a slide-out, which returns to
 * the screen below. The return button opens the mesh main screen and then finishes.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

public class NotFoundActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @Bind(R.id.not_found_return)
    Button notFoundReturn;
    @Bind(R.id.not_found_retry)
    Button notFoundRetry;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_not_found);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Nothing to create, as this screen makes no presenter calls.
     */
    @Override
    protected void initPresenter() {

    }

    private void initViews() {
        context = this;
        tvBarMenu.setVisibility(View.GONE);
        tvTitleName.setVisibility(View.GONE);
        ivGrayBack.setOnClickListener(this);
        notFoundRetry.setOnClickListener(this);
        notFoundReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                overridePendingTransition(0, R.anim.slide_out_right);
                break;
            case R.id.not_found_return:
                Intent intent = new Intent(mContext, MeshMainActivity.class);
                startActivity(intent);
                finish();
                break;
            // Retry only finishes; when the screen below is LookingForNovaActivity, its onResume
            // finds it paused and starts a new search with a fresh retry budget.
            case R.id.not_found_retry:
                finish();
                overridePendingTransition(0, R.anim.slide_out_right);
                break;
        }
    }
}
