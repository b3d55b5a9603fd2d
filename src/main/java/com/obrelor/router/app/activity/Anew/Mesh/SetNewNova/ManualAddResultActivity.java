/*
 * Shows the outcome of adding a mesh node and routes the user onward. Whether
 * Utils.IsModleCmdAlive reports command 1707 decides between two layouts. One is the manual-result
 * layout, whose success or failure state comes from the "addSuccess" and "nodeStatus" extras. The
 * other is an auto layout with not-found retry and return buttons. The intent extras read in
 * initValues are stored in fields, and onClick and onBackPressed later branch on isFreeNode and
 * mGetSNWay. Those branches send the user to ManualInputActivity, MeshMainActivity or
 * SetPlaceOtherNovaActivity.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.SetNewNova.SetPlaceOtherNovaActivity;
import com.obrelor.router.app.activity.Anew.Mesh.QR.capture.ManualInputActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;

public class ManualAddResultActivity extends BaseActivity {

    /**
     * Read from "addSuccess" only on the 1707 path; otherwise it stays false.
     */
    private boolean isSuccess = false ;
    /**
     * Read from "nodeStatus" on the 1707 path; it picks the failure text and the target of the
     * retry button.
     */
    private boolean isFreeNode = false;
    private String sn = "";
    /**
     * Taken from the "type" extra. The value 2 sends retry and back to the manual-input path. Any
     * other value reopens the scan module's code entry (ManualInputActivity, type 2).
     */
    private int mGetSNWay = -1;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;

    @BindView(R.id.not_found_retry)
    Button notFoundRetry;

    @BindView(R.id.not_found_return)
    Button notFoundReturn;

    @BindView(R.id.iv_manual_result)
    ImageView ivManualResult;

    @BindView(R.id.btn_add_again)
    Button btnAddAgain;

    @BindView(R.id.btn_complete)
    Button btnComplete;

    @BindView(R.id.add_success_layout)
    LinearLayout addSuccessLayout;

    @BindView(R.id.btn_add_retry)
    Button btnAddRetry;

    @BindView(R.id.add_failed_layout)
    LinearLayout addFailedLayout;

    @BindView(R.id.tv_auto_title)
    TextView tvAutoTitle;

    @BindView(R.id.manual_result_layout)
    RelativeLayout manualResultLayout;

    @BindView(R.id.view_occupied)
    View viewOccupied;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_node_have_add)
    TextView tvNodeHaveAdd;

    @BindView(R.id.tv_add_failed)
    TextView tvAddFailed;

    @BindView(R.id.tv_tip_num)
    TextView tvTipNum;

    @BindView(R.id.failed_tip_layout)
    LinearLayout failedTipLayout;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_manual_add_result);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        ivBarMenu.setVisibility(View.INVISIBLE);

        // On this path the screen reports a manual add, so the title bar text replaces the auto
        // title and the not-found buttons are hidden.
        if (Utils.IsModleCmdAlive(1707)) {
            isSuccess = getIntent().getBooleanExtra("addSuccess", false);
            // A missing "nodeStatus" counts as a free node, so a failure without that extra shows
            // the retry variant.
            isFreeNode = getIntent().getBooleanExtra("nodeStatus", true);
            // A missing "type" defaults to 1, which routes retry and back to the scan module's code entry.
            mGetSNWay = getIntent().getIntExtra("type", 1);
            tvAutoTitle.setVisibility(View.GONE);
            viewOccupied.setVisibility(View.GONE);
            manualResultLayout.setVisibility(View.VISIBLE);
            notFoundRetry.setVisibility(View.GONE);
            notFoundReturn.setVisibility(View.GONE);
            // Success shows the add-again and complete buttons, and failure shows the single retry
            // button.
            if (isSuccess) {
                addSuccessLayout.setVisibility(View.VISIBLE);
                addFailedLayout.setVisibility(View.GONE);
                tvTitleName.setText(R.string.common_joined_successfully);
                tvTitleName.setVisibility(View.VISIBLE);
                ivManualResult.setImageResource(R.mipmap.ic_add_success);
            } else {
                addSuccessLayout.setVisibility(View.GONE);
                addFailedLayout.setVisibility(View.VISIBLE);
                tvTitleName.setText(R.string.common_joined_failed);
                ivManualResult.setImageResource(R.mipmap.ic_not_found);
                // A node that is not free gets an acknowledge label instead of retry, and onClick
                // then sends that button to the mesh main page rather than back to input.
                btnAddRetry.setText(isFreeNode ? R.string.common_retry : R.string.dialogplus_one_button_konw);

                // INVISIBLE keeps the tip area's space, so the layout height stays the same for
                // both failure kinds.
                failedTipLayout.setVisibility(isFreeNode ? View.VISIBLE : View.INVISIBLE);

                tvTip.setVisibility(isFreeNode ? View.VISIBLE : View.GONE);
                tvAddFailed.setVisibility(isFreeNode ? View.VISIBLE : View.GONE);
                tvTipNum.setVisibility(isFreeNode ? View.VISIBLE : View.INVISIBLE);

                // The already-added message is shown in exactly the opposite case to the retry
                // tips.
                tvNodeHaveAdd.setVisibility(!isFreeNode ? View.VISIBLE : View.GONE);
            }
        } else {
            // Without command 1707 none of the extras are read, so mGetSNWay stays -1 and
            // isFreeNode stays false.
            tvTitleName.setVisibility(View.GONE);
            tvAutoTitle.setVisibility(View.VISIBLE);
            viewOccupied.setVisibility(View.VISIBLE);
            manualResultLayout.setVisibility(View.GONE);
            notFoundRetry.setVisibility(View.VISIBLE);
            notFoundReturn.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.iv_gray_back, R.id.not_found_return, R.id.not_found_retry,
            R.id.btn_add_again, R.id.btn_complete,R.id.btn_add_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                // Routes through onBackPressed so the icon follows the same rules as system back.
                onBackPressed();
                break;
            case R.id.btn_add_retry:
                // Example: addSuccess false and nodeStatus true opens ManualInputActivity with
                // "type" 2 whatever mGetSNWay is, while nodeStatus false opens MeshMainActivity
                // with PAGE 1.
                if (isFreeNode) {
                    if (mGetSNWay==2) {
                        Intent intent = new Intent(mContext, ManualInputActivity.class);
                        intent.putExtra("type",2);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, ManualInputActivity.class).putExtra("type", 2));
                    }
                } else {
                    Intent intent = new Intent(mContext, MeshMainActivity.class);
                    intent.putExtra("PAGE", 1);
                    startActivity(intent);
                }
                break;
            case R.id.btn_add_again:
                // Starts the placement step again with no extras, beginning another add.
                startActivity(new Intent(mContext,SetPlaceOtherNovaActivity.class));
                break;
            case R.id.btn_complete:
                // Complete uses PAGE 0, while the not-free retry path uses PAGE 1.
                Intent intent = new Intent(mContext, MeshMainActivity.class);
                intent.putExtra("PAGE", 0);
                startActivity(intent);
                break;
            case R.id.not_found_return:
                // Finishing after the start removes this screen from the back stack; no PAGE extra
                // is sent.
                startActivity(new Intent(mContext, MeshMainActivity.class));
                finish();
                break;
            case R.id.not_found_retry:
                // Simply closes this screen, returning to whatever launched it, with the
                // slide-out-right animation.
                finish();
                overridePendingTransition(0, R.anim.slide_out_right);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Re-checks command 1707 at back time rather than reusing the result from initValues.
        if (Utils.IsModleCmdAlive(1707)) {
            if (mGetSNWay == 2) {
                super.onBackPressed();
            } else {
                // Example: a missing "type" gives 1, so back opens ManualInputActivity with "type"
                // 2 instead of finishing, and this screen stays on the stack.
                startActivity(new Intent(mContext, ManualInputActivity.class).putExtra("type", 2));
            }
        } else {
            super.onBackPressed();
        }
    }
}
