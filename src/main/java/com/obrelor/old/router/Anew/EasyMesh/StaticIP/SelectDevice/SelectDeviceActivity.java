/*
 * Lists hosts from the presenter so the user can pick one for a static IP rule. On every resume,
 * onResume shows the loading dialog and asks the presenter for the main device list; the success
 * or failure callback hides the dialog, and success also refills the adapter. When the screen is
 * opened to add a rule, picking a host or going back returns the choice to the caller with
 * setResult and closes. Otherwise, picking a host or tapping the edit menu starts the rule screen
 * directly.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.SelectDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.StaticIPRuleActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceActivity extends EasyMeshBaseActivity<SelectDevicePresenter> implements SelectDeviceContract.IView{

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title_name)
    TextView mTvTitle;

    @BindView(R.id.iv_bar_menu)
    ImageView mIvMenu;

    @BindView(R.id.rv_select)
    RecyclerView mRvSelect;

    private SelectDeviceAdapter mAdapter;

    /**
     * Set from the key_is_add_rule extra; it decides between returning a result and starting the
     * rule screen.
     */
    private boolean isAdd;

    /**
     * True when the caller passed no key_static_ip_list or an empty one; the value is reported
     * through isEmpty.
     */
    private boolean isEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_static_ip_select_device);
        ButterKnife.bind(this);
        initView();

        List<String> list = getIntent().getStringArrayListExtra("key_static_ip_list");
        isEmpty = list == null || list.size() == 0;
    }

    private void initView() {
      mTvTitle.setText(R.string.em_select_device);
        mIvMenu.setImageResource(R.mipmap.em_ic_menu_edit);
        isAdd = getIntent().getBooleanExtra("key_is_add_rule", false);
        mIvBack.setOnClickListener(v -> {
            // In add mode, back returns a result carrying a null host instead of just closing, and
            // every incoming extra is copied along with it.
            if (isAdd) {
                Intent intent = new Intent(mContext, StaticIPRuleActivity.class);
                intent.putExtras(getIntent());
                intent.putExtra("key_host_dev", (OlHostDev) null);
                intent.putExtra("key_is_add_rule", true);
                setResult(0x2341, intent);
                finish();
            } else {
                onBackPressed();
            }
        });
        // The manual-entry menu is hidden in add mode, so clickManual can only be reached when the
        // screen was not opened to add a rule.
        if (isAdd) {
            mIvMenu.setVisibility(View.GONE);
        } else {
            mIvMenu.setOnClickListener(v -> clickManual(v));
        }

        // The adapter starts empty; its rows arrive through getHostListSuccess after the request
        // made in onResume.
        mAdapter = new SelectDeviceAdapter(new ArrayList<>(), mContext);
        mRvSelect.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSelect.setAdapter(mAdapter);
        //分割线
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
        mRvSelect.addItemDecoration(decoration);
        mAdapter.setListener(new SelectDeviceAdapter.ISelectedChangedListener() {
            @Override
            public void onSelectedChange(View view, int count) {
                // A count of 0 means nothing is selected, so the callback does nothing.
                if (count == 0) return;
                // Both branches send the selected host with key_is_add_rule set to true. Add mode
                // hands it back and closes this screen, while the other mode opens the rule screen
                // and keeps this one open.
                if (isAdd) {
                    Intent intent = new Intent(mContext, StaticIPRuleActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("key_host_dev", mAdapter.getSelectHost());
                    intent.putExtra("key_is_add_rule", true);
                    setResult(0x2341, intent);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, StaticIPRuleActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("key_host_dev", mAdapter.getSelectHost());
                    intent.putExtra("key_is_add_rule", true);
                    startActivity(intent);
                }
            }
        });

    }

    private void clickManual(View v) {
        Intent intent = new Intent(mContext, StaticIPRuleActivity.class);
        intent.putExtras(getIntent());
        // Both keys are put with null values after putExtras, which overwrites any host or rule
        // that came in with the copied extras.
        intent.putExtra("key_host_dev", (Bundle) null);
        intent.putExtra("key_static_rule", (Bundle) null);
        intent.putExtra("key_is_add_rule", true);
        startActivity(intent);
    }

    private void resizeTitle() {
        //此处代码用于标题栏调整,使标题居中
        //当标题与菜单键字数过多时 标题居中了将导致重叠
        //所以此处判断2者是否重叠,并调整标题大小使其尽量居中
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] title = new int[2];
                mTvTitle.getLocationOnScreen(title); // 标题开始
                int[] menu = new int[2];
                mIvMenu.getLocationOnScreen(menu); // 菜单栏开始
                if (title[0] + mTvTitle.getWidth() > menu[0]) { // 重叠时
                    LogUtil.d(TAG, "标题与菜单重叠");
                    int width = getWindow().getDecorView().getWidth(); // 总宽度
                    LogUtil.d(TAG, "总宽度:" + width);
                    LogUtil.d(TAG, "菜单最左侧:" + menu[0]);
                    int valWidth = (int) ((menu[0] - width / 2f) * 2);// 计算出后的宽度
                    LogUtil.d(TAG, "计算后宽度:" + valWidth);
                    ViewGroup.LayoutParams params = mTvTitle.getLayoutParams();
                    params.width = valWidth;
                    mTvTitle.setLayoutParams(params);
                } else {
                    LogUtil.d(TAG, "标题与菜单不重叠");
                }
            }
        });
        getWindow().getDecorView().postInvalidate();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is loaded on every resume, so it is refreshed after the user returns from the
        // rule screen.
        showLoadingDialog();
        presenter.getMainDev();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void setPresenter(SelectDeviceContract.IPresenter persenter) {

    }

    @Override
    public boolean isEmpty() {
        return isEmpty;
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    protected void initPresenter() {
        // The presenter is created with this activity as its view, and onResume then uses it.
        presenter = new SelectDevicePresenter(this);
    }

    @Override
    public void getHostListSuccess(List<OlHostDev> devList) {
        // Callbacks that arrive while the activity is finishing are ignored, leaving the dialog
        // and the adapter untouched.
        if (isFinishing()) return;
        hideLoadingDialog();
        mAdapter.updateDataSet(devList);
    }

    @Override
    public void getHostListFailed(int errCode) {
        if (isFinishing()) return;
        // On failure the dialog is hidden and the current list stays as it was.
        hideLoadingDialog();
    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}
