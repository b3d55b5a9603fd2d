/*
 * Screen that adds devices to the router's black list or white list, in one of two modes chosen by
 * intent extras. In choose mode it asks the presenter for hosts, lists them in a selectable
 * RecyclerView and enables the add button once something is picked. In input mode it loads the
 * existing list, then checks a typed name and MAC against it. Either way clickAdd fills the shared
 * macList and nameList and passes them to the presenter. Its success or failure callback then
 * closes the saving pop-up, and success opens the list screen.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.BlackList.BlackAdd;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.BlackList.BlackListActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.BlackList.BlackListAdapter;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.InputUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单/白名单添加
 */
public class BlackAddActivity extends EasyMeshBaseActivity<BlackAddPresenter> implements BlackAddContract.IView {
    /**
     * True to pick from the host list, false to type a MAC by hand; read from KEY_IS_CHOOSE_ADD
     * and true when the extra is absent.
     */
    private boolean isChoose;
    public static final String KEY_IS_CHOOSE_ADD = "key_is_choose_add";
    /**
     * Selects the black list when true and the white list otherwise; it drives the title, the
     * button texts and which presenter calls are made.
     */
    private boolean isBlack;
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    /**
     * 选择设备
     */
    @BindView(R.id.select_mac_layout)
    LinearLayout mSelectLayout;
    @BindView(R.id.rv_choose_dev)
    RecyclerView mRvChooseDev;
    @BindView(R.id.btn_select_add)
    Button mBtnSelectAdd;
    /**
     * 输入
     */
    @BindView(R.id.et_input_name)
    CleanableEditText mEtInputName;
    @BindView(R.id.tips_name)
    DividerLineTips mTipsName;
    @BindView(R.id.input_mac_layout)
    LinearLayout mInputMacLayout;
    @BindView(R.id.et_input_mac)
    CleanableEditText mEtInputMac;
    @BindView(R.id.tips_mac)
    DividerLineTips mTipsMac;
    @BindView(R.id.btn_add)
    Button mBtnAdd;

    /**
     * Latest host list from the presenter; stays null until getHostsSuccess runs.
     */
    private ArrayList<OlHostDev> devList;
    private BlackListAdapter mAdapter;
    /**
     * Existing list entries used for the duplicate check in input mode; while null or empty, no
     * duplicate check is done.
     */
    private List<String> blackWhiteList;
    /**
     * Count passed in by the caller and handed unchanged to the adapter.
     */
    private int curNum;//当前的总个数
    /**
     * macList and nameList are reused on every click and cleared at the start of clickAdd.
     */
    private List<String> macList;
    private List<String> nameList;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_black_add);
        ButterKnife.bind(this);
        isChoose = getIntent().getBooleanExtra(KEY_IS_CHOOSE_ADD, true);
        isBlack = getIntent().getBooleanExtra("key_is_black_list", true);
        curNum = getIntent().getIntExtra("key_black_num", 0);
        initView();

        // Name cap is 32 characters on models where EMUtils.isRtk11ax is true, otherwise 60;
        // clickAdd then applies its own byte check with the same limits.
        int limiteNumber = EMUtils.isRtk11ax(mApp.getBasicInfo().model) ? 32 : 60;
        mEtInputName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limiteNumber)});
        mTvMenu.setVisibility(View.GONE);
        if (isChoose)
        {
            showLoadingDialog();
            // Stays disabled until the adapter reports a non-zero selection through onSelected.
            mBtnSelectAdd.setEnabled(false);
            if (isBlack)
            {
                presenter.getHostList();
            }
            else
            {
                presenter.getHostListWhite();
            }
        }
        else
        {
            showLoadingDialog();
            if (isBlack)
            {
                presenter.getBlackList();
            }
            else
            {
                presenter.getWhiteList();
            }

            // 17 characters fits a colon-separated MAC such as AA:BB:CC:DD:EE:FF, which is six
            // pairs plus five separators.
            InputFilter[] filters = {
                    new InputFilter.LengthFilter(17)
            };
            mEtInputMac.setFilters(filters);

            //设置输入mac地址焦点监听,显示tips
            mEtInputMac.setFocusChangeListener(new CleanableEditText.IFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    // The tips views are set to null by unbind, so a focus event that arrives
                    // after that is ignored.
                    if (mTipsMac!=null)
                    {
                        if (hasFocus)
                        {
                            mTipsMac.showTips();
                        }
                        else
                        {
                            mTipsMac.lostFocus();
                        }
                    }
                }
            });
            //设置输入名称焦点监听,显示tips
            mEtInputName.setFocusChangeListener(new CleanableEditText.IFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    if (mTipsName!=null)
                    {
                        if (hasFocus)
                        {
                            mTipsName.showTips();
                        }
                        else
                        {
                            mTipsName.lostFocus();
                        }
                    }
                }
            });
        }
        macList = new ArrayList<>();
        nameList = new ArrayList<>();
    }

    private void initView()
    {
        // Choose mode always shows the device-selection title, while input mode shows the
        // black-list or white-list title.
        mTvTitle.setText(isChoose ? R.string.em_select_device : (isBlack ? R.string.em_setting_box_black : R.string.em_white_list));
        mIvBack.setOnClickListener(view -> onBackPressed());

        mBtnAdd.setText(isBlack ? R.string.em_black_dev_add_to_btn : R.string.em_white_list_add);
        mBtnSelectAdd.setText(!isBlack ? R.string.em_white_list_add : R.string.em_black_dev_add_to_btn);
        mBtnAdd.setOnClickListener(view -> clickAdd(view));
        mBtnSelectAdd.setOnClickListener(view -> clickAdd(view));
        // The first matching state set wins, so the empty set must come last as the fallback:
        // enabled text uses em_color and any other state uses grey.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{}, // default
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.em_color),
                0xFFC0C0C0,
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        mTvMenu.setTextColor(colorStateList);
        // Only one of the two layouts is visible, the selectable list in choose mode or the MAC
        // and name inputs otherwise.
        mSelectLayout.setVisibility(isChoose ? View.VISIBLE : View.GONE);
        mInputMacLayout.setVisibility(isChoose ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void initPresenter()
    {
        presenter = new BlackAddPresenter(this);
    }

    /**
     * Left empty because the presenter is created in initPresenter instead.
     */
    @Override
    public void setPresenter(BlackAddContract.IPresenter persenter)
    {

    }


    @Override
    public void toNextActivity(Class Activity)
    {

    }

    private void clickAdd(View view)
    {
        // Clearing first means a rejected earlier attempt leaves nothing behind for this
        // submission.
        macList.clear();
        nameList.clear();
        if (!isChoose)
        {
            String mac = mEtInputMac.getText().toString();
            String name = mEtInputName.getText().toString();
            // For example, on a model where isRtk11ax is true, an empty name or one over 32 bytes
            // is rejected, and the toast shows the allowed range 1 to 32.
            int i = EMUtils.isRtk11ax(mApp.getBasicInfo().model) ? 32 : 60;
            if (TextUtils.isEmpty(name) || !Utils.checkStringByte(name, i))
            {
                CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips, 1, i));
                return;
            }
            // Rejects a name that still counts as all spaces after trim, even though it passed the
            // length check.
            if (InputUtils.isAllSpace(name.trim()))
            {
                CustomToast.ShowCustomToast(R.string.em_common_device_name_tips_all_space);
                return;
            }
            if (!InputUtils.isMAC(mac))
            {
                CustomToast.ShowCustomToast(R.string.em_common_mac_tips);
                return;
            }
            // The comparison ignores case, so a typed aa:bb:cc:dd:ee:ff matches a stored
            // AA:BB:CC:DD:EE:FF and the add is refused with the black-list or white-list message.
            if (blackWhiteList != null && blackWhiteList.size() != 0)
            {
                for (String blackMac : blackWhiteList)
                {
                    if (mac.equalsIgnoreCase(blackMac))
                    {
                        CustomToast.ShowCustomToast(isBlack ? getString(R.string.em_black_dev_add_tips) :
                                getString(R.string.em_white_dev_exist));
                        return;
                    }
                }
            }
            macList.add(mac);
            nameList.add(name);
        }
        else
        {
            // In choose mode the adapter supplies the selection; its button can only be enabled
            // through the adapter's listener, so mAdapter exists by the time this runs.
            macList.addAll(mAdapter.getMacList());
            nameList.addAll(mAdapter.getNameList());
        }

        // The keyboard is hidden and the saving pop-up is shown before the request;
        // addBlackSuccess or addBlackFailed closes or changes that pop-up.
        Utils.hideSofe(this);
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        if (isBlack)
        {
            presenter.addBlack(macList, nameList);
        }
        else
        {
            presenter.addWhite(macList, nameList);
        }
    }

    @Override
    public void getBlackHost(List<String> blackList)
    {
        // Results can arrive after the screen starts closing; this guard keeps them from touching
        // its dialogs or state.
        if (isFinishing())
        {
            return;
        }
        hideLoadingDialog();
        // Stored only for the duplicate check in clickAdd.
        blackWhiteList = blackList;
    }

    @Override
    public void getHostsFailed(int errCode)
    {

    }

    @Override
    public void getHostsSuccess(ArrayList<OlHostDev> devList)
    {
        if (isFinishing())
        {
            return;
        }
        hideLoadingDialog();
        this.devList = devList;
        refreshLayout();
        mBtnAdd.setVisibility(View.VISIBLE);
    }

    private void refreshLayout()
    {
        // A null or empty host list leaves the list unchanged, and the loading dialog has already
        // been hidden.
        if (devList != null && !devList.isEmpty())
        {
            if (mAdapter == null)
            {
                // The adapter's name limit is 32 on isRtk11ax models and 64 otherwise.
                int maxDevNameLimite = EMUtils.isRtk11ax(mApp.getBasicInfo().model) ? 32 : 64;
                // The adapter is built only once, together with its divider, layout manager and
                // selection listener; later results go through update.
                mAdapter = new BlackListAdapter(devList, mContext, true, curNum, maxDevNameLimite, isBlack);
                mRvChooseDev.setAdapter(mAdapter);
                DividerItemDecoration mVerticalDivider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                mVerticalDivider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
                mRvChooseDev.addItemDecoration(mVerticalDivider);
                mRvChooseDev.setLayoutManager(new LinearLayoutManager(this));
                mAdapter.setSelectListener(new BlackListAdapter.ISelectListener()
                {
                    @Override
                    public void onSelected(int size)
                    {
                        mBtnSelectAdd.setEnabled(size != 0);
                    }
                });
            }
            else
            {
                mAdapter.update(devList);
            }
        }
    }

    @Override
    public void addBlackSuccess() {
        if (isFinishing())
        {
            return;
        }
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // After 1200 ms, opens BlackListActivity with the same black-or-white flag this screen was
        // started with.
        EMUtils.saveDelay(1200, () -> {
            Intent intent = new Intent(mContext, BlackListActivity.class);
            intent.putExtra("key_is_black_list",isBlack);
            startActivity(intent);
        });
    }

    @Override
    public void addBlackFailed(int errCode) {
        if (isFinishing())
        {
            return;
        }
        // Changes the open saving pop-up to the failure message.
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);

    }

    @Override
    public void ErrorHandle(int respcode)
    {

    }
}
