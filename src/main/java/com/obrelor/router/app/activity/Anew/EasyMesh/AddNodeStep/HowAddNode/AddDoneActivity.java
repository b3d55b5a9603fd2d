/*
 * Shows the last page of the add-node guide. initView swaps in another picture when the model maps
 * to the "router" resource key, and wires the trouble link to NodeTroubleActivity. It also builds
 * a help sentence with two tappable phrases that open node search or wireless add. The confirm
 * button returns to EasyMeshMainActivity and finishes this page.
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
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.NodeTroubleActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiClickText;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.util.LogUtil;

public class AddDoneActivity extends EasyMeshBaseActivity {


    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.how_add_node_help)
    TextView mTvHelp;
    @BindView(R.id.btn_known)
    Button mBtnKnown;
    @BindView(R.id.tv_trouble)
    TextView mTvTrouble;
    @BindView(R.id.iv_add_node3)
    ImageView mIvNode;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_done);
        ButterKnife.bind(this);
        // initView reads the bound fields, so it runs only after bind.
        initView();
    }

    private void initView() {
        // getEasyMeshRes maps the model to a resource key, with an empty string as the second
        // argument. Only "router" changes the picture; any other key keeps the layout's image.
        // equals is called on res, so it must not be null.
        String res = EMUtils.getEasyMeshRes(TenApplication.getApplication().getBasicInfo().model, "");
        if (res.equals("router")){
            mIvNode.setImageResource(R.mipmap.em_bg_how_add_node_rx27_3);
        }
        mTvTitle.setText(R.string.em_how_add_node_third_title);
        mTvMenu.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mBtnKnown.setOnClickListener(this::clickKnown);
        mTvTrouble.setOnClickListener(v -> {
            LogUtil.d(TAG,"click trouble");
            startActivity(new Intent(mContext, NodeTroubleActivity.class));
        });
        // LinkMovementMethod makes the clickable spans react to taps, and the transparent
        // highlight hides the colored box shown while a link is pressed.
        mTvHelp.setMovementMethod(LinkMovementMethod.getInstance());
        mTvHelp.setHighlightColor(Color.TRANSPARENT);
        // The SPANNABLE buffer type keeps the spans attached to the displayed text.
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
        // Both phrases must occur in the help string, because indexOf returns -1 otherwise and the
        // span would start before the text. The second search begins at ss1, so str2 is taken at
        // or after the first phrase. For example, with str "Try A or B", str1 "A" and str2 "B",
        // ss1 is 4 and ss2 is 9.
        int ss1 = str.indexOf(str1);

        MultiClickText span1 = new MultiClickText(mContext);
        span1.setUnderline(false).setColor(R.color.em_color).setOnTextClick(()->
                startActivity(new Intent(mContext, SearchNodeActivity.class)));
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the phrase does not join
        // the link.
        spanBuilder.setSpan(span1, ss1, ss1 + str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int ss2 = str.indexOf(str2, ss1);
        MultiClickText span2 = new MultiClickText(mContext);
        span2.setUnderline(false).setColor(R.color.em_color).setOnTextClick(() ->{
            startActivity(new Intent(mContext, WirelessAddActivity.class));
        });
        spanBuilder.setSpan(span2, ss2, ss2 + str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }


    /**
     * Only this page is finished; the main screen is started with no extra intent flags.
     */
    private void clickKnown(View view) {
        startActivity(new Intent(mContext, EasyMeshMainActivity.class));
        finish();
    }

}
