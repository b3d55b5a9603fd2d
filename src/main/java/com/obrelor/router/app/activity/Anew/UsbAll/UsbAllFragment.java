/*
 * Shows one USB partition's directory listing, lets the user walk into folders through a
 * breadcrumb bar, and switches into a multi-select mode for file actions. Directory data comes
 * from the presenter through showDirectory. That method sorts the entries by name, collects the
 * viewable pictures, and hands the list to the recycler adapter through dataChange.
 * navigationPathList and the breadcrumb views in usbNavigationLayout are kept in step by index,
 * while defaultPath marks the partition root, which never gets a crumb. Selection state lives in
 * isLongClick and checkMesssageMap, and each change to it updates the parent UsbFragment's choose
 * header and the bottom action buttons.
 */
package com.obrelor.router.app.activity.Anew.UsbAll;

import com.obrelor.old.router.Anew.UsbAll.UsbAllContract;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.USBImageLoaderActivity;
import com.obrelor.router.app.activity.Anew.Usb.UsbFragment;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.app.model.usb.Info;
import com.obrelor.router.app.model.usb.UsbDirectory;
import com.obrelor.router.app.nohttp.model.FileSortHelper;
import com.obrelor.router.app.util.FileTypeUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.permission.PermissionUtil;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.recycleviewUtils.DividerItemListDecoration;
import com.obrelor.router.app.view.recycleviewUtils.EmptyRecyclerView.EmptyRecyclerView;
import com.obrelor.old.router.view.recycleviewUtils.RecyclerUsbDirectoryAdapter;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class UsbAllFragment extends BaseFragment implements UsbAllContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.usb_all_swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.usb_all_header_layout)
    LinearLayout usbAllHeaderLayout;

    @BindView(R.id.btn_back)
    ImageButton browserBackBtn;

    @BindView(R.id.header_title)
    TextView browserTitle;

    @BindView(R.id.scroll_layout)
    LinearLayout usbNavigationLayout;

    @BindView(R.id.usb_all_file_name_tx)
    TextView usbPartName;

    @BindView(R.id.path_scrollview)
    HorizontalScrollView mScrollView;




    @BindView(R.id.usb_all_btn_download)
    Button downloadBtn;

    @BindView(R.id.usb_all_btn_copy)
    Button copyBtn;

    @BindView(R.id.usb_all_btn_move)
    Button moveBtn;

    @BindView(R.id.usb_all_btn_rename)
    Button renameBtn;

    @BindView(R.id.usb_all_btn_delete)
    Button deleteBtn;

    @BindView(R.id.usb_all_lv)
    EmptyRecyclerView allInfoListView;

    @BindView(R.id.usb_empty_view)
    View emptyView;

    @BindView(R.id.no_usb_device_layout)
    RelativeLayout noUsbDeviceLayout;


    @BindView(R.id.usb_all_bottom_layout)
    RelativeLayout usbAllBottomLayout;

    @BindView(R.id.header)
    RelativeLayout usbAllHeaderTitleLayout;

    @BindView(R.id.tv_save)
    TextView tvSave;

    private View footerView;

    private TextView footerTv;

    private RecyclerUsbDirectoryAdapter contentsAdapter;

    /**
     * contentsList is a shallow clone of mTmpList that item clicks index into; mTmpList is the
     * list handed to the adapter and is replaced on every directory load.
     */
    private ArrayList<Info> contentsList = new ArrayList<>();
    private ArrayList<Info> mTmpList = new ArrayList<>();
    /**
     * Full paths of the folders shown in the breadcrumb bar; entry i belongs to the breadcrumb
     * view with tag i.
     */
    private ArrayList<String> navigationPathList = new ArrayList<>();
    /**
     * Checked rows keyed by their position as a string, so checking the same row twice overwrites
     * rather than duplicates.
     */
    private HashMap<String, Info> checkMesssageMap = new HashMap<>();

    /**
     * Cleared by a breadcrumb tap to block further taps until setBrowserCanClick(true) or a tap on
     * the current crumb turns it back on.
     */
    private boolean canClickBrowser = true;

    private String currentPath;
    /**
     * Root path of the partition being browsed; requestPartDir replaces it and the root label
     * jumps back to it.
     */
    private String defaultPath = "/usb/sda1";

    private UsbAllContract.Presenter presenter;
    private UsbFragment parentFragment;
    private barBtnListener barListener;

    /**
     * True while multi-select mode is active; item taps then toggle checkboxes instead of opening
     * files.
     */
    private boolean isLongClick = false;
    private boolean checkAll = false;

    private setVisibility visibilityListener;

    private String contentName;

    private ArrayList<Info> photoFiles = new ArrayList<>();

    /**
     * The presenter object is not kept here, so the presenter field stays null until setPresenter
     * assigns it.
     */
    public UsbAllFragment() {
        new UsbAllPresenter(this);
    }


    public boolean isLongClick() {
        return isLongClick;
    }

    /**
     * Pull-to-refresh reloads the folder currently shown.
     */
    @Override
    public void onRefresh() {
        presenter.requestDir(currentPath);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    private class ContentsAdapter extends BaseAdapter {

        @Override
        public void notifyDataSetChanged() {
            // Each refresh re-snapshots mTmpList, so rows always reflect the latest loaded list.
            contentsList = (ArrayList<Info>) mTmpList.clone();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return contentsList.size();
        }

        @Override
        public Info getItem(int position) {
            return contentsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_usb_content, null);
                final ContentsHolder mHolder = new ContentsHolder();
                mHolder.fileNametv = (TextView) view.findViewById(R.id.filename_tv);
                mHolder.updateTimeSizetv = (TextView) view.findViewById(R.id.update_time_tv);
                mHolder.fileIcon = (ImageView) view.findViewById(R.id.file_icon);
                mHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                mHolder.arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
                view.setTag(mHolder);
            }
            final ContentsHolder finalMHolder = (ContentsHolder) view.getTag();
            final Info httpContent = contentsList.get(i);

            // The listener is detached first so that setting the checked state of a recycled row
            // does not fire the previous row's listener.
            finalMHolder.checkBox.setOnCheckedChangeListener(null);
            if (checkAll) {
                finalMHolder.checkBox.setChecked(true);
            } else {
                finalMHolder.checkBox.setChecked(false);
            }

            finalMHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    int size;

                    // Example: checking a first row gives size 1 and enables every button. A
                    // second check gives size 2 and disables only rename. Unchecking one brings
                    // rename back, and unchecking the last disables every button.
                    if (b) {
                        checkMesssageMap.put(String.valueOf(i), httpContent);
                        if (checkMesssageMap.size() == 1) {
                            setBottomBtnEnable(bottomBtnEnable.ALL_BTN_ENABLE);
                        } else if (checkMesssageMap.size() > 1) {
                            setBottomBtnEnable(bottomBtnEnable.RENAME_UNABLE);
                        }

                    } else {
                        checkMesssageMap.remove(String.valueOf(i));
                        if (checkMesssageMap.size() == 0) {
                            setBottomBtnEnable(bottomBtnEnable.ALL_BTN_UNABLE);
                        } else if (checkMesssageMap.size() == 1) {
                            setBottomBtnEnable(bottomBtnEnable.RENAME_ENABLE);
                        }
                    }
                    size = checkMesssageMap.size();

                    // The first check of a session enters select mode: the choose header and
                    // bottom bar are shown, and the title header is hidden if the path header is
                    // visible.
                    if (size > 0) {
                        ((UsbFragment) getParentFragment()).setChooseHeader(getString(R.string.usb_text_select_number, size));
                        if (!isLongClick) {
                            isLongClick = true;
                            setUscChooseHeaderViewVisibility(View.VISIBLE);
                            setUsbBottomViewVisibility(View.VISIBLE);
                            if (usbAllHeaderLayout.getVisibility() == View.VISIBLE) {
                                usbAllHeaderTitleLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ((UsbFragment) getParentFragment()).setChooseHeader(getString(R.string.usb_tip_choose_one));
                    }

                    // When every content row is checked the parent's select-all box is ticked;
                    // otherwise it is cleared.
                    if (size == contentsAdapter.getContentCount()) {
                        parentFragment.setCheckStatus(true);
                    } else if (size >= 0) {
                        parentFragment.setCheckStatus(false);
                    }
                }
            });

            // The checked state is restored from the map, so a row keeps its tick when scrolled
            // back into view, but only while select mode is on.
            if (checkMesssageMap.containsKey(String.valueOf(i)) && isLongClick) {
                finalMHolder.checkBox.setChecked(true);
            } else {
                finalMHolder.checkBox.setChecked(false);
            }
            // The icon resource id is stored on the item; the item click handler switches on it to
            // decide how to open the entry.
            httpContent.extaType = FileTypeUtils.getFileType(httpContent.getName(),httpContent.getType());
            finalMHolder.fileNametv.setText(httpContent.getName());
            finalMHolder.fileIcon.setImageResource(httpContent.extaType);
            LogUtil.d("getview", httpContent.getName() + httpContent.getModifyTime() + httpContent.getSize() + httpContent.getType());
            // Modify time is read as seconds and multiplied by 1000 for Date, so 86400 becomes
            // 86,400,000 ms, one day after the epoch. Long.valueOf throws NumberFormatException on
            // non-numeric text. Regular files also show their formatted size, and other types show
            // the date only.
            if (httpContent.getType().equals("reg")) {
                finalMHolder.updateTimeSizetv.setVisibility(View.VISIBLE);
                Date date = new Date(Long.valueOf(httpContent.getModifyTime())*1000);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                finalMHolder.updateTimeSizetv.setText(sdf.format(date) + " | " + Utils.formatSize(httpContent.getSize()));
            } else {
                finalMHolder.updateTimeSizetv.setVisibility(View.VISIBLE);
                Date date = new Date(Long.valueOf(httpContent.getModifyTime())*1000);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                finalMHolder.updateTimeSizetv.setText(sdf.format(date));
            }

            finalMHolder.arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalMHolder.arrowIcon.setVisibility(View.GONE);
                    finalMHolder.checkBox.setVisibility(View.VISIBLE);
                    finalMHolder.checkBox.setChecked(true);
                }
            });


            finalMHolder.arrowIcon.setVisibility(View.GONE);

            return view;
        }

        public class ContentsHolder {
            public TextView fileNametv;
            public TextView updateTimeSizetv;
            public ImageView fileIcon;
            public CheckBox checkBox;
            public ImageView arrowIcon;
        }
    }


    /**
     * Wires the click handlers, list, refresh control, footer and adapter. It must run after view
     * binding because every bound field is used here.
     */
    private void initView() {

        browserBackBtn.setOnClickListener(this);

        tvSave.setVisibility(View.GONE);

        downloadBtn.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
        moveBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        renameBtn.setOnClickListener(this);

        allInfoListView.setEmptyView(emptyView);
        allInfoListView.setLayoutManager(new LinearLayoutManager(mContext));
        allInfoListView.addItemDecoration(new DividerItemListDecoration(mContext, LinearLayoutManager.VERTICAL, 62, true));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Requires a 300-pixel pull before a refresh starts.
        refreshLayout.setDistanceToTriggerSync(300);


        // The footer row shows the folder and file counts filled in by showFooterTv.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_usb_directory_footer, null);
        footerTv = (TextView) footerView.findViewById(R.id.usb_directory_footer_tv);

        contentsAdapter = new RecyclerUsbDirectoryAdapter(mTmpList, mContext);
        contentsAdapter.addFooterView(footerView);
        allInfoListView.setAdapter(contentsAdapter);

        contentsAdapter.setOnLongItemClickListener(new RecyclerUsbDirectoryAdapter.OnLongItemClickListener() {
            @Override
            public boolean OnLongItemClick(RecyclerUsbDirectoryAdapter.ContentsHolder holder, View view, int pos) {
                return false;
            }
        });


        contentsAdapter.setmItemClickListener(new RecyclerUsbDirectoryAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(RecyclerUsbDirectoryAdapter.ContentsHolder holder, View view, int pos) {
                // The click opens an entry only outside select mode and when the list is not
                // empty; otherwise the tap toggles the row's checkbox.
                if (!isLongClick && contentsList.size() > 0) {
                    Info httpContent = contentsList.get(pos);

                    String playPath = null;

                    switch (httpContent.extaType) {
                        case R.mipmap.usb_type_icon_folder :
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showLoadingDialog();
                            }
                            // Request code 0 loads the child folder; its name goes into the header
                            // title straight away.
                            presenter.request(0, currentPath + "/" + httpContent.getName());
                            browserTitle.setText(httpContent.getName());
                            break;
                        case R.mipmap.usb_type_icon_music :
                            try {
                                // The full path is URL-encoded as the query value of the router's
                                // download URL, which is then handed to an external player. UTF-8
                                // is a charset every Java platform must support.
                                playPath = Constants.USB_IP + Constants.USB_CGI_STOK + "/admin/datamanager/download?path=" + URLEncoder.encode(currentPath + "/" + httpContent.getName(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            Intent audioIntent = new Intent(Intent.ACTION_VIEW);
                            Uri audioUri = Uri.parse(playPath);
                            audioIntent.setDataAndType(audioUri, "audio/*");
                            try {
                                // With no app to handle the intent, startActivity throws
                                // ActivityNotFoundException, which is caught here and turned into
                                // a toast.
                                startActivity(audioIntent);
                            } catch (Exception e) {
                                CustomToast.ShowCustomToast(R.string.usb_tip_nofind_player);
                            }
                            break;
                        case R.mipmap.usb_type_icon_video :
                            try {
                                playPath = Constants.USB_IP + Constants.USB_CGI_STOK + "/admin/datamanager/download?path=" + URLEncoder.encode(currentPath + "/" + httpContent.getName(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                            Uri videoUri = Uri.parse(playPath);
                            videoIntent.setDataAndType(videoUri, "video/*");
                            try {
                                startActivity(videoIntent);
                            } catch (Exception e) {
                                CustomToast.ShowCustomToast(R.string.usb_tip_nofind_player);
                            }
                            break;
                        case R.mipmap.usb_type_icon_picture:
                            // Pictures larger than the app's cache limit, in mebibytes, are
                            // refused before the viewer opens.
                            if (httpContent.getSize()/(1024*1024) > mApp.getLimitCache()){
                                CustomToast.ShowCustomToast("图片尺寸过大，App不支持！！");
                                return;
                            }
                            LogUtil.v("Fresco", httpContent.getSize()/(1024*1024)+"================"+mApp.getLimitCache());
                            Intent intent = new Intent(mContext, USBImageLoaderActivity.class);
                            intent.putExtra("selectFile", (Serializable) contentsList.get(pos));
                            // The viewer gets the filtered photoFiles list so it can page through
                            // the folder's other pictures.
                            USBImageLoaderActivity.setPhotoFiles(photoFiles, UsbAllFragment.this);
                            intent.putExtra("currentPath", currentPath);
                            startActivity(intent);
                            break;

                        case R.mipmap.usb_type_icon_doc:
                        case R.mipmap.usb_type_icon_xls:
                        case R.mipmap.usb_type_icon_ppt:
                        case R.mipmap.usb_type_icon_txt:
                        case R.mipmap.usb_type_icon_pdf:
                        case R.mipmap.usb_type_icon_html:
                        case R.mipmap.usb_type_icon_text:

                            // Documents need external storage and write permission before request
                            // code 6 is sent. Without the permission, the name is parked in
                            // contentName and the request resumes in onRequestPermissionsResult.
                            if (Utils.isHasSD()) {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showLoadingDialog();
                                }
                                if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    presenter.request(6, currentPath, httpContent.getName());
                                }else{
                                    contentName = httpContent.getName();
                                    requestPermissions(getPermissions(), 0);
                                }
                            } else {
                                CustomToast.ShowCustomToast(R.string.router_usb_no_sd_tip);
                            }
                            break;
                        default:
                            CustomToast.ShowCustomToast(getString(R.string.router_usb_unsupport_file_format));
                            break;
                    }
                } else {
                    ContentsAdapter.ContentsHolder mHolder = (ContentsAdapter.ContentsHolder) view.getTag();
                    if (mHolder.checkBox.isChecked()) {
                        mHolder.checkBox.setChecked(false);
                    } else {
                        mHolder.checkBox.setChecked(true);
                    }
                }
            }
        });

        // Tag -1 marks the partition-root label; the breadcrumb listener treats that tag as
        // jump-to-root.
        usbPartName.setTag(-1);
        usbPartName.setOnClickListener(barListener);

        if (getParentFragment() instanceof UsbFragment) {
            parentFragment = (UsbFragment) getParentFragment();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_usb_all;
    }

    private String[] getPermissions() {
        // READ_EXTERNAL_STORAGE exists only from API 16, so older devices are asked for the write
        // permission alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }else{
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked. An empty grantResults array leaves all true, so the
        // pending document request is sent in that case too.
        boolean all = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                all = false;
                break;
            }
        }
        if (all) {
            presenter.request(6, currentPath, contentName);
        }else{
            // The loading dialog shown before the permission prompt is dismissed on denial.
            hideLoaddialog();
            CustomToast.ShowCustomToast(getString(R.string.router_usb_unsupport_file_format));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.e("UsbAllFragment", "onActivityCreated");

        // initView runs before barListener is created, so the root label's click listener set
        // inside initView is still null at that point; showDirectory sets it again once the root
        // is shown.
        initView();
        barListener = new barBtnListener();
    }

    @Override
    public void setPresenter(UsbAllContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showDirectory(UsbDirectory usbDirectory, String currentPath) {
        // Stores the path the presenter reports, so later relative requests and breadcrumbs build
        // on the folder really shown.
        this.currentPath = currentPath;
        parentFragment.hideUsbLoading();
        hideLoaddialog();
        LogUtil.e("currentPath", currentPath);
        allInfoListView.setVisibility(View.VISIBLE);
        noUsbDeviceLayout.setVisibility(View.GONE);

        // A path such as "/usb/sda1" splits into "", "usb" and "sda1", so the last element is the
        // display name.
        String[] pathStrings = currentPath.split("/");

        if (currentPath.equals(defaultPath)) {
            usbPartName.setOnClickListener(barListener);
            usbPartName.setText(pathStrings[pathStrings.length-1]);
        } else {
            LogUtil.e("defaultPath+currentPath", defaultPath+"--"+currentPath);
            parentFragment.setUsbHeaderAndRadioGroupVisibility(View.GONE);
            usbAllHeaderLayout.setVisibility(View.VISIBLE);
            // A path is added only once, so reloading the same folder, for example on refresh,
            // does not duplicate its crumb.
            if (!navigationPathList.contains(currentPath) ) {
                navigationPathList.add(currentPath);
                addPathToNavigation(pathStrings[pathStrings.length - 1]);
            }
        }

        // This empties the previous list object, which the adapter may still hold, before the
        // field is pointed at the new directory's list.
        if (mTmpList != null) {
            mTmpList.clear();
        }
        mTmpList = (ArrayList<Info>) usbDirectory.getInfo();
        LogUtil.d("size", "" + mTmpList.size());

        FileSortHelper fileSortHelper = new FileSortHelper();
        fileSortHelper.setSortMethog(FileSortHelper.SortMethod.name);
        Collections.sort(mTmpList, fileSortHelper.getComparator());

        // Rebuilt for each folder: only pictures within the cache limit go to the viewer, matching
        // the size check on click.
        photoFiles.clear();
        for (Info i :
             mTmpList) {
            if (FileTypeUtils.getFileType(i.getName(), i.getType()) == R.mipmap.usb_type_icon_picture
                    && i.getSize()/(1024*1024)<=mApp.getLimitCache()){
                photoFiles.add(i);
            }
        }


        refreshLayout.setRefreshing(false);
        dataChange();
    }

    @Override
    public void dataChange() {
        // contentsList is refreshed before the footer counts and the adapter update, so click
        // positions match the new rows.
        contentsList = (ArrayList<Info>) mTmpList.clone();
        showFooterTv(contentsList);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentsAdapter.updateDatas(mTmpList);
            }
        });
    }

    /**
     * Entries with type "reg" count as files and everything else as folders; three files and two
     * folders give folderNum 2 and fileNum 3.
     */
    public void showFooterTv(ArrayList<Info> list) {
        int folderNum = 0;
        int fileNum = 0;
        for (Info content : list) {
            if (content.getType().equals("reg")) {
                fileNum++;
            } else {
                folderNum++;
            }
        }

        String footerTxt = getString(R.string.usb_text_show_filder_number, folderNum, fileNum);
        footerTv.setText(footerTxt);

    }

    /**
     * The fragment's action bar and the main activity's bottom bar are swapped so that only one is
     * visible. This happens only when hosted by MainActivity.
     */
    @Override
    public void setUsbBottomViewVisibility(int visibility) {
        if (getActivity() instanceof MainActivity) {
            visibilityListener = (MainActivity) getActivity();
            if (visibility == View.VISIBLE) {
                usbAllBottomLayout.setVisibility(View.VISIBLE);
                visibilityListener.setMainBottomLayoutVisibility(View.GONE);
            } else {
                visibilityListener.setMainBottomLayoutVisibility(View.VISIBLE);
                usbAllBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUscChooseHeaderViewVisibility(int visibility) {
        if (getParentFragment() instanceof UsbFragment) {
            parentFragment = (UsbFragment) getParentFragment();
            if (visibility == View.VISIBLE) {
                parentFragment.showChooseHeaderView();
            } else {
                parentFragment.hideChooseHeaderView();
            }
        }
    }

    /**
     * Selecting all fills the map with keys "0" to "n-1" for every row. Resetting the adapter
     * makes every visible row rebind with the new checkAll state.
     */
    @Override
    public void setCheckAll(boolean bl) {
        checkAll = bl;
        if (bl) {
            for (int i = 0; i < contentsList.size(); i++) {
                checkMesssageMap.put(String.valueOf(i), contentsList.get(i));
            }
            parentFragment.setChooseHeader(getString(R.string.usb_text_select_number, contentsList.size()));
        } else {
            checkMesssageMap.clear();
            parentFragment.setChooseHeader(getString(R.string.usb_tip_choose_one));
        }
        allInfoListView.setAdapter(contentsAdapter);
    }

    /**
     * Leaves select mode, drops all checks, restores the title header if it was hidden, and
     * rebinds rows so the ticks disappear.
     */
    @Override
    public void stopCheck() {
        isLongClick = false;
        checkMesssageMap.clear();
        if (usbAllHeaderTitleLayout.getVisibility() == View.GONE) {
            usbAllHeaderTitleLayout.setVisibility(View.VISIBLE);
            parentFragment.setUsbHeaderAndRadioGroupVisibility(View.GONE);
            LogUtil.e("stopCheck", "stopCheck");
        }
        allInfoListView.setAdapter(contentsAdapter);
    }

    @Override
    public void addPathToNavigation(String path) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.new_layout_usb_navigtion_header, null);
        convertView.setOnClickListener(barListener);
        // The tag is the child count before adding, so crumbs get tags 0, 1, 2 in the same order
        // as navigationPathList.
        convertView.setTag(usbNavigationLayout.getChildCount());
        TextView pathTextView = (TextView) convertView.findViewById(R.id.id_layout_usb_file_name);
        pathTextView.setText(path);

        usbNavigationLayout.addView(convertView);
        // 让navigationBar自动滚动到最右边
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(usbNavigationLayout.getWidth(), 0);
            }
        });
    }

    /**
     * Handles taps on breadcrumbs and on the root label, outside select mode only.
     */
    private class barBtnListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (!isLongClick && canClickBrowser) {
                canClickBrowser = false;
                int index = (int) view.getTag();
                int beforeSize = usbNavigationLayout.getChildCount();
                // Tag -1 clears every crumb and path, shows the parent's header and tabs again,
                // and reloads the partition root.
                if (index == -1) {
                    usbNavigationLayout.removeAllViews();
                    navigationPathList.clear();
                    parentFragment.setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                    presenter.requestDir(defaultPath);
                } else {
                    parentFragment.setUsbHeaderAndRadioGroupVisibility(View.GONE);
                    // Example: with four crumbs, a tap on index 1 removes the views at 2 and 3 and
                    // trims the path list to two entries, then loads the path at index 1.
                    usbNavigationLayout.removeViews(index + 1, (beforeSize - index - 1));
                    while (navigationPathList.size() > (index + 1)) {
                        navigationPathList.remove(index + 1);
                    }
                    for (int i = 0; i < navigationPathList.size(); i++) {
                        LogUtil.d("filePathList" + i, navigationPathList.get(i));
                    }
                    // Tapping the crumb already shown removes nothing and loads nothing, so clicks
                    // are re-enabled at once.
                    if (index < beforeSize - 1) {
                        String lastPath = navigationPathList.get(index);
                        String[] pathSplit = lastPath.split("/");
                        browserTitle.setText(pathSplit[pathSplit.length-1]);
                        presenter.requestDir(navigationPathList.get(index));
                    } else {
                        canClickBrowser = true;
                    }
                }
            }
        }
    }

    /**
     * Back first leaves select mode, then climbs one folder while inside a subfolder. It returns
     * false at the partition root so the host can handle the key.
     */
    @Override
    public boolean onBackKeyDown() {
        if (isLongClick()) {
            parentFragment.clickChooseCancel();
            return true;
        }else if (usbAllHeaderLayout.getVisibility() == View.VISIBLE) {
            backLastBrowser();
            return true;
        }
        return false;
    }

    @Override
    public void backLastBrowser() {
        if (!isLongClick()) {
            int beforeSize = usbNavigationLayout.getChildCount();
            // With a single crumb the view returns to the root, which has no crumb of its own.
            if (beforeSize == 1) {
                usbNavigationLayout.removeAllViews();
                navigationPathList.clear();
                parentFragment.setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                presenter.request(0, defaultPath);
            } else if (beforeSize > 1) {
                usbNavigationLayout.removeViewAt(beforeSize - 1);
                navigationPathList.remove(beforeSize - 1);
                for (int i = 0; i < navigationPathList.size(); i++) {
                    LogUtil.d("filePathList" + i, navigationPathList.get(i));
                }
                parentFragment.setUsbHeaderAndRadioGroupVisibility(View.GONE);
                if (navigationPathList.size() > 0) {
                    String[] pathSplit = navigationPathList.get(navigationPathList.size() - 1).split("/");
                    browserTitle.setText(pathSplit[pathSplit.length - 1]);
                    presenter.request(0, navigationPathList.get(navigationPathList.size() - 1));
                }
            }

        }
    }

    /**
     * Each pair of values drives one switch branch: the ALL values set every action button, and
     * the RENAME values touch only rename.
     */
    public enum bottomBtnEnable {
        ALL_BTN_ENABLE, ALL_BTN_UNABLE, RENAME_ENABLE, RENAME_UNABLE
    }


    @Override
    public void setBottomBtnEnable(bottomBtnEnable enable) {
        switch (enable) {
            case ALL_BTN_ENABLE:
            case ALL_BTN_UNABLE:
                boolean allBtnEnable = (enable == bottomBtnEnable.ALL_BTN_ENABLE);
                downloadBtn.setEnabled(allBtnEnable);
                copyBtn.setEnabled(allBtnEnable);
                moveBtn.setEnabled(allBtnEnable);
                renameBtn.setEnabled(allBtnEnable);
                deleteBtn.setEnabled(allBtnEnable);
                break;
            case RENAME_ENABLE:
            case RENAME_UNABLE:
                boolean rename = enable == bottomBtnEnable.RENAME_ENABLE;
                renameBtn.setEnabled(rename);
                break;
        }
    }

    /**
     * Switches to another partition: its path becomes the new root, and the breadcrumb state is
     * reset before loading.
     */
    @Override
    public void requestPartDir(String path) {
        this.defaultPath = path;
        navigationPathList.clear();
        usbNavigationLayout.removeAllViews();
        presenter.request(0, defaultPath);
    }

    @Override
    public void showNoUsbDevices() {
        noUsbDeviceLayout.setVisibility(View.VISIBLE);
        allInfoListView.setVisibility(View.GONE);
    }

    @Override
    public void showUnLoginDialog() {

        if (getActivity() != null) {
            ((MainActivity)getActivity()).showNoLoginTips(mApp.getmSsid());
        }
    }

    @Override
    public void hideUsbLoading() {
        // parentFragment is null when the fragment is not hosted inside UsbFragment.
        if (parentFragment != null) {
            parentFragment.hideUsbLoading();
        }
    }

    @Override
    public void hideLoaddialog() {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void setUsbHeaderVisibility(int visible) {
        if (usbAllHeaderLayout != null) {
            usbAllHeaderLayout.setVisibility(visible);
        }
    }


    @Override
    public void toNextActivity(Class Activity) {

    }


    @Override
    public void setBrowserCanClick(boolean b) {
        this.canClickBrowser = b;
    }

    /**
     * Implemented by the host activity so this fragment can hide the main bottom bar while its own
     * action bar is shown.
     */
    public interface setVisibility {
        void setMainBottomLayoutVisibility(int bl);
    }

    @Override
    public void onClick(View view) {
        // Only the header back button is acted on here; any other id reaches the default branch
        // and does nothing.
        switch (view.getId()) {
            case R.id.btn_back :
                backLastBrowser();
                break;
            default:
                break;
        }
    }
}
