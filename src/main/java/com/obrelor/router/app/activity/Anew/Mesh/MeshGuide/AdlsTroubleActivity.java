/*
 * Shows a troubleshooting screen with a title, a reason and a suggestion, plus a try button that
 * leads to the PPPoE guide. onCreate inflates the layout, binds the view fields, then initViews
 * hides the unused header actions and registers the activity as click listener for back and try.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

@Deprecated
public class AdlsTroubleActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.btn_add)
    ImageButton btnAdd;
    @Bind(R.id.btn_more)
    ImageButton btnMore;
    @Bind(R.id.mesh_adls_trouble_try)
    Button mTry;

    /**
     * Must run after ButterKnife.bind, because every field it touches is null until binding has
     * happened.
     */
    private void initViews(){
        tvSave.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        btnAdd.setVisibility(View.GONE);
        btnMore.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        mTry.setOnClickListener(this);
        headerTitle.setText(R.string.mesh_trouble_title);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_adls_trouble);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Only the two views registered in initViews send clicks here, so any other id falls through
     * the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.mesh_adls_trouble_try:
                // Opens the PPPoE guide on top of this screen without finishing it, so leaving
                // that guide returns here.
                startActivity(new Intent(mContext, GuidePPPoEActivity.class));
                break;
        }
    }

    @Bind(R.id.mesh_trouble_title)
    TextView mTitle;
    @Bind(R.id.trouble_adls_reason)
    TextView mReason;
    @Bind(R.id.trouble_adls_suggestion)
    TextView mSuggestion;
}
