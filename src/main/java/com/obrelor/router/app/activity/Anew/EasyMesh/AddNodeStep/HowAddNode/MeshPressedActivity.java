/*
 * Shows the second page of the add-node guide. initView chooses the title, step text, picture and
 * tip by the model's resource key, then overrides the step text for AX12V2 models. It also builds
 * the same two-link help sentence as AddDoneActivity. Next opens AddDoneActivity without finishing
 * this page.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.AddNode.SearchNodeActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiClickText;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.Utils;

public class MeshPressedActivity extends EasyMeshBaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.how_add_node_help)
    TextView mTvHelp;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.iv_add_node2)
    ImageView mIvNode;
    @BindView(R.id.tv_add_node2)
    MultiLineTextView mTvAdd;
    @BindView(R.id.tv_add_node2_tip)
    TextView mTvAddTip;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_mesh_pressed);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Only the "router" key sets the step text, picture and tip. In the other branch those
        // keep their layout values and only the title changes.
        String res = EMUtils.getEasyMeshRes(TenApplication.getApplication().getBasicInfo().model, "");
        if (res.equals("router")){
            mTvAdd.setText(R.string.em_how_add_node_second_contents_router);
            mIvNode.setImageResource(R.mipmap.em_bg_how_add_node_rx27_2);
            // The tip and the title are given the same string resource.
            mTvAddTip.setText(R.string.em_how_add_node_second_title_router);
            mTvTitle.setText(R.string.em_how_add_node_second_title_router);
        }else {
            mTvTitle.setText(R.string.em_how_add_node_second_title);
        }
        // This check runs after the branch above, so for an AX12V2 model its text replaces any
        // router text in mTvAdd. The model is read through mApp here rather than through
        // TenApplication.getApplication().
        if (Utils.isAX12V2(mApp.getBasicInfo().model)){
            mTvAdd.setText(R.string.em_add_node_button_tips_ax12prov2);
        }
        mTvMenu.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mBtnNext.setOnClickListener(this::clickNext);
        // LinkMovementMethod lets the spans receive taps, and the transparent highlight hides the
        // pressed-link background.
        mTvHelp.setMovementMethod(LinkMovementMethod.getInstance());
        mTvHelp.setHighlightColor(Color.TRANSPARENT);
        mTvHelp.setText(addClickablePart(), TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds the help text with clickable links to node search and wireless add.
     */
    private SpannableStringBuilder addClickablePart() {
        String str = getString(R.string.em_how_add_node_help);
        String str1 = getString(R.string.em_how_add_node_help_click1);
        String str2 = getString(R.string.em_how_add_node_help_click2);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str);
        // str1 must occur in str, or indexOf gives -1 and the span range is invalid. For example,
        // with str "See X, then Y", str1 "X" and str2 "Y", ss1 is 4 and ss2 is 12.
        int ss1 = str.indexOf(str1);

        MultiClickText span1 = new MultiClickText(mContext);
        span1.setUnderline(false).setColor(R.color.em_color).setOnTextClick(()->
                startActivity(new Intent(mContext, SearchNodeActivity.class)));
        spanBuilder.setSpan(span1, ss1, ss1 + str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Searching from ss1 takes the first str2 at or after the first phrase, so an earlier copy
        // of str2 is skipped.
        int ss2 = str.indexOf(str2, ss1);
        MultiClickText span2 = new MultiClickText(mContext);
        span2.setUnderline(false).setColor(R.color.em_color).setOnTextClick(() ->{
            startActivity(new Intent(mContext, WirelessAddActivity.class));
        });
        spanBuilder.setSpan(span2, ss2, ss2 + str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    /**
     * This page stays on the back stack, so Back from AddDoneActivity returns here.
     */
    private void clickNext(View view) {
        startActivity(new Intent(mContext, AddDoneActivity.class));
    }


}
