/*
 * Screen for adding devices to the router's black list or white list, in one of two modes set by
 * intent extras: picking from online hosts, or typing a MAC and a name by hand. onCreate reads the
 * mode, builds the views and asks BlackAddPresenter for the online hosts, which come back through
 * getHostsSuccess and fill a BlackListAdapter. clickAdd takes MACs and names from the adapter's
 * selection or from the checked text fields, shows a saving popup and passes them to addBlack or
 * addWhite. addBlackSuccess opens BlackListActivity after a delay, and addBlackFailed turns the
 * popup into a failure message.
 */
package com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackAdd;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackListActivity;
import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackListAdapter;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.databinding.EmActivityBlackAddBinding;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BlackAddActivity extends EasyMeshBaseActivity<BlackAddPresenter> implements BlackAddContract.IView {

    public static final String KEY_IS_CHOOSE_ADD = "key_is_choose_add";

    private EmActivityBlackAddBinding mBinding;
    /**
     * True means the user picks hosts from a list; false means a MAC and a name are typed in.
     */
    private boolean isChoose;
    /**
     * True for the black list, false for the white list; it picks the texts, the presenter load
     * call and the add call.
     */
    private boolean isBlack;
    private int curNum;
    private ArrayList<OlHostDev> devList;
    private BlackListAdapter mAdapter;
    /**
     * Entries passed in through the intent; clickAdd rejects a typed MAC that is already among
     * them.
     */
    private List<OlHostDev> blackList;
    /**
     * MAC strings delivered through getBlackHost; clickAdd checks typed MACs against them as well.
     */
    private List<String> blackWhiteList;
    /**
     * macList and nameList are parallel: the name at index i belongs to the MAC at index i when
     * both are sent.
     */
    private List<String> macList;

    private List<String> nameList;
    /**
     * Full-width and ASCII semicolons are removed from device names by filterDeviceName.
     */
    private final static char INVALID_DEVICE_NAME_CHAR_CN = '；';
    private final static char INVALID_DEVICE_NAME_CHAR_EN = ';';

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityBlackAddBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The intent must carry extras, because getExtras() returns null without them. The
        // defaults are choose mode, black list and a count of 0.
        isChoose = getIntent().getExtras().getBoolean(KEY_IS_CHOOSE_ADD, true);
        isBlack = getIntent().getExtras().getBoolean("key_is_black_list", true);
        curNum = getIntent().getExtras().getInt("key_black_num", 0);
        blackList = (List<OlHostDev>) getIntent().getExtras().getSerializable("key_black_list");
        initView();
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        // Both modes load the host list. In choose mode the select button stays disabled until the
        // adapter reports a selection.
        if (isChoose) {
            showLoadingDialog();
            mBinding.btnSelectAdd.setEnabled(false);
            if (isBlack) {
                presenter.getHostList();
            } else {
                presenter.getHostListWhite();
            }
        } else {
            showLoadingDialog();
            if (isBlack) {
                presenter.getHostList();
            } else {
                presenter.getHostListWhite();
            }
            // 17 characters is exactly the length of a colon-separated MAC such as
            // AA:BB:CC:DD:EE:FF (six pairs plus five separators).
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(17);
            InputFilter[] inputFilters = new InputFilter[1];
            inputFilters[0] = lengthFilter;
            mBinding.etInputMac.setFilters(inputFilters);
            // The name field only strips semicolons here; its byte length is checked later in
            // clickAdd.
            mBinding.etInputName.setFilters(new InputFilter[]{this::filterDeviceName});
            mBinding.etInputMac.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mBinding.tipsMac.showTips();
                    } else {
                        mBinding.tipsMac.lostFocus();
                    }
                }
            });
            mBinding.etInputName.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mBinding.tipsName.showTips();
                    } else {
                        mBinding.tipsName.lostFocus();
                    }
                }
            });
        }
        // These lists are created once and cleared at the start of each clickAdd.
        macList = new ArrayList<>();
        nameList = new ArrayList<>();
    }


    /**
     * Under the InputFilter contract, returning null keeps the typed text unchanged, and a
     * returned string replaces source[start, end). sb stays null until the first semicolon, then
     * holds the text before it and gets each later allowed character. Example: pasting "ab;c"
     * gives sb = "ab" at i = 2, then "abc"; typing ";" alone returns "", so nothing is inserted.
     */
    private CharSequence filterDeviceName(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend
    ) {
        // An empty source, as in a deletion, passes through unchanged.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c == INVALID_DEVICE_NAME_CHAR_CN
                    || c == INVALID_DEVICE_NAME_CHAR_EN) {
                if (sb == null) {
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            } else {
                if (sb != null) {
                    sb.append(c);
                }
            }
        }

        if (sb == null) {
            return null;
        }
        return sb.toString();
    }

    private void initView() {
        // In choose mode the select title is shown whatever the list type.
        mBinding.header.tvTitleName.setText(isChoose ? R.string.em_black_select_dev : isBlack ? R.string.net_terminal_black : R.string.em_white_list);

        mBinding.btnAdd.setText(isBlack ? R.string.em_black_add_black : R.string.em_white_list_add);
        mBinding.btnSelectAdd.setText(isBlack ? R.string.em_black_add_black : R.string.em_white_list_add);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.btnAdd.setOnClickListener(this::clickAdd);
        mBinding.btnSelectAdd.setOnClickListener(this::clickAdd);

        // ColorStateList uses the first matching state set: enabled text gets em_color, and the
        // empty set matches every other state, giving the fixed disabled colour.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, new int[]{}};
        int[] colors = new int[]{getResources().getColor(com.obrelor.old.router.R.color.em_color), -4144960};
        ColorStateList myColorStateList = new ColorStateList(states, colors);
        mBinding.header.tvBarMenu.setTextColor(myColorStateList);

        // Only one input area is visible, depending on the mode.
        mBinding.selectMacLayout.setVisibility(isChoose ? View.VISIBLE : View.GONE);
        mBinding.inputMacLayout.setVisibility(isChoose ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initPresenter() {
        presenter = new BlackAddPresenter(this);
    }

    private void clickAdd(View become) {
        // The lists are cleared so that a repeated tap does not send earlier entries again.
        macList.clear();
        nameList.clear();
        if (!isChoose) {
            String mac = mBinding.etInputMac.getText().toString();
            String name = mBinding.etInputName.getText().toString();
            // The byte limit depends on the router model. For example, on an RTK 11ax model the
            // limit is 32, so a 33-byte name is rejected with a toast giving the range 1 to 32.
            int maxBytes = getDeviceNameMaxBytes();
            if (TextUtils.isEmpty(name) || !Utils.checkStringByte(name, maxBytes)) {
                CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.em_dev_remark_length, 1, maxBytes));
                return;
            }
            if (InputUtils.isAllSpace(name.trim())) {
                CustomToast.ShowCustomToast(R.string.em_static_ip_name_space);
                return;
            }
            // The checks run in order, and the first failure shows a toast and returns before any
            // request is made.
            if (!InputUtils.isMAC(mac)) {
                CustomToast.ShowCustomToast(R.string.em_static_ip_invalid_mac);
                return;
            }
            // Duplicates are compared case-insensitively, so aa:bb:cc:dd:ee:ff matches
            // AA:BB:CC:DD:EE:FF.
            if (blackList != null && blackList.size() > 0) {
                for (OlHostDev dev : blackList) {
                    if (dev.mac.equalsIgnoreCase(mac)) {
                        CustomToast.ShowCustomToast(isBlack ? R.string.em_black_dev_exist : R.string.em_white_dev_exist);
                        return;
                    }
                }
            }

            if (blackWhiteList != null && blackWhiteList.size() != 0) {
                for (String macBacklist : blackWhiteList) {
                    if (mac.equalsIgnoreCase(macBacklist)) {

                        CustomToast.ShowCustomToast(isBlack ? R.string.em_black_dev_exist : R.string.em_white_dev_exist);
                        return;
                    }
                }
            }
            macList.add(mac);
            nameList.add(name);
        } else {
            // btnSelectAdd is enabled only by the adapter's select listener, so the adapter exists
            // when this branch runs from that button.
            macList.addAll(mAdapter.getMacList());
            nameList.addAll(mAdapter.getNameList());
        }
        // The keyboard is hidden before the saving popup is shown.
        Utils.hideSofe(this);
        PopUtils.showSavePop(mContext, R.string.em_common_saving);
        if (isBlack) {
            presenter.addBlack(macList, nameList);
        } else {
            presenter.addWhite(macList, nameList);
        }
    }

    /**
     * The RTK 11ax check comes first, so it wins even on a router that isCommonOldRouter would
     * also accept. With no base info the model is "" and the router is not counted as old, so the
     * result is 60 unless isRtk11ax("") holds.
     */
    private int getDeviceNameMaxBytes() {
        Protocal0100Parser baseInfo = NetWorkUtils.getInstence().getBaseInfo();
        String currentModel = baseInfo == null ? "" : baseInfo.model;
        if (EMUtils.isRtk11ax(currentModel)) {
            return 32;
        }

        if (isCommonOldRouter(baseInfo)) {
            return 20;
        }

        return 60;
    }

    /**
     * A router counts as an old router only when base info is known and it is neither EasyMesh, a
     * Go device nor a mesh device.
     */
    private boolean isCommonOldRouter(Protocal0100Parser baseInfo) {
        return baseInfo != null
                && !EMUtils.isEasyMesh(baseInfo)
                && !Utils.isGoDevice(baseInfo)
                && !Utils.isMeshDevices(baseInfo);
    }

    @Override
    public void getBlackHost(List<String> blackWhiteList) {
        // Callbacks can arrive after the user has left the screen, so a finishing activity ignores
        // them.
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        this.blackWhiteList = blackWhiteList;

    }

    @Override
    public void getHostsSuccess(ArrayList<OlHostDev> devList) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        this.devList = devList;
        refreshLayout();
        mBinding.btnAdd.setVisibility(View.VISIBLE);
    }


    /**
     * The adapter is built on the first non-empty list and updated on later calls. A null or empty
     * list leaves the RecyclerView as it is.
     */
    private void refreshLayout() {
        if (devList != null && !devList.isEmpty()) {
            if (mAdapter == null) {
                int maxBlackList = EMUtils.getBlackWhiteListMax();
                // The adapter receives the count from key_black_num and the maximum from
                // EMUtils.getBlackWhiteListMax().
                mAdapter = new BlackListAdapter(devList, mContext, true, curNum, maxBlackList,   isBlack);
                mBinding.rvChooseDev.setAdapter(mAdapter);
                DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, com.obrelor.old.router.R.drawable.em_divider_line_1dp));
                mBinding.rvChooseDev.addItemDecoration(itemDecoration);
                mBinding.rvChooseDev.setLayoutManager(new LinearLayoutManager(this));
                mAdapter.setSelectListener(new BlackListAdapter.ISelectListener() {
                    @Override
                    public void onSelected(int count) {
                        // The select button is enabled while at least one host is selected.
                        mBinding.btnSelectAdd.setEnabled(count != 0);
                    }
                });
            } else {
                mAdapter.update(devList);
            }
        }
    }


    @Override
    public void addBlackSuccess() {
        if (isFinishing()) {
            return;
        }
        PopUtils.hideSavePop(true, R.string.common_save_success);
        // After 1200 ms the list screen opens for the same list type.
        EMUtils.saveDelay(1200, () -> {
            Intent intent = new Intent(mContext, BlackListActivity.class);
            intent.putExtra("key_is_black_list", isBlack);
            startActivity(intent);
        });
    }

    @Override
    public void addBlackFailed(int errorCode) {
        if (isFinishing()) {
            return;
        }
        // The saving popup changes to a failure message; errorCode is not shown.
        PopUtils.changeFailurePop(R.string.common_save_failed);
    }

    @Override
    public void getHostsFailed(int errorCode) {
    }


    /**
     * The presenter is created in initPresenter, so this hook does nothing.
     */
    @Override
    public void setPresenter(BlackAddContract.IPresenter presenter) {

    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    public void toNextActivity(Class clazz) {

    }

}
