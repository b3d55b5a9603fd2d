/*
 * Lets the user rename one device on the router. The device MAC and current alias come in as
 * intent extras, and the alias is prefilled in an edit box. Two picker wheels build a suggested
 * alias by joining a name from one string array with a device word from another and writing it
 * into the box. Saving checks the text against a length limit that depends on the router model and
 * rejects text that is all spaces. It then sends setNickname and reports the result through the
 * save popup.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import com.obrelor.router.network.net.NetWorkUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.old.router.view.pickerview.picker.PickerView;
import com.obrelor.old.router.view.pickerview.wheel.adapter.ArrayWheelAdapter;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;

public class DeviceAliasActivity extends EasyMeshBaseActivity {

    /**
     * Intent extra that holds the alias to prefill; a missing extra leaves the edit box empty.
     */
    public static final String KEY_DEVICE_ALIAS = "key_device_alias";
    /**
     * Intent extra that holds the MAC of the device to rename; it is passed unchanged to
     * setNickname.
     */
    public static final String KEY_DETAILS_INFO_MAC = "key_details_info_mac";

    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.iv_gray_back)
    ImageView mTvBack; //返回
    @BindView(R.id.tv_title_name)
    TextView mTvTitle; //标题
    @BindView(R.id.et_device_alias)
    EditText mEtAlias; //别名
    @BindView(R.id.btn_save)
    Button mBtnSave; //保存
    @BindView(R.id.tips_device_alias)
    DividerLineTips mTips; //提示

    @BindView(R.id.picker_prefix)
    PickerView mPickerPrefix;
    @BindView(R.id.picker_suffix)
    PickerView mPickerSuffix;

    /**
     * Parallel sources for the two wheels. An alias is names[prefix index] + devices[suffix
     * index].
     */
    private String[] names, devices;
    private String mac = "";
    private String alias = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_device_alias);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mac = getIntent().getStringExtra(KEY_DETAILS_INFO_MAC);
        alias = getIntent().getStringExtra(KEY_DEVICE_ALIAS);
        LogUtil.d(TAG, String.format("mac:%s, alias:%s", mac, alias));
        mTvTitle.setText(R.string.em_device_info_alias);
        mTvMenu.setVisibility(View.GONE);

        mTvBack.setOnClickListener((v) -> finish());
        mBtnSave.setOnClickListener((v) -> clickSave(v));

        mEtAlias.setText(alias);
        // Caps the input at 32 characters when EMUtils.isRtk11ax matches the router model and 60
        // otherwise. clickSave re-checks the same limit through Utils.checkStringByte.
        mEtAlias.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model) ? 32 : 60)
        });
        mEtAlias.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The tips view is checked for null because focus events can arrive when the view
                // is not bound.
                if (mTips != null) {
                    if (hasFocus) {
                        mTips.showTips();
                    } else {
                        mTips.lostFocus();
                    }
                }
            }
        });

        names = getResources().getStringArray(R.array.pickview_slide_name);
        devices = getResources().getStringArray(R.array.pickview_slide_device);
        mPickerPrefix.setAdapter(new ArrayWheelAdapter(names));
        mPickerPrefix.setDrawLine(false);
        mPickerPrefix.setTextSize(12);
        mPickerPrefix.setCurTextColor(getResources().getColor(R.color.em_item_label_333_color));
        // Both wheels start at index 2; selecting a wheel replaces whatever the user typed.
        mPickerPrefix.select(2);
        mPickerPrefix.setOnWheelSelectedListener(new PickerView.OnWheelSelectedListener() {
            @Override
            public void onWheelSelected(int index) {
                // Reads the other wheel's current index, so the alias always combines the current
                // selection of both wheels.
                String alias = names[index] + devices[mPickerSuffix.getSelectedIndex()];
                mEtAlias.setText(alias);
                mEtAlias.setSelection(alias.length() - 1);
            }
        });

        mPickerSuffix.setAdapter(new ArrayWheelAdapter(devices));
        mPickerSuffix.select(2);
        mPickerSuffix.setDrawLine(false);
        mPickerSuffix.setTextSize(12);
        mPickerSuffix.setCurTextColor(getResources().getColor(R.color.em_item_label_333_color));
        mPickerSuffix.setOnWheelSelectedListener(new PickerView.OnWheelSelectedListener() {
            @Override
            public void onWheelSelected(int index) {
                String alias = names[mPickerPrefix.getSelectedIndex()] + devices[index];
                mEtAlias.setText(alias);
                mEtAlias.setSelection(alias.length() - 1);
            }
        });
    }

    /**
     * Keeps the save button enabled only while the box holds at least one character; this also
     * runs when the wheels write text.
     */
    @OnTextChanged(value = R.id.et_device_alias, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterChanged(Editable s) {
        String content = s.toString();
        mBtnSave.setEnabled(!TextUtils.isEmpty(content));
    }

    private void clickSave(View v) {
        String alias = mEtAlias.getText().toString();
        // Recomputed at save time from the current model, so it matches the filter set in
        // initView. The toast reports the allowed range as 1 to this value.
        int length = EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model) ? 32 : 60;
        if (TextUtils.isEmpty(alias) || !Utils.checkStringByte(alias, length)) {
            CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, length));
            return;
        }
        // Rejected when InputUtils.isAllSpace reports true for the trimmed alias, so the router
        // never receives such an alias.
        if (InputUtils.isAllSpace(alias.trim())) {
            CustomToast.ShowCustomToast(R.string.em_device_alias_all_space_tips);
            return;
        }
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        mRequestService.setNickname(mac, alias, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Callbacks can arrive after the user has left, so popup updates are skipped once
                // the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                PopUtils.hideSavePop(true, R.string.em_pop_save_success);
            }

            @Override
            public void onFailure(int i) {
                if (isFinishing()) {
                    return;
                }
                PopUtils.changeFailurePop(R.string.em_pop_save_failed);
            }
        });
    }

    @Override
    protected void initPresenter() {

    }
}
