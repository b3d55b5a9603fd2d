/*
 * Shows the USB storage screen for the connected router. It checks for USB support and the link
 * type, asks the presenter for the partition list, and then opens a partition in the embedded
 * UsbAllFragment or shows a no-device, not-supported or cloud notice. Partition lists arrive in
 * usbListListener and are grouped by device name into mChildInfo. That list feeds an expandable
 * list in a DialogPlus popup, where the user picks a partition or ejects a device. lastLabel and
 * lastName keep the picked partition across refreshes.
 */
package com.obrelor.router.app.activity.Anew.Usb;

import com.obrelor.old.router.Anew.Usb.UsbContract;
import com.obrelor.old.router.Anew.Usb.UsbPresenter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Adapter.ViewPagerFragmentAdapter;
import com.obrelor.router.app.activity.Anew.Main.MainActivity;
import com.obrelor.router.app.activity.Anew.UsbAll.UsbAllFragment;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.app.model.usb.usblist.Info;
import com.obrelor.router.app.model.usb.usblist.UsbList;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.router.app.util.Utils;
import com.obrelor.old.router.util.animation.AnimationLayoutTransition;
import com.obrelor.router.app.view.CustomDialogPlus;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UsbFragment extends BaseFragment implements UsbContract.View, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled only through setPresenter. The constructor creates a UsbPresenter with this view but
     * keeps no reference to it.
     */
    UsbContract.Presenter presenter;
    @BindView(R.id.header)
    RelativeLayout usbHeaderLayout;
    @BindView(R.id.choose_header)
    RelativeLayout usbChooseHeaderLayout;
    @BindView(R.id.usb_header_iv_explode)
    ImageView explodeIv;
    @BindView(R.id.usb_header_title)
    TextView usbHeaderTitle;
    @BindView(R.id.usb_choose_tv_title)
    TextView chooseHeaderTitleTv;
    @BindView(R.id.usb_choose_tv_cancel)
    TextView chooseHeaderCancelTv;
    @BindView(R.id.usb_choose_tv_choose)
    TextView chooseHeaderAllTv;
    @BindView(R.id.usb_rg)
    RadioGroup usbRg;
    @BindView(R.id.usb_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.usb_rb_all)
    RadioButton allRb;
    @BindView(R.id.usb_rb_picture)
    RadioButton pictureRb;
    @BindView(R.id.usb_rb_video)
    RadioButton videoRb;
    @BindView(R.id.usb_rb_music)
    RadioButton musicRb;
    @BindView(R.id.no_usb_device_layout)
    SwipeRefreshLayout noUsbDeviceLayout;
    @BindView(R.id.no_support_usb_layout)
    RelativeLayout noSupportUsbLayout;
    @BindView(R.id.id_layout_no_usb_rela)
    RelativeLayout noUsbLayout;
    @BindView(R.id.usb_loading_layout)
    RelativeLayout usbLoadingLayout;
    @BindView(R.id.usb_cloud_layout)
    RelativeLayout usbCloudLyayout;
    @BindView(R.id.usb_btn_buy)
    Button buyBtn;
    /**
     * Maps each device name to one of its partitions. Only the keys are used, in first-seen order,
     * to build mChildInfo.
     */
    private LinkedHashMap<String, Info> mGroupInfo = new LinkedHashMap<>();
    /**
     * Holds one inner list per device, in mGroupInfo key order, each with that device's
     * partitions. The popup adapter reads the same list object.
     */
    private ArrayList<ArrayList<Info>> mChildInfo = new ArrayList<>();
    private PopupWindow mUsbListPopupWindowbg;
    /**
     * Positions of the checked popup row while no partition is remembered yet. A row click updates
     * them.
     */
    private int defaultGroupPosition = 0;
    private int defaultChildPosition = 0;
    private UsbListAdapter mAdapter;
    /**
     * Built lazily by showUsbListPopupWindow. Each list response resets it to null, so the next
     * popup gets a new adapter.
     */
    private DialogPlus mUsbListDialogPlus;
    private ArrayList<BaseFragment> fragmentArrayList = new ArrayList<>();
    /**
     * Toggled by the select-all label and set by setCheckStatus. The label text always shows the
     * opposite action.
     */
    public boolean checkAll = false;
    /**
     * Together with isUserVisible, lets the first load run once the view exists and the page is
     * visible, whichever happens last.
     */
    private boolean isCreateView = false;
    private boolean isUserVisible = false;
    /**
     * Set when a header tap asks for the list, so the response opens the popup and more taps send
     * no duplicate request. Every response path leaves it false.
     */
    private boolean isClickHeader = false;
    /**
     * Label and name of the last partition opened. Both stay empty until one is picked.
     */
    private String lastLabel = "";
    private String lastName = "";
    private Dialog mUnInstallDialog;

    public UsbFragment() {
        new UsbPresenter(this);
    }

    /**
     * Loads only when the fragment is visible and its view exists. If the hint arrives before
     * onViewCreated, onActivityCreated starts the load once the view is set up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isUserVisible && isCreateView) {
            LogUtil.e("nohttp", "userVisible");
            lazyLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView sets the header back to disabled, so it must run before lazyLoad, which may
        // enable it.
        initView();
        if (isUserVisible) {
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreateView = true;
    }

    private void lazyLoad() {
        // The USB service address is built from the gateway reported by the phone's Wi-Fi, on port
        // 8180. It is stored in Constants.USB_IP for later requests.
        Constants.USB_IP = "http://" + WifiClient.getGayway(mContext) + ":8180";
        LogUtil.e("USB_IP", Constants.USB_IP + com.obrelor.router.app.util.Utils.IsModleCmdAlive(1400));
        // There are three outcomes: a local link requests the partition list, any other link type
        // shows the cloud notice, and no USB support shows the not-supported notice.
        if (com.obrelor.router.app.util.Utils.IsUsbModleCmdAlive(1400)) {
            LogUtil.e("networkUtil", NetWorkUtils.getmLinkType() + "");
            if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
                // The header title becomes tappable only on a local link, because a tap there
                // requests the list again.
                usbHeaderTitle.setEnabled(true);
                // 本地链路
                presenter.requestUsbList(usbListListener);
            } else {
                // Other link types show the cloud notice, with the header fixed and the drop-down
                // arrow hidden.
                setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                explodeIv.setVisibility(View.GONE);
                usbHeaderTitle.setText(R.string.usb_headertitle_usb);
                usbHeaderTitle.setEnabled(false);
                noUsbDeviceLayout.setVisibility(View.GONE);
                noSupportUsbLayout.setVisibility(View.GONE);
                usbCloudLyayout.setVisibility(View.VISIBLE);
            }
        } else {
            //不支持 usb
            usbHeaderTitle.setEnabled(false);
            // With no USB support, the not-supported layout is the only notice left visible.
            noUsbDeviceLayout.setVisibility(View.GONE);
            usbCloudLyayout.setVisibility(View.GONE);
            setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
            usbHeaderTitle.setText(R.string.usb_headertitle_usb);
            noSupportUsbLayout.setVisibility(View.VISIBLE);
            explodeIv.setVisibility(View.GONE);
        }
        // Cleared after each load, so if onActivityCreated runs again it does not reload without a
        // new visibility hint.
        isUserVisible = false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.new_layout_usb;
    }

    public void initView() {
        noSupportUsbLayout.setOnClickListener(this);
        usbCloudLyayout.setOnClickListener(this);
        usbHeaderTitle.setText(R.string.usb_headertitle_usb);
        usbHeaderTitle.setEnabled(false);
        usbHeaderTitle.setOnClickListener(this);
        noUsbLayout.setOnClickListener(this);
        chooseHeaderAllTv.setOnClickListener(this);
        chooseHeaderCancelTv.setOnClickListener(this);
        buyBtn.setOnClickListener(this);

        usbRg.setOnCheckedChangeListener(this);

        // Only this one page is created. Later code casts child fragment 0 to UsbAllFragment and
        // relies on that.
        UsbAllFragment fragment = new UsbAllFragment();
        fragmentArrayList.add(fragment);
        initViewPager(fragmentArrayList);

        // The loading layout stays visible until hideUsbLoading is called.
        usbLoadingLayout.setVisibility(View.VISIBLE);

        noUsbDeviceLayout.setOnRefreshListener(this);
        noUsbDeviceLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        noUsbDeviceLayout.setDistanceToTriggerSync(300);


        // Created once here and shown while an eject request runs. usbListListener and onDestroy
        // dismiss it.
        mUnInstallDialog = LoadingDialog.CreateLoadingDialog(mContext, mApp.getString(R.string.usb_uninstall_tip));
    }

    private void initViewPager(ArrayList<BaseFragment> fragmentArrayList) {
        // Uses the child fragment manager, so the page fragments belong to this fragment and
        // getChildFragmentManager().getFragments() can reach them.
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentArrayList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // The isChecked guard stops a page change that came from a radio click
                        // from setting the button again and re-entering onCheckedChanged.
                        if (!allRb.isChecked()) {
                            allRb.setChecked(true);
                        }
                        break;
                    case 1:
                        if (!pictureRb.isChecked()) {
                            pictureRb.setChecked(true);
                        }
                        break;
                    case 2:
                        if (!videoRb.isChecked()) {
                            videoRb.setChecked(true);
                        }
                        break;
                    case 3:
                        if (!musicRb.isChecked()) {
                            musicRb.setChecked(true);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setPresenter(UsbContract.Presenter persenter) {
        presenter = persenter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Mirrors onPageSelected: each radio id maps to a page index from 0 to 3.
        switch (checkedId) {
            case R.id.usb_rb_all:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.usb_rb_picture:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.usb_rb_video:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.usb_rb_music:
                mViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_layout_no_usb_rela:
                // A refresh starts only when none is running. The spinner shows first, the request
                // goes out after a 500 ms timer, and any timer error just stops the spinner.
                if (!noUsbDeviceLayout.isRefreshing()) {
                    noUsbDeviceLayout.setRefreshing(true);
                    Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                            timer -> onRefresh(),
                            throwable -> noUsbDeviceLayout.setRefreshing(false)
                    );
                }
                break;
            case R.id.usb_btn_buy:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://api1.cloud.router.example/app/purchase_link/usb/v1"));
                    // NEW_TASK opens the browser in its own task. If no app can open the link, a
                    // toast is shown instead of an exception escaping.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                }
                break;
            case R.id.usb_header_title:
                // isClickHeader blocks repeated taps from sending more list requests until a
                // response resets it. That response then opens the popup.
                if (!isClickHeader) {
                    presenter.requestUsbList(usbListListener);
                    isClickHeader = true;
                }
                break;
            case R.id.usb_choose_tv_choose:
                // The flag is read before it is flipped. If all was not yet checked, the label
                // switches to the clear-all text and the fragment is told to check all, and the
                // reverse otherwise.
                UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);
                if (!checkAll) {
                    chooseHeaderAllTv.setText(R.string.usb_btn_all_none_choose);
                } else {
                    chooseHeaderAllTv.setText(R.string.usb_btn_all_choose);
                }
                checkAll = !checkAll;
                fragment.setCheckAll(checkAll);
                break;
            case R.id.usb_choose_tv_cancel:
                clickChooseCancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void showChooseHeaderView() {
        // Each choosing session starts with select-all off, matching the label set below.
        checkAll = false;
        chooseHeaderAllTv.setText(R.string.usb_tip_choose_one);
        chooseHeaderAllTv.setText(R.string.usb_btn_all_choose);
        AnimationLayoutTransition.showView(usbChooseHeaderLayout, true);
        AnimationLayoutTransition.hideView(usbHeaderLayout, true);
    }

    @Override
    public void hideChooseHeaderView() {
        AnimationLayoutTransition.showView(usbHeaderLayout, true);
        AnimationLayoutTransition.hideView(usbChooseHeaderLayout, true);
    }

    @Override
    public void setChooseHeader(String chooseHeader) {
        chooseHeaderTitleTv.setText(chooseHeader);
    }

    @Override
    public void setCheckStatus(boolean checkStatus) {
        // The label always names the action a tap would take next: clear-all when checked,
        // select-all otherwise.
        checkAll = checkStatus;
        if (checkAll) {
            chooseHeaderAllTv.setText(R.string.usb_btn_all_none_choose);
        } else {
            chooseHeaderAllTv.setText(R.string.usb_btn_all_choose);
        }

    }

    @Override
    public void clickChooseCancel() {
        // Brings back the normal header directly, without animation, then hides the file
        // fragment's bottom bar and ends its check mode.
        usbHeaderLayout.setVisibility(View.VISIBLE);
        usbChooseHeaderLayout.setVisibility(View.GONE);
        UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);
        fragment.setUsbBottomViewVisibility(View.GONE);
        fragment.stopCheck();
    }

    @Override
    public void setUsbHeaderAndRadioGroupVisibility(int visibility) {
        // Only the header follows the argument. The radio group is hidden for any value, and
        // showing the header also hides the child fragment's own header, so just one is visible.
        usbHeaderLayout.setVisibility(visibility);
        usbRg.setVisibility(View.GONE);
        if (visibility == View.VISIBLE) {
            UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);
            fragment.setUsbHeaderVisibility(View.GONE);
        }
    }

    @Override
    public void ErrorHandle(int resposeCode) {

    }

    @Override
    public void toNextActivity(Class nextActivityClass) {

    }

    @Override
    public void showUsbListPopupWindow() {
        // The dialog and its adapter are built once per list response, because onSucceed sets this
        // field back to null.
        if (mUsbListDialogPlus == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_usb_header_popup, null);
            ExpandableListView expandListview = (ExpandableListView) view.findViewById(R.id.usb_header_popup_lv);
            expandListview.setAdapter(mAdapter = new UsbListAdapter(mChildInfo));
            // Every device group is expanded at once, so all partitions are listed without tapping
            // a device.
            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                expandListview.expandGroup(i);
            }
            expandListview.setGroupIndicator(null);
            mUsbListDialogPlus = DialogPlus.newDialog(getActivity())
                    .setContentHolder(new ViewHolder(view))
                    .setGravity(Gravity.TOP)
                    .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            if (view.getId() == R.id.usb_list_dialog_cancel) {
                                if (mUsbListDialogPlus != null && mUsbListDialogPlus.isShowing()) {
                                    mUsbListDialogPlus.dismiss();
                                }
                            }
                        }
                    })
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            // Resets the header arrow that show turned by 180 degrees, however the
                            // dialog was closed.
                            explodeIv.setRotation(0);
                        }
                    })
                    .setCancelable(true)
                    .create();
        }
        // Works as a toggle: a call while the dialog is showing closes it. Otherwise the adapter
        // is refreshed from mChildInfo before showing.
        if (mUsbListDialogPlus.isShowing()) {
            mUsbListDialogPlus.dismiss();
        } else {
            mAdapter.update(mChildInfo);
            explodeIv.setRotation(180);
            mUsbListDialogPlus.show();
        }
    }

    @Override
    public void showNoUsbDevices() {
        hideUsbLoading();
        setHeaderTitle(R.string.usb_headertitle_usb);
        explodeIv.setVisibility(View.GONE);
        // Stops the pull-to-refresh spinner so the no-device layout can be pulled again.
        noUsbDeviceLayout.setRefreshing(false);
        usbCloudLyayout.setVisibility(View.GONE);
        noUsbDeviceLayout.setVisibility(View.GONE);
        noUsbDeviceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoSupportLayout() {
        hideUsbLoading();
        setHeaderTitle(R.string.usb_headertitle_usb);
        explodeIv.setVisibility(View.GONE);
        if (noSupportUsbLayout != null) {
            usbCloudLyayout.setVisibility(View.GONE);
            noUsbDeviceLayout.setVisibility(View.GONE);
            noSupportUsbLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideUsbLoading() {
        if (usbLoadingLayout != null) {
            usbLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackKeyDown() {
        // Back is passed to the file fragment only while page 0 is showing. Otherwise false leaves
        // it to the caller.
        if (mViewPager.getCurrentItem() == 0 && fragmentArrayList.size() > 0) {
            return ((UsbAllFragment) (fragmentArrayList.get(0))).onBackKeyDown();
        }
        return false;
    }

    @Override
    public void setHeaderTitle(int resource) {
        if (usbHeaderTitle != null) {
            usbHeaderTitle.setText(resource);
        }
    }

    @Override
    public void showUnLogin() {
        if (getActivity() != null) {
            CustomToast.ShowCustomToast(R.string.router_login_unlogin_tip_android);
        }
    }

    @Override
    public void showUsbRejectDialog(String name) {
        LogUtil.i("------强制卸载", "11111111");
        CustomDialogPlus.showUsbRejectDialog(mContext, new CustomDialogPlus.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // Confirming sends the "fdel" eject action with the device name from the caller.
                // The result comes back to the same list listener.
                presenter.requestEject("fdel", name, usbListListener);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    public void hideUsbListPopupWindow() {
        if (mUsbListDialogPlus != null && mUsbListDialogPlus.isShowing() && !getActivity()
                .isFinishing()) {
            mUsbListDialogPlus.dismiss();
        }
    }

    @Override
    public void showUnLoginDialog() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showNoLoginTips(mApp.getmSsid());
        }

    }

    @Override
    public void hideUnInstallDialog() {
        if (mUnInstallDialog != null && mUnInstallDialog.isShowing() && !getActivity().isFinishing
                ()) {
            mUnInstallDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed first so the loading dialog does not stay attached to the activity after this
        // fragment goes away.
        hideUnInstallDialog();
        super.onDestroy();

    }

    /**
     * Supplies the popup rows: one group per USB device and one child per partition of that
     * device. The data is a list of lists that update can replace.
     */
    public class UsbListAdapter extends BaseExpandableListAdapter {

        private ArrayList<ArrayList<Info>> arrayLists;

        public UsbListAdapter(ArrayList<ArrayList<Info>> arrayLists) {
            this.arrayLists = arrayLists;
        }

        @Override
        public int getGroupCount() {
            return arrayLists.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return arrayLists.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return arrayLists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return arrayLists.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which is why hasStableIds returns false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            // A row view is inflated only when none can be reused. Its holder is kept in the
            // view's tag, so reused rows skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_usb_header_popup_group, null);
                groupHolder = new GroupHolder(convertView);
                convertView.setTag(groupHolder);
            }
            groupHolder = (GroupHolder) convertView.getTag();
            LogUtil.e("name", groupPosition + "");
            // The device name comes from the group's first partition. All partitions in a group
            // share that name, because usbListListener builds groups by name.
            LogUtil.e("name", arrayLists.get(groupPosition).get(0).getName());
            groupHolder.usbName.setText(arrayLists.get(groupPosition).get(0).getName());
            // The listener is set again on every bind, because a reused row may now show a
            // different group position.
            groupHolder.removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideUsbListPopupWindow();
                    // The popup closes and the uninstall dialog shows before the "del" eject
                    // request, which uses getDevName of the group's first partition.
                    if (mUnInstallDialog!=null && !mUnInstallDialog.isShowing()) {
                        mUnInstallDialog.show();
                    }
                    presenter.requestEject("del", arrayLists.get(groupPosition).get(0).getDevName(), usbListListener);
                }
            });
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_usb_header_popup_child, null);
                childHolder = new ChildHolder(convertView);
                convertView.setTag(childHolder);
            }
            childHolder = (ChildHolder) convertView.getTag();

            Info info = arrayLists.get(groupPosition).get(childPosition);

            childHolder.partName.setText(info.getLabel());

            // Example: size 2 and memoryUnuse 0.5 give allSize 2048 and useSize 2048 - 512 = 1536.
            // Both are passed to formatSize for the used/total text.
            double allSize = Double.valueOf(info.getSize()) * 1024D;
            double useSize = allSize - Double.valueOf(info.getMemoryUnuse()) * 1024D;
            childHolder.partSize.setText(getString(R.string.usb_text_size, Utils.formatSize(useSize), Utils.formatSize(allSize)));
            // The memory field holds a percent string. Stripping the % turns "45%" into 45 for the
            // progress bar.
            childHolder.progressbar.setProgress(Integer.valueOf(info.getMemory().replace("%", "")));

            // With no remembered partition, the check follows the default positions. Once one is
            // remembered, the row whose name and label both match is checked, so the mark follows
            // that partition even if its position changes after a refresh.
            if (lastLabel.equals("") && lastName.equals("")) {
                if (groupPosition == defaultGroupPosition && childPosition == defaultChildPosition) {
                    childHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    childHolder.checkIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                if (info.getName().equals(lastName) && info.getLabel().equals(lastLabel)) {
                    childHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    childHolder.checkIcon.setVisibility(View.INVISIBLE);

                }
            }
            // Picking a row stores its positions, name and label, shows the label in the header,
            // asks the file fragment to list /usb/ plus the label, and closes the popup.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defaultGroupPosition = groupPosition;
                    defaultChildPosition = childPosition;
                    UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);
                    // Reads mChildInfo rather than arrayLists. They are the same list object here,
                    // because the adapter is built and updated with mChildInfo.
                    String path = "/usb/" + mChildInfo.get(groupPosition).get(childPosition).getLabel();
                    usbHeaderTitle.setText(mChildInfo.get(groupPosition).get(childPosition).getLabel());
                    fragment.requestPartDir(path);
                    lastLabel = mChildInfo.get(groupPosition).get(childPosition).getLabel();
                    lastName = mChildInfo.get(groupPosition).get(childPosition).getName();
                    LogUtil.e("path", path);
                    if (mUsbListDialogPlus != null && mUsbListDialogPlus.isShowing()) {
                        mUsbListDialogPlus.dismiss();
                    }
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children report as not selectable. Row taps are handled by the click listener set in
            // getChildView.
            return false;
        }

        public void update(ArrayList<ArrayList<Info>> list) {
            // Only swaps the reference. notifyDataSetChanged then redraws the rows from the new
            // data.
            arrayLists = list;
            notifyDataSetChanged();
        }

        public class GroupHolder {
            @BindView(R.id.usb_header_popup_item_tv_usb_name)
            TextView usbName;
            @BindView(R.id.usb_header_popup_item_btn_remove)
            Button removeBtn;

            public GroupHolder(View view) {
                // ButterKnife fills usbName and removeBtn from the row view through the matching
                // binding class.
                ButterKnife.bind(this, view);
            }
        }

        public class ChildHolder {
            @BindView(R.id.item_usb_header_popup_child_iv_check)
            ImageView checkIcon;
            @BindView(R.id.item_usb_header_popup_child_tv_part_size)
            TextView partSize;
            @BindView(R.id.item_usb_header_popup_child_tv_part_name)
            TextView partName;
            @BindView(R.id.item_usb_header_child_progressbar)
            ProgressBar progressbar;

            public ChildHolder(View view) {
                // ButterKnife fills the check icon, size text, name text and progress bar from the
                // row view.
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Handles every list and eject response. It rebuilds the device groups, resets the popup and
     * notices, then opens a partition or the popup.
     */
    HttpListener<JSONObject> usbListListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            LogUtil.e("response", response.toString());
            // A showing uninstall dialog means this response follows an eject, so the dialog is
            // closed and a success toast is shown.
            if (mUnInstallDialog != null && mUnInstallDialog.isShowing()){
                hideUnInstallDialog();
                CustomToast.ShowCustomToast(R.string.usb_tip_uninstall_success);
            }
            UsbList usbList = new Gson().fromJson(response.get().toString(), UsbList.class);
            mGroupInfo.clear();
            mChildInfo.clear();
            // Dropping the dialog makes showUsbListPopupWindow build a new one with a fresh
            // adapter over the rebuilt lists.
            mUsbListDialogPlus = null;
            noUsbDeviceLayout.setRefreshing(false);
            noUsbDeviceLayout.setVisibility(View.GONE);
            noSupportUsbLayout.setVisibility(View.GONE);
            usbCloudLyayout.setVisibility(View.GONE);
            explodeIv.setVisibility(View.VISIBLE);
            if (usbList.getInfo().size() > 0) {
                // Example: partitions A/p1, B/p1, A/p2 give keys A then B (a repeated name keeps
                // its first position), so mChildInfo becomes [[A/p1, A/p2], [B/p1]].
                for (Info info : usbList.getInfo()) {
                    String name = info.getName();
                    mGroupInfo.put(name, info);
                }
                for (String key : mGroupInfo.keySet()) {
                    ArrayList<Info> infos = new ArrayList<>();
                    for (Info info : usbList.getInfo()) {
                        if (key.equals(info.getName())) {
                            infos.add(info);
                        }
                    }
                    mChildInfo.add(infos);
                }
                usbHeaderTitle.setEnabled(true);
                if (isClickHeader) {
                    isClickHeader = false;
                    showUsbListPopupWindow();
                } else {
                    // The usbPopup/first preference is "false" once the popup has been shown
                    // automatically. Before that, the popup is shown once here and the preference
                    // is saved.
                    if (SharedPreferencesUtils.getSharedPrefrences("usbPopup", "first").equals("false")) {
                        // The remembered partition is kept only if a partition with the same label
                        // and name is still present. Otherwise the first partition of the first
                        // device is opened.
                        boolean isLastSave = false;
                        for (Info info : usbList.getInfo()) {
                            if (lastLabel.equals(info.getLabel()) && lastName.equals(info.getName())) {
                                isLastSave = true;
                            }
                        }
                        if (isLastSave) {
                            usbHeaderTitle.setText(lastLabel);
                        } else {
                            setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                            UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);
                            String path = "/usb/" + mChildInfo.get(0).get(0).getLabel();
                            usbHeaderTitle.setText(mChildInfo.get(0).get(0).getLabel());
                            fragment.requestPartDir(path);
                            lastLabel = mChildInfo.get(0).get(0).getLabel();
                            lastName = mChildInfo.get(0).get(0).getName();
                        }
                    } else {
                        showUsbListPopupWindow();
                        SharedPreferencesUtils.saveSharedPrefrences("usbPopup", "first", "false");

                        // After 2 s, the automatic popup closes if it is still showing, and the
                        // first partition of the first device is opened, as on the other path.
                        Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        timer -> {
                                            if (!getActivity().isFinishing() && mUsbListDialogPlus != null && mUsbListDialogPlus.isShowing()) {
                                                mUsbListDialogPlus.dismiss();
                                            }
                                            // The child fragment is looked up only after the
                                            // delay, when the fragment list is read again.
                                            UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);
                                            String path = "/usb/" + mChildInfo.get(0).get(0).getLabel();
                                            if (fragment != null) {
                                                setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                                                usbHeaderTitle.setText(mChildInfo.get(0).get(0).getLabel());
                                                fragment.requestPartDir(path);
                                                lastLabel = mChildInfo.get(0).get(0).getLabel();
                                                lastName = mChildInfo.get(0).get(0).getName();
                                            }
                                        }, throwable -> {

                                        });
                    }
                }
            } else {
                // An empty info list means no device is mounted, so the no-device layout is shown
                // and the header flag reset.
                isClickHeader = false;
                setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                showNoUsbDevices();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            LogUtil.e("onFailed", "onFailed");
            // A failed request is shown as not supported. The flag and uninstall dialog are reset
            // so a later tap can request again.
            isClickHeader = false;
            showNoSupportLayout();
            hideUnInstallDialog();
        }
    };

    /**
     * Called by the pull-to-refresh layout and by the delayed tap in onClick. The result goes
     * through usbListListener like other list loads.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        presenter.requestUsbList(usbListListener);

    }
}
