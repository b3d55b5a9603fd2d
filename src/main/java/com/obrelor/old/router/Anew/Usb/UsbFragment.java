/*
 * Runs the router app's USB storage screen. When the page has a created view and is visible, it
 * checks whether the router's USB module answers and which link type is active. It then shows a
 * cloud panel or an unsupported panel, or asks the presenter for the device list. The shared
 * usbListListener parses each reply with Gson and groups entries by device name into mGroupInfo
 * and the parallel mChildInfo. It then picks or restores the shown partition and has child
 * fragment 0 (the UsbAllFragment) load that folder. A top DialogPlus with an expandable list shows
 * devices as groups and partitions as children, for switching partitions or ejecting a device;
 * eject replies come back through the same listener.
 */
package com.obrelor.old.router.Anew.Usb;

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
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.Adapter.ViewPagerFragmentAdapter;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.UsbAll.UsbAllFragment;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.databinding.NewLayoutUsbBinding;
import com.obrelor.old.router.model.usb.usblist.Info;
import com.obrelor.old.router.model.usb.usblist.UsbList;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.util.animation.AnimationLayoutTransition;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the contract's view and also as its own click, radio and pull-to-refresh listener, so
 * every UI callback is dispatched by view id in the handlers below.
 */
public class UsbFragment extends BaseFragment<NewLayoutUsbBinding> implements UsbContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Maps each device name to the last Info seen with that name. LinkedHashMap keeps the order in
     * which each name first appears in the reply, so duplicate names collapse into one group
     * without reordering.
     */
    private LinkedHashMap<String, Info> mGroupInfo = new LinkedHashMap<>();
    /**
     * Holds one list per key of mGroupInfo, in the same order, with every Info of that device.
     * Index [g][c] is group g, partition c. It is cleared and refilled in place on each successful
     * reply, so an adapter holding this same list sees the new data.
     */
    private ArrayList<ArrayList<Info>> mChildInfo = new ArrayList<>();
    /**
     * Built lazily by showUsbListPopupWindow and set to null on every successful reply, so the
     * next opening rebuilds it with a fresh adapter and expanded groups.
     */
    private DialogPlus mUsbListDialogPlus;

    /**
     * Assigned only through setPresenter; lazyLoad, the click handlers and onRefresh all call
     * through it.
     */
    UsbContract.Presenter presenter;

    private UsbListAdapter mAdapter;

    /**
     * Positions of the partition last tapped in the popup. They decide the check mark only while
     * lastLabel and lastName are both empty.
     */
    private int defaultGroupPosition = 0;
    private int defaultChildPosition = 0;
    /**
     * Progress dialog shown while an eject request runs; both listener callbacks dismiss it.
     */
    private Dialog mUnInstallDialog;

    /**
     * Pager pages. initView adds one UsbAllFragment, and onBackKeyDown reads element 0 from here.
     */
    private ArrayList<BaseFragment> fragmentArrayList = new ArrayList<BaseFragment>();

    /**
     * Select-all state of the selection header: false means the button offers select-all, true
     * means it offers to clear.
     */
    public boolean checkAll = false;
    /**
     * isCreateView and isUserVisible together decide when lazyLoad may run; lazyLoad clears
     * isUserVisible when it finishes.
     */
    private boolean isCreateView = false;
    private boolean isUserVisible = false;
    /**
     * Set when a header tap started the pending list request, so the reply opens the popup instead
     * of changing folders.
     */
    private boolean isClickHeader = false;

    /**
     * Label and name of the partition currently shown, empty until one is opened. A reply that
     * still contains this exact pair keeps the current folder instead of switching to the first
     * partition.
     */
    private String lastLabel = "";
    private String lastName = "";

    /**
     * The presenter is created here but not stored. The presenter field is filled only by
     * setPresenter, and everything that calls presenter depends on that call.
     */
    public UsbFragment() {

        new UsbPresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Loading needs both a created view and visibility. If visibility arrives first,
        // onActivityCreated starts the load once the view is set up.
        if (isVisibleToUser && isCreateView) {
            LogUtil.e("nohttp", "userVisible");
            lazyLoad();
        }
    }

    /**
     * initView runs here, after onViewCreated, so mBinding is ready. If a visibility hint already
     * arrived, the deferred load starts now.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        if (isUserVisible) {
            lazyLoad();
        }
    }

    /**
     * Only marks the view as created; loading waits for onActivityCreated or the next visibility
     * hint.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreateView = true;
    }

    /**
     * Picks one of three states. If the module does not answer, the unsupported panel shows. If it
     * answers but the link is not LOCAL_LINK, the cloud panel shows. On the local link, the device
     * list is requested. Clearing isUserVisible at the end means a later onActivityCreated loads
     * again only after a new visibility hint.
     */
    private void lazyLoad() {
        // The USB base address is the gateway host on the USB port (8180). It is set on every load
        // so it follows the current network.
        Constants.USB_IP = "http://" + WifiClient.getGayway(mContext) + ":" + Constants.USB_PORT;
        LogUtil.e("USB_IP", Constants.USB_IP + Utils.IsModleCmdAlive(1400));
        if (Utils.IsUsbModleCmdAlive(1400)) {
            LogUtil.e("networkUtil", NetWorkUtils.getmLinkType() + "");
            // On any link type other than LOCAL_LINK, the cloud panel replaces the file view and
            // the header title is disabled, so its tap cannot open the device popup.
            if (!NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
                setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                mBinding.usbHeaderIvExplode.setVisibility(View.GONE);
                mBinding.usbHeaderTitle.setText(R.string.usbFileManager_title);
                mBinding.usbHeaderTitle.setEnabled(false);
                mBinding.noUsbDeviceLayout.setVisibility(View.GONE);
                mBinding.noSupportUsbLayout.setVisibility(View.GONE);
                mBinding.usbCloudLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.usbHeaderTitle.setEnabled(true);
                presenter.requestUsbList(usbListListener);
            }
        } else {
            // Module not answering: the header is disabled and only the unsupported panel stays
            // visible.
            mBinding.usbHeaderTitle.setEnabled(false);
            mBinding.noUsbDeviceLayout.setVisibility(View.GONE);
            mBinding.usbCloudLayout.setVisibility(View.GONE);
            setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
            mBinding.usbHeaderTitle.setText(R.string.usbFileManager_title);
            mBinding.noSupportUsbLayout.setVisibility(View.VISIBLE);
            mBinding.usbHeaderIvExplode.setVisibility(View.GONE);
        }

        isUserVisible = false;
    }

    /**
     * Wires every click target and builds the single pager page. The loading layout stays up until
     * showNoUsbDevices or showNoSupportLayout hides it. It also creates the eject dialog reused
     * for every eject.
     */
    public void initView() {
        mBinding.noSupportUsbLayout.setOnClickListener(this);
        mBinding.usbCloudLayout.setOnClickListener(this);
        mBinding.usbHeaderTitle.setText(R.string.usbFileManager_title);
        mBinding.usbHeaderTitle.setEnabled(false);
        mBinding.usbHeaderTitle.setOnClickListener(this);
        mBinding.noUsbLayout.idLayoutNoUsbRela.setOnClickListener(this);
        mBinding.newUsbChoose.usbChooseTvChoose.setOnClickListener(this);
        mBinding.newUsbChoose.usbChooseTvCancel.setOnClickListener(this);
        mBinding.usbBtnBuy.setOnClickListener(this);

        mBinding.usbRg.setOnCheckedChangeListener(this);

        // Throughout this class, child fragment 0 of getChildFragmentManager is cast to
        // UsbAllFragment, so this page must stay first.
        UsbAllFragment fragment = new UsbAllFragment();
        fragmentArrayList.add(fragment);

        initViewPager(fragmentArrayList);

        mBinding.usbLoadingLayout.setVisibility(View.VISIBLE);

        mBinding.noUsbDeviceLayout.setOnRefreshListener(this);
        mBinding.noUsbDeviceLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Sets how far the user must pull the no-device panel before onRefresh fires.
        mBinding.noUsbDeviceLayout.setDistanceToTriggerSync(300);

        mUnInstallDialog = LoadingDialog.CreateLoadingDialog(mContext, mApp.getString(R.string.router_usb_uninstall_tip));
    }

    /**
     * Keeps the pager and radio group in step both ways: a page change checks the matching button,
     * and onCheckedChanged moves the pager. The isChecked tests skip setChecked when the button
     * already matches.
     */
    private void initViewPager(ArrayList<BaseFragment> fragmentArrayList) {
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentArrayList);
        mBinding.usbViewpager.setAdapter(adapter);
        mBinding.usbViewpager.setCurrentItem(0);
        mBinding.usbViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 map to all, picture, video and music; any other position
                // changes nothing.
                switch (position) {
                    case 0:
                        if (!mBinding.usbRbAll.isChecked()) {
                            mBinding.usbRbAll.setChecked(true);
                        }
                        break;
                    case 1:
                        if (!mBinding.usbRbPicture.isChecked()) {
                            mBinding.usbRbPicture.setChecked(true);
                        }
                        break;
                    case 2:
                        if (!mBinding.usbRbVideo.isChecked()) {
                            mBinding.usbRbVideo.setChecked(true);
                        }
                        break;
                    case 3:
                        if (!mBinding.usbRbMusic.isChecked()) {
                            mBinding.usbRbMusic.setChecked(true);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setPresenter(UsbContract.Presenter usbContractPresenter) {
        presenter = usbContractPresenter;
    }

    @Override
    public void toNextActivity(Class clazz) {

    }

    @Override
    public void ErrorHandle(int code) {

    }

    /**
     * Inverse of onPageSelected: each button id selects page 0 to 3, and an unknown id leaves the
     * pager where it is.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == com.obrelor.old.router.R.id.usb_rb_all) {
            mBinding.usbViewpager.setCurrentItem(0);
        } else if (checkedId == com.obrelor.old.router.R.id.usb_rb_picture) {
            mBinding.usbViewpager.setCurrentItem(1);
        } else if (checkedId == com.obrelor.old.router.R.id.usb_rb_video) {
            mBinding.usbViewpager.setCurrentItem(2);
        } else if (checkedId == com.obrelor.old.router.R.id.usb_rb_music) {
            mBinding.usbViewpager.setCurrentItem(3);
        }
    }

    /**
     * Dispatches by clicked view id. Choose, cancel and header act on the selection header and the
     * popup; the other ids handle the buy link and the no-device panel.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.usb_choose_tv_cancel) {
            clickChooseCancel();
        } else if (id == com.obrelor.old.router.R.id.usb_choose_tv_choose) {
            // The cast needs child fragment 0 to be the UsbAllFragment added in initView.
            UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);

            // The text is set for the new state before checkAll flips. Example: checkAll false
            // gives the clear-all text, checkAll becomes true, and the child is told to check
            // everything.
            if (!checkAll) {
                mBinding.newUsbChoose.usbChooseTvChoose.setText(R.string.usb_btn_all_none_choose);
            } else {
                mBinding.newUsbChoose.usbChooseTvChoose.setText(R.string.net_terminal_select_all);
            }
            checkAll = !checkAll;
            fragment.setCheckAll(checkAll);
        } else if (id == com.obrelor.old.router.R.id.usb_header_title) {

            // isClickHeader blocks repeat list requests from header taps until a reply clears it.
            if (!isClickHeader) {
                presenter.requestUsbList(usbListListener);
                isClickHeader = true;
            }

        } else if (id == com.obrelor.old.router.R.id.usb_btn_buy) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://api1.cloud.router-vendor.example/app/purchase_link/usb/v1");
                intent.setData(content_url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
            }
        } else if (id == com.obrelor.old.router.R.id.id_layout_no_usb_rela) {
            // A tap on the no-device panel starts the spinner and, 500 ms later, calls onRefresh
            // as a pull would. While a refresh is running, taps are ignored. If the timer errors,
            // the spinner stops.
            if (!mBinding.noUsbDeviceLayout.isRefreshing()) {
                mBinding.noUsbDeviceLayout.setRefreshing(true);
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> onRefresh(),
                                throwable -> mBinding.noUsbDeviceLayout.setRefreshing(false));
            }
        }
    }

    /**
     * Selection mode always starts with nothing selected, so checkAll is reset and the button
     * offers select-all before the choose header animates in over the normal header.
     */
    @Override
    public void showChooseHeaderView() {
        checkAll = false;
        mBinding.newUsbChoose.usbChooseTvChoose.setText(R.string.usb_tip_choose_one);
        mBinding.newUsbChoose.usbChooseTvChoose.setText(R.string.net_terminal_select_all);
        AnimationLayoutTransition.showView(mBinding.chooseHeader, true);
        AnimationLayoutTransition.hideView(mBinding.header, true);
    }

    @Override
    public void hideChooseHeaderView() {
        AnimationLayoutTransition.showView(mBinding.header, true);
        AnimationLayoutTransition.hideView(mBinding.chooseHeader, true);
    }

    @Override
    public void setChooseHeader(String string) {
        mBinding.newUsbChoose.usbChooseTvTitle.setText(string);
    }

    /**
     * Lets the child report its selection state so the button text and the next choose tap agree.
     * Example: status true shows the clear-all text, and the next choose tap clears all.
     */
    @Override
    public void setCheckStatus(boolean status) {
        checkAll = status;
        if (checkAll) {
            mBinding.newUsbChoose.usbChooseTvChoose.setText(R.string.usb_btn_all_none_choose);
        } else {
            mBinding.newUsbChoose.usbChooseTvChoose.setText(R.string.net_terminal_select_all);
        }
    }

    /**
     * Leaves selection mode without animation, hides the child's bottom bar and ends its check
     * mode.
     */
    @Override
    public void clickChooseCancel() {
        mBinding.header.setVisibility(View.VISIBLE);
        mBinding.chooseHeader.setVisibility(View.GONE);
        UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);
        fragment.setUsbBottomViewVisibility(View.GONE);
        fragment.stopCheck();
    }

    /**
     * The radio group is hidden whatever is passed; only the main header follows the argument.
     * When the main header is shown, the child's own header is hidden.
     */
    @Override
    public void setUsbHeaderAndRadioGroupVisibility(int visibility) {
        mBinding.header.setVisibility(visibility);
        mBinding.usbRg.setVisibility(View.GONE);
        if (visibility == View.VISIBLE) {
            UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);
            fragment.setUsbHeaderVisibility(View.GONE);
        }

    }

    /**
     * Shared handler for list and eject requests, whose replies are both parsed as a device list.
     * Grouping is by device name. Example: entries [A:p1, B:p1, A:p2] give group A with p1 and p2,
     * then group B with p1.
     */
    HttpListener<JSONObject> usbListListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            LogUtil.e("response", response.toString());
            // An open uninstall dialog means this reply answers an eject, so the dialog closes and
            // a success toast shows.
            if (mUnInstallDialog != null && mUnInstallDialog.isShowing()) {
                hideUnInstallDialog();
                CustomToast.ShowCustomToast(R.string.usbFileManager_pop_success);
            }
            Gson gson = new Gson();
            UsbList usbList = gson.fromJson(response.get().toString(), UsbList.class);
            mGroupInfo.clear();
            mChildInfo.clear();

            // Dropping the dialog makes showUsbListPopupWindow rebuild it, with a new adapter,
            // from the fresh data.
            mUsbListDialogPlus = null;

            mBinding.noUsbDeviceLayout.setRefreshing(false);
            mBinding.noUsbDeviceLayout.setVisibility(View.GONE);
            mBinding.noSupportUsbLayout.setVisibility(View.GONE);
            mBinding.usbCloudLayout.setVisibility(View.GONE);
            mBinding.usbHeaderIvExplode.setVisibility(View.VISIBLE);

            if (usbList.getInfo().size() > 0) {

                for (Info info : usbList.getInfo()) {
                    String name = info.getName();
                    mGroupInfo.put(name, info);
                }

                // For each distinct name, scans the whole reply and collects matching entries in
                // reply order, so partitions keep the router's order within their device.
                for (String name : mGroupInfo.keySet()) {
                    ArrayList<Info> childInfoList = new ArrayList<>();
                    for (Info info : usbList.getInfo()) {
                        if (name.equals(info.getName())) {
                            childInfoList.add(info);
                        }
                    }
                    mChildInfo.add(childInfoList);
                }
                mBinding.usbHeaderTitle.setEnabled(true);
                // A header tap only opens the list, with no folder change. isClickHeader is also
                // cleared on an empty list and on failure.
                if (isClickHeader) {
                    isClickHeader = false;
                    showUsbListPopupWindow();
                } else {
                    // After the first visit, a reply that still holds the shown pair keeps it and
                    // only restores the title. Otherwise partition [0][0] is opened. Example:
                    // lastLabel L and lastName N with no entry N:L in the reply opens the first
                    // group's first partition.
                    if (SharedPreferencesUtils.getSharedPrefrences("usbPopup", "first").equals("false")) {

                        boolean refresh = true;
                        for (Info info : usbList.getInfo()) {
                            if (lastLabel.equals(info.getLabel()) && lastName.equals(info.getName())) {
                                refresh = false;
                            }
                        }

                        if (refresh) {
                            setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                            UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);
                            // Every folder path is /usb/ followed by the partition label, so label
                            // L gives /usb/L.
                            String folderName = "/usb/" + mChildInfo.get(0).get(0).getLabel();
                            mBinding.usbHeaderTitle.setText(mChildInfo.get(0).get(0).getLabel());
                            fragment.requestPartDir(folderName);

                            lastLabel = mChildInfo.get(0).get(0).getLabel();
                            lastName = mChildInfo.get(0).get(0).getName();
                        } else {
                            mBinding.usbHeaderTitle.setText(lastLabel);
                        }

                    } else {
                        // First time: show the device list briefly, then open the first partition
                        showUsbListPopupWindow();
                        // Saving false sends every later reply down the refresh branch above.
                        SharedPreferencesUtils.saveSharedPrefrences("usbPopup", "first", "false");

                        // After 2000 ms the popup closes if it is still showing, then partition
                        // [0][0] opens as in the refresh branch. mChildInfo is read when the timer
                        // fires, so a reply that arrives in between decides which partition opens.
                        Observable.timer(2000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    if (!getActivity().isFinishing()
                                            && mUsbListDialogPlus != null && mUsbListDialogPlus.isShowing()) {
                                        mUsbListDialogPlus.dismiss();
                                    }
                                    UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);

                                    String folderName = "/usb/" + mChildInfo.get(0).get(0).getLabel();

                                    if (fragment != null) {
                                        setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                                        mBinding.usbHeaderTitle.setText(mChildInfo.get(0).get(0).getLabel());
                                        fragment.requestPartDir(folderName);

                                        lastLabel = mChildInfo.get(0).get(0).getLabel();
                                        lastName = mChildInfo.get(0).get(0).getName();
                                    }
                                }, throwable -> {
                                });
                    }
                }

            } else {
                // Empty device list: releases the header-tap lock and shows the pull-to-refresh
                // no-device panel.
                isClickHeader = false;
                setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                showNoUsbDevices();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            LogUtil.e("onFailed", "onFailed");
            isClickHeader = false;
            showNoSupportLayout();
            hideUnInstallDialog();
        }
    };

    /**
     * Expandable list over mChildInfo: each group is one device, labelled by its first entry's
     * name, and each child is one partition. Ids are plain positions and hasStableIds is false, so
     * ids carry no identity across updates.
     */
    public class UsbListAdapter extends BaseExpandableListAdapter {

        private ArrayList<ArrayList<Info>> arrayLists;

        public UsbListAdapter(ArrayList<ArrayList<Info>> arrayList) {
            this.arrayLists = arrayList;
        }

        /**
         * The fragment passes the same mChildInfo list that the reply refills, so this mainly
         * triggers a redraw.
         */
        public void update(ArrayList<ArrayList<Info>> arrayLists) {
            this.arrayLists = arrayLists;
            notifyDataSetChanged();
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

        /**
         * Reuses convertView through the holder tag. The remove button ejects the device by its
         * first entry's devName with action del: it closes the popup, shows the uninstall dialog,
         * and usbListListener handles the reply.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.item_usb_header_popup_group, null);
                groupHolder = new GroupHolder(convertView);
                convertView.setTag(groupHolder);
            }
            groupHolder = (GroupHolder) convertView.getTag();
            LogUtil.e("name", groupPosition + "");
            LogUtil.e("name", arrayLists.get(groupPosition).get(0).getName());
            groupHolder.usbName.setText(arrayLists.get(groupPosition).get(0).getName());
            // The listener is set again on every bind because a recycled row may now stand for a
            // different group.
            groupHolder.removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideUsbListPopupWindow();
                    if (mUnInstallDialog != null && !mUnInstallDialog.isShowing()) {
                        mUnInstallDialog.show();
                    }
                    presenter.requestEject("del", arrayLists.get(groupPosition).get(0).getDevName(), usbListListener);
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.item_usb_header_popup_child, null);
                childHolder = new ChildHolder(convertView);
                convertView.setTag(childHolder);
            }
            childHolder = (ChildHolder) convertView.getTag();
            Info info = arrayLists.get(groupPosition).get(childPosition);
            childHolder.partName.setText(info.getLabel());
            // Used space is total minus unused, each scaled by 1024 before formatSize. Example:
            // size 2048 and unused 512 give 2097152 and 524288, so used is 1572864.
            double totalSize = Double.valueOf(info.getSize()) * 1024;
            double avaliableSize = Double.valueOf(info.getMemoryUnuse()) * 1024;
            childHolder.partSize.setText(getString(R.string.usbDevList_unit,
                    Utils.formatSize(totalSize - avaliableSize),
                    Utils.formatSize(totalSize)));

            // Strips any % sign and parses the rest as the bar's progress, so "37%" gives 37. A
            // value that is not an integer would throw NumberFormatException here.
            childHolder.progressbar.setProgress(Integer.valueOf(info.getMemory().replace("%", "")));

            // Until a partition has been opened, the mark follows the tapped positions, which
            // start at 0,0. After that it follows lastName and lastLabel, so it stays on the same
            // partition even if positions shift between replies.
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


            // A tap records positions, label and name, sets the title, and loads /usb/<label> in
            // the child fragment before closing the popup.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defaultGroupPosition = groupPosition;
                    defaultChildPosition = childPosition;
                    UsbAllFragment fragment = (UsbAllFragment) getChildFragmentManager().getFragments().get(0);
                    String folderName = "/usb/" + mChildInfo.get(groupPosition).get(childPosition).getLabel();
                    mBinding.usbHeaderTitle.setText(mChildInfo.get(groupPosition).get(childPosition).getLabel());
                    fragment.requestPartDir(folderName);

                    lastLabel = mChildInfo.get(groupPosition).get(childPosition).getLabel();
                    lastName = mChildInfo.get(groupPosition).get(childPosition).getName();

                    LogUtil.e("path", folderName);

                    if (mUsbListDialogPlus != null && mUsbListDialogPlus.isShowing()) {
                        mUsbListDialogPlus.dismiss();
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the remove button and device-name text of an inflated group row.
         */
        public class GroupHolder {

            Button removeBtn;
            TextView usbName;

            public GroupHolder(View view) {

                removeBtn = (Button) view.findViewById(com.obrelor.old.router.R.id.usb_header_popup_item_btn_remove);
                usbName = (TextView) view.findViewById(com.obrelor.old.router.R.id.usb_header_popup_item_tv_usb_name);

            }

        }

        /**
         * Caches the check mark, size text, label text and usage bar of an inflated partition row.
         */
        public class ChildHolder {
            ImageView checkIcon;
            TextView partSize;
            TextView partName;
            ProgressBar progressbar;

            public ChildHolder(View view) {
                checkIcon = (ImageView) view.findViewById(com.obrelor.old.router.R.id.item_usb_header_popup_child_iv_check);
                partSize = (TextView) view.findViewById(com.obrelor.old.router.R.id.item_usb_header_popup_child_tv_part_size);
                partName = (TextView) view.findViewById(com.obrelor.old.router.R.id.item_usb_header_popup_child_tv_part_name);
                progressbar = (ProgressBar) view.findViewById(com.obrelor.old.router.R.id.item_usb_header_child_progressbar);
            }

        }
    }

    /**
     * Back is passed to the UsbAllFragment only on page 0 with a page present; in every other case
     * this returns false.
     */
    @Override
    public boolean onBackKeyDown() {
        if (mBinding.usbViewpager.getCurrentItem() == 0) {
            if (fragmentArrayList.size() > 0) {
                return ((UsbAllFragment) fragmentArrayList.get(0)).onBackKeyDown();
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void setHeaderTitle(int resId) {
        mBinding.usbHeaderTitle.setText(resId);
    }

    @Override
    public void showUnLogin() {
        if (getActivity() != null) {
            CustomToast.ShowCustomToast(R.string.router_login_unlogin_tip_ios);
        }
    }

    /**
     * On confirmation, sends an eject for the given name with action fdel, and usbListListener
     * handles the reply. Cancel and negative do nothing.
     */
    @Override
    public void showUsbRejectDialog(final String name) {
        CustomDialogPlus.showUsbRejectDialog(mContext, new CustomDialogPlus.OnClickListener() {
            @Override
            public void onPositiveClick() {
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

    /**
     * Toggles the device popup. The first call after a reply builds the dialog and an adapter over
     * mChildInfo with every group expanded. Later calls dismiss it if it is open, or refresh the
     * adapter and show it. The header arrow turns to 180 on show, and the dismiss listener resets
     * it to 0 however the dialog closes.
     */
    @Override
    public void showUsbListPopupWindow() {
        if (mUsbListDialogPlus == null) {
            View layout = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.layout_usb_header_popup, null);
            ExpandableListView mListView = (ExpandableListView) layout.findViewById(com.obrelor.old.router.R.id.usb_header_popup_lv);
            mAdapter = new UsbListAdapter(mChildInfo);
            mListView.setAdapter(mAdapter);
            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                mListView.expandGroup(i);
            }
            mListView.setGroupIndicator(null);
            mUsbListDialogPlus = DialogPlus.newDialog(getActivity())
                    .setContentHolder(new ViewHolder(layout))
                    .setGravity(Gravity.TOP)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            // Among content clicks only the cancel view is handled, and it closes
                            // the dialog.
                            if (view.getId() == com.obrelor.old.router.R.id.usb_list_dialog_cancel) {
                                if (mUsbListDialogPlus != null && mUsbListDialogPlus.isShowing()) {
                                    mUsbListDialogPlus.dismiss();
                                }
                            }
                        }
                    })
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            mBinding.usbHeaderIvExplode.setRotation(0);
                        }
                    })
                    .setCancelable(true)
                    .create();
        }
        if (mUsbListDialogPlus.isShowing()) {
            mUsbListDialogPlus.dismiss();
        } else {
            mAdapter.update(mChildInfo);
            mBinding.usbHeaderIvExplode.setRotation(180);
            mUsbListDialogPlus.show();
        }
    }

    @Override
    public void hideUsbListPopupWindow() {
        if (mUsbListDialogPlus != null && mUsbListDialogPlus.isShowing() && !getActivity().isFinishing()) {
            mUsbListDialogPlus.dismiss();
        }
    }

    /**
     * The module answers but reports no device: this shows the pull-to-refresh panel, whose pull
     * or tap requests the list again through onRefresh.
     */
    @Override
    public void showNoUsbDevices() {
        hideUsbLoading();
        setHeaderTitle(R.string.usbFileManager_title);
        mBinding.usbHeaderIvExplode.setVisibility(View.GONE);
        mBinding.noUsbDeviceLayout.setRefreshing(false);
        mBinding.usbCloudLayout.setVisibility(View.GONE);
        mBinding.noUsbDeviceLayout.setVisibility(View.GONE);
        mBinding.noUsbDeviceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shown both when the module does not answer and after any failed request; it hides loading
     * and the other panels.
     */
    @Override
    public void showNoSupportLayout() {
        hideUsbLoading();
        setHeaderTitle(R.string.usbFileManager_title);
        mBinding.usbHeaderIvExplode.setVisibility(View.GONE);
        mBinding.usbCloudLayout.setVisibility(View.GONE);
        mBinding.noUsbDeviceLayout.setVisibility(View.GONE);
        mBinding.noSupportUsbLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUsbLoading() {
        mBinding.usbLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Casts the host to MainActivity, so this call needs the fragment to be hosted there.
     */
    @Override
    public void showUnLoginDialog() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showNoLoginTips(NetWorkUtils.getInstence().getmSsid());
        }
    }

    @Override
    public void hideUnInstallDialog() {
        if (mUnInstallDialog != null && mUnInstallDialog.isShowing() && !getActivity().isFinishing()) {
            mUnInstallDialog.dismiss();
        }
    }

    /**
     * Closes a still-open uninstall dialog before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        hideUnInstallDialog();
        super.onDestroy();
    }

    /**
     * Called by pull-to-refresh and by the delayed panel tap. A successful reply, or an empty
     * list, stops the spinner.
     */
    @Override
    public void onRefresh() {
        presenter.requestUsbList(usbListListener);
    }
}
