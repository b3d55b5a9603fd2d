/*
 * Shows the host devices returned by the presenter in a list and lets the user go on to
 * PortRuleActivity in add mode for the chosen device. Each onResume asks the presenter for the
 * list again, and the result arrives in showHostList, which replaces both devList and the
 * adapter's rows. Next is disabled after each reload and enabled only by the adapter's selection
 * callback. Because the adapter's index is used to read devList, both must hold the same list in
 * the same order.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port.SelectDevice;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Port.PortRuleActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceActivity extends EasyMeshBaseActivity<SelectDevicePresenter> implements SelectDeviceContract.IView{

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.rv_select)
    RecyclerView mRvSelect;

    private SelectDeviceAdapter mAdapter;
    private int selectNum;
    private List<OlHostDev> devList;

    public static final String KEY_DEV_NUM="kye_dev_num";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_port_select_device);
        ButterKnife.bind(this);
        initView();
        resizeTitle(mTvTitle, mTvMenu);
    }

    private void initView() {
        mTvTitle.setText(R.string.em_select_device);
        // The first matching state set wins, so the enabled entry must come before the empty set,
        // which matches every other state.
        int[][] states = new int[][]{{android.R.attr.state_enabled}, new int[]{}};
        // Enabled Next uses em_color and disabled Next falls back to the light gray 0xffc0c0c0.
        int[] textColor = new int[]{getResources().getColor(R.color.em_color), 0xffc0c0c0};
        ColorStateList mList = new ColorStateList(states, textColor);
        mTvMenu.setTextColor(mList);
        mTvMenu.setText(R.string.common_next);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvMenu.setOnClickListener(this::clickSave);
        // Next stays off until a selection change reports one selected row.
        mTvMenu.setEnabled(false);
        // Starts with no rows; they appear only once showHostList hands over the fetched list.
        mAdapter = new SelectDeviceAdapter(new ArrayList<>(), mContext);
        mRvSelect.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSelect.setAdapter(mAdapter);
        mAdapter.setListener(new SelectDeviceAdapter.ISelectedChangedListener() {
            @Override
            public void onSelectedChange(View v, int count) {
                // For example, a count of 0 after deselecting disables Next, and a count of 1
                // enables it.
                mTvMenu.setEnabled(count > 0);
            }
        });
        DividerItemDecoration mDecor = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mDecor.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
        mRvSelect.addItemDecoration(mDecor);
    }

    /**
     * Next is disabled first so a second tap cannot start the rule screen twice. It is enabled
     * again when a row is chosen from the list that onResume reloads.
     */
    private void clickSave(View v) {
        mTvMenu.setEnabled(false);
        Intent intentToElseElseActivity = new Intent(mContext, PortRuleActivity.class);
        // The adapter's index picks the entry from devList, which showHostList set to the same
        // list the adapter shows.
        intentToElseElseActivity.putExtra("key_device_info", devList.get(mAdapter.getIdx()));
        // Tells PortRuleActivity to create a new rule rather than edit one.
        intentToElseElseActivity.putExtra("key_is_add", true);
        intentToElseElseActivity.putExtra("key_select_name", mAdapter.getSelectName());
        startActivity(intentToElseElseActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from PortRuleActivity, so the list and
        // selection start fresh each time.
        presenter.getMainDev();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initPresenter() {
        presenter = new SelectDevicePresenter(this);
    }

    @Override
    public void setPresenter(SelectDeviceContract.IPresenter persenter) {

    }

    @Override
    public void showHostList(List<OlHostDev> devList) {
        // Presenter results can arrive while the activity is finishing, so the UI is left alone
        // then.
        if (isFinishing())
            return;
        hideLoadingDialog();
        this.devList = devList;
        mAdapter.updateDataSet(devList);
        // The reload clears the adapter's selection, so Next waits for a row to be chosen.
        mTvMenu.setEnabled(false);
    }

    @Override
    public void showHostFailed(int code) {
        if (isFinishing())
            return;
        hideLoadingDialog();
        // The failure code is not shown; every failure gets the same toast, and the previous list
        // stays in place.
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    @Override
    public void showSetSuccess() {
        if (isFinishing())
            return;
        hideSaveDialog();
    }
    @Override
    public void showSetFailed(int code) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}
