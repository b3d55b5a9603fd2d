/*
 * Shows a directory listing of router-attached USB storage, lets the user browse into folders
 * through a breadcrumb bar, open pictures, media and documents, and multi-select entries for a
 * bottom action bar. Listings arrive from the presenter in showDirectory, which records
 * currentPath, extends the breadcrumbs, sorts the entries by name, collects the pictures and
 * passes a snapshot to the adapter through dataChange. Navigation state is two parallel structures
 * kept at the same length, navigationPathList and the child views of scrollLayout, whose tags are
 * their indexes, while the root label carries tag -1. Selection state is isLongClick plus
 * checkMesssageMap keyed by row position, and it drives the parent UsbFragment's choose header and
 * the bottom buttons. initView must run before a listing arrives, because showDirectory needs the
 * adapter and footer it creates.
 */
package com.obrelor.old.router.Anew.UsbAll;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.USBImageLoaderActivity;
import com.obrelor.old.router.Anew.Usb.UsbFragment;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.LayoutUsbAllBinding;
import com.obrelor.old.router.model.usb.Info;
import com.obrelor.old.router.model.usb.UsbDirectory;
import com.obrelor.old.router.nohttp.model.FileSortHelper;
import com.obrelor.old.router.util.FileTypeUtils;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.old.router.view.recycleviewUtils.DividerItemListDecoration;
import com.obrelor.old.router.view.recycleviewUtils.RecyclerUsbDirectoryAdapter;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class UsbAllFragment extends BaseFragment<LayoutUsbAllBinding> implements UsbAllContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Recycler adapter that shows mTmpList, with footerView appended as a footer row.
     */
    private RecyclerUsbDirectoryAdapter contentsAdapter;
    /**
     * Filled only through setPresenter, and every directory load goes through it.
     */
    private UsbAllContract.Presenter presenter;
    /**
     * Set in initView and setUscChooseHeaderViewVisibility when the parent is a UsbFragment; many
     * methods call it without a null check.
     */
    private UsbFragment parentFragment;
    private View footerView;
    private TextView footerTv;

    /**
     * The hosting MainActivity, seen only through the setVisibility interface, so this fragment
     * can hide or show the main bottom bar.
     */
    private setVisibility visibilityListener;
    /**
     * Cleared by a breadcrumb tap so a second tap is ignored while a load is pending; set again by
     * setBrowserCanClick or when the tapped crumb is already the last one.
     */
    private boolean canClickBrowser = true;

    /**
     * Directory last shown by showDirectory, used to build child paths and to refresh.
     */
    private String currentPath;

    /**
     * Shallow copy of mTmpList taken in dataChange; click handling and check-all index into it, so
     * it must match the order given to the adapter.
     */
    private ArrayList<Info> contentsList = new ArrayList<>();
    /**
     * Latest listing after sorting by name; showDirectory replaces it with each response.
     */
    private ArrayList<Info> mTmpList = new ArrayList<>();
    /**
     * Pictures of the current directory, handed to the image viewer so it can page through them.
     */
    private ArrayList<Info> photoFiles = new ArrayList<>();

    /**
     * Absolute paths of the directories below defaultPath that are open, one per breadcrumb view,
     * in order.
     */
    private ArrayList<String> navigationPathList = new ArrayList<>();

    /**
     * Checked entries keyed by their row position as a string, for example "0", "1".
     */
    private HashMap<String, Info> checkMesssageMap = new HashMap<>();

    /**
     * Name of the document waiting for the permission result, so onRequestPermissionsResult can
     * still open it.
     */
    private String contentName;//权限处理在读文件

    /**
     * Root of the browser; requestPartDir replaces it, and a listing of exactly this path shows
     * the root label instead of a breadcrumb.
     */
    private String defaultPath = "/usb/sda1";
    /**
     * True while the list is in multi-select mode; taps then toggle checkboxes, and breadcrumbs
     * and back navigation are blocked.
     */
    private boolean isLongClick = false;

    /**
     * Shared click listener for the root label and every breadcrumb view; the clicked view's tag
     * tells which level to return to.
     */
    private barBtnListener barListener;
    private boolean checkAll = false;

    /**
     * Lets other code ask whether selection mode is active before it treats a back press or a tap
     * as navigation.
     */
    public boolean isLongClick() {
        return isLongClick;
    }

    /**
     * Only place a presenter is created; the field itself is set when setPresenter is called.
     */
    public UsbAllFragment() {
        new UsbAllPresenter(this);
    }

    /**
     * Pull-to-refresh reloads the directory on screen; showDirectory stops the spinner when the
     * listing returns.
     */
    @Override
    public void onRefresh() {
        presenter.requestDir(currentPath);
    }

    /**
     * Handles taps on the root label (tag -1) and on breadcrumb views (tag = index in
     * navigationPathList).
     */
    private class barBtnListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //出现checkbox后不能点击导航栏

            if (isLongClick || !canClickBrowser) {
                // Tapping a crumb in selection mode, or while a load is pending, does nothing.
                return;
            }
            canClickBrowser = false;

            // Tag is the breadcrumb's position, set by addPathToNavigation, or -1 for the root
            // label.
            int index = (int) v.getTag();

            int filePathListIndex = index;

            int childcount = mBinding.scrollLayout.getChildCount();

            // Root label: all breadcrumbs go, the parent's header returns and defaultPath is
            // loaded again. canClickBrowser stays false until setBrowserCanClick re-enables it.
            if (index == -1) {
                mBinding.scrollLayout.removeAllViews();
                navigationPathList.clear();
                parentFragment.setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
                presenter.requestDir(defaultPath);
                return;
            }

            // Any crumb below the root keeps the parent's header hidden while inside a
            // subdirectory.
            parentFragment.setUsbHeaderAndRadioGroupVisibility(View.GONE);

            // Drops every view after the tapped one. With three crumbs and index 0, removeViews(1,
            // 2) leaves only the first.
            mBinding.scrollLayout.removeViews(filePathListIndex + 1,
                    childcount - filePathListIndex - 1);

            // Trims the path list to the same length as the views, so entry i still matches view
            // i.
            while (navigationPathList.size() > filePathListIndex + 1) {
                navigationPathList.remove(filePathListIndex + 1);
            }

            for (int i = 0; i < navigationPathList.size(); i++) {
                LogUtil.d("filePathList" + i, navigationPathList.get(i));
            }

            // Loads only if the tapped crumb was not already the last one. Example: index 0 of 3
            // loads navigationPathList[0] and shows its last segment as the title; tapping index 2
            // of 3 changes nothing and just re-enables clicks.
            if (index < childcount - 1) {
                String[] paths = navigationPathList.get(filePathListIndex).split("/");
                mBinding.header.headerTitle.setText(paths[paths.length - 1]);
                presenter.requestDir(navigationPathList.get(filePathListIndex));
            } else {
                canClickBrowser = true;
            }
        }
    }

    /**
     * Wires the header, bottom action buttons, list, pull-to-refresh, footer and item taps. It
     * runs from onActivityCreated before barListener exists.
     */
    private void initView() {

        mBinding.header.btnBack.setOnClickListener(this);
        mBinding.header.tvSave.setVisibility(View.GONE);

        mBinding.newLayoutUsbBottom.usbAllBtnDownload.setOnClickListener(this);
        mBinding.newLayoutUsbBottom.usbAllBtnCopy.setOnClickListener(this);
        mBinding.newLayoutUsbBottom.usbAllBtnMove.setOnClickListener(this);
        mBinding.newLayoutUsbBottom.usbAllBtnDelete.setOnClickListener(this);
        mBinding.newLayoutUsbBottom.usbAllBtnRename.setOnClickListener(this);

        // When the adapter has no rows the list shows the empty-state view instead.
        mBinding.usbAllLv.setEmptyView(mBinding.usbEmptyView.getRoot());
        mBinding.usbAllLv.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.usbAllLv.addItemDecoration(new DividerItemListDecoration(mContext, 1, 62, true));
        mBinding.usbAllSwipeRefreshLayout.setOnRefreshListener(this);
        mBinding.usbAllSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置下拉高度
        mBinding.usbAllSwipeRefreshLayout.setDistanceToTriggerSync(300);
        // Footer row whose text showFooterTv fills with the folder and file counts.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_usb_directory_footer, null);
        footerTv = footerView.findViewById(R.id.usb_directory_footer_tv);
        // The adapter starts with the current mTmpList object; later listings reach it through
        // updateDatas in dataChange.
        contentsAdapter = new RecyclerUsbDirectoryAdapter(mTmpList, mContext);
        contentsAdapter.addFooterView(footerView);
        mBinding.usbAllLv.setAdapter(contentsAdapter);
        //点击监听
        contentsAdapter.setOnLongItemClickListener(new RecyclerUsbDirectoryAdapter.OnLongItemClickListener() {
            @Override
            public boolean OnLongItemClick(RecyclerUsbDirectoryAdapter.ContentsHolder holder, View v, int pos) {
                return false;
            }
        });
        contentsAdapter.setmItemClickListener(new RecyclerUsbDirectoryAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(RecyclerUsbDirectoryAdapter.ContentsHolder holder, View v, int index) {
                // In selection mode, or while the snapshot is empty, a tap toggles the row's
                // checkbox, read from the holder in the view tag, instead of opening the entry.
                if (isLongClick || contentsList.size() <= 0) {
                    ContentsAdapter.ContentsHolder holder2 = (ContentsAdapter.ContentsHolder) v.getTag();
                    if (holder2.checkBox.isChecked()) {
                        holder2.checkBox.setChecked(false);
                    } else {
                        holder2.checkBox.setChecked(true);
                    }
                    return;
                }
                // Index taken from the contentsList snapshot; extaType holds an icon resource id
                // that also serves as the file kind.
                Info info = contentsList.get(index);

                if (info.extaType == R.mipmap.usb_type_icon_picture) { //图片
                    // Pictures open in the image viewer with the chosen file, its directory and
                    // the whole picture list of this directory.
                    Intent intent = new Intent(mContext, USBImageLoaderActivity.class);
                    intent.putExtra("selectFile", contentsList.get(index));
                    USBImageLoaderActivity.setPhotoFiles(photoFiles, UsbAllFragment.this);
                    intent.putExtra("currentPath", currentPath);
                    startActivity(intent);
                } else if (info.extaType == R.mipmap.usb_type_icon_folder) { //文件夹

                    // Folders load through the presenter with request code 0, as backLastBrowser
                    // and requestPartDir do; the loading dialog stays until showDirectory or
                    // hideLoaddialog closes it.
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showLoadingDialog();
                    }
                    presenter.request(0, currentPath + "/" + info.getName());
                    mBinding.header.headerTitle.setText(info.getName());
                } else {
                    // Video and audio are streamed from the router's download endpoint rather than
                    // copied first.
                    String usbIp = Constants.USB_IP;
                    String cgiStok = Constants.USB_CGI_STOK;
                    String url = null;
                    if (info.extaType == R.mipmap.usb_type_icon_video) {//视频
                        // The whole path is URL-encoded, slashes included, so "/usb/sda1/a b.mp4"
                        // becomes "%2Fusb%2Fsda1%2Fa+b.mp4" in the query.
                        try {
                            String path = currentPath + "/" + info.getName();
                            path = URLEncoder.encode(path, "utf-8");
                            url = usbIp + cgiStok + "/admin/datamanager/download?path=" + path;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setDataAndType(uri, "video/*");
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.usb_tip_nofind_player);
                        }
                    } else if (info.extaType == R.mipmap.usb_type_icon_music) {//音频
                        try {
                            String path = currentPath + "/" + info.getName();
                            path = URLEncoder.encode(path, "utf-8");
                            url = usbIp + cgiStok + "/admin/datamanager/download?path=" + path;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Intent it = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        it.setDataAndType(uri, "audio/*");
                        try {
                            startActivity(it);
                        } catch (Exception e) {
                            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.usb_tip_nofind_player);
                        }
                    } else if (info.extaType == R.mipmap.usb_type_icon_pdf || info.extaType == R.mipmap.usb_type_icon_ppt || info.extaType == R.mipmap.usb_type_icon_doc
                            || info.extaType == R.mipmap.usb_type_icon_xls || info.extaType == R.mipmap.usb_type_icon_html || info.extaType == R.mipmap.usb_type_icon_txt
                            || info.extaType == R.mipmap.usb_type_icon_text) {
                        //权限处理

                        if (Utils.isHasSD()) {
                            // Documents need local storage; the loading dialog stays until the
                            // presenter or the permission result ends it.
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showLoadingDialog();
                            }
                            //无写入权限时先申请权限
                            if (Build.VERSION.SDK_INT < 33 && !PermissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Below API 33, without write permission, the name is kept and
                                // permission asked first; onRequestPermissionsResult then resumes
                                // with request code 6.
                                contentName = info.getName();
                                requestPermissions(getPermissions(), 0);
                            } else {
                                // Request code 6 with directory and file name is the document
                                // path, also used after the permission grant.
                                presenter.request(6, currentPath, info.getName());
                            }

                        } else {
                            // No local storage: the document cannot be opened and only a toast is
                            // shown.
                            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.router_usb_no_sd_tip);

                        }
                    } else {
                        // Any other file type is reported as unsupported.
                        CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.router_usb_unsupport_file_format));
                    }
                }
            }
        });

        // Tag -1 marks the root label for barBtnListener.
        mBinding.usbAllFileNameTx.setTag(-1);
        mBinding.usbAllFileNameTx.setOnClickListener(barListener);
        // The parent is kept only when it is a UsbFragment.
        if (getParentFragment() instanceof UsbFragment) {
            parentFragment = (UsbFragment) getParentFragment();
        }
    }

    /**
     * From API 33 the storage permissions are not asked for, so an empty array is returned; below
     * that both read and write are requested.
     */
    private String[] getPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{};
        }
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Any denial ends the pending document open with the dialog closed and a toast; all granted
     * resumes with the name saved in contentName.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int grant : grantResults) {
            if (grant == PackageManager.PERMISSION_DENIED) {
                hideLoaddialog();
                CustomToast.ShowCustomToast(getString(com.obrelor.resource.R.string.router_usb_unsupport_file_format));
                return;
            }
        }
        presenter.request(6, currentPath, contentName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.e("UsbAllFragment", "onActivityCreated");
        initView();

        // Created after initView, so it reaches the root label when showDirectory sets it and each
        // breadcrumb when addPathToNavigation inflates it.
        barListener = new barBtnListener();

    }


    @Override
    public void setPresenter(UsbAllContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called with each listing from the presenter; it updates navigation state first, then
     * replaces and sorts the data.
     */
    @Override
    public void showDirectory(UsbDirectory json, String path) {

        // Stored before anything else so taps and refreshes use the directory just received.
        this.currentPath = path;

        // 隐藏加载中
        parentFragment.hideUsbLoading();
        hideLoaddialog();
        LogUtil.e("currentPath", path);
        mBinding.usbAllLv.setVisibility(View.VISIBLE);
        mBinding.noUsbDeviceLayout.setVisibility(View.GONE);

        String[] paths;
        paths = path.split("/");

        // At the root the label shows the last segment, for example "sda1" for "/usb/sda1", and
        // gets the breadcrumb listener.
        if (path.equals(defaultPath)) {
            mBinding.usbAllFileNameTx.setOnClickListener(barListener);
            mBinding.usbAllFileNameTx.setText(paths[paths.length - 1]);

        } else {
            LogUtil.e("defaultPath+currentPath", defaultPath + "--" + path);
            parentFragment.setUsbHeaderAndRadioGroupVisibility(View.GONE);
            mBinding.usbAllHeaderLayout.setVisibility(View.VISIBLE);
            // A path already in the list, for example one reached by tapping its crumb, adds no
            // duplicate breadcrumb; a new one is added to the list and the view bar together,
            // keeping indexes aligned.
            if (!navigationPathList.contains(path)) {
                navigationPathList.add(path);
                //动态添加路径
                addPathToNavigation(paths[paths.length - 1]);
            }

        }

        // Empties the previous listing object before the field moves to the new response's list.
        if (mTmpList != null) {
            mTmpList.clear();
        }
        mTmpList = (ArrayList<Info>) json.getInfo();
        LogUtil.d("size", "" + mTmpList.size());

        // Entries are sorted by name before the picture list and the snapshot are built, so both
        // follow the displayed order.
        FileSortHelper sortHelper = new FileSortHelper();
        sortHelper.setSortMethog(FileSortHelper.SortMethod.name);
        //使用Collection的sort方法进行排序
        Collections.sort(mTmpList, sortHelper.getComparator());

        // Rebuilt on each listing so the viewer only pages through pictures of this directory.
        photoFiles.clear();
        for (Info info : mTmpList) {
            int mFileType = FileTypeUtils.getFileType(info.getName(), info.getType());
            if (mFileType == R.mipmap.usb_type_icon_picture) {
                photoFiles.add(info);
            }
        }

        mBinding.usbAllSwipeRefreshLayout.setRefreshing(false);

        dataChange();

    }


    /**
     * Copies the sorted listing into contentsList, updates the footer counts, then gives mTmpList
     * to the adapter on the UI thread.
     */
    @Override
    public void dataChange() {
        contentsList = (ArrayList<Info>) mTmpList.clone();
        showFooterTv(contentsList);
        // The adapter update is posted to the UI thread (none once the page has gone).
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentsAdapter.updateDatas(mTmpList);
            }
        });

    }

    /**
     * Entries with type "reg" count as files and all others as folders; for example two "reg" and
     * one "dir" give 1 folder and 2 files.
     */
    public void showFooterTv(ArrayList<Info> contentsList) {
        int folderCount = 0;
        int fileCount = 0;
        for (Info info : contentsList) {
            if (info.getType().equals("reg")){
                fileCount++;
            }else {
                folderCount++;
            }
        }
        footerTv.setText(Utils.getStringWithArabicNumbers(mContext,com.obrelor.resource.R.string.usbFileManager_footer_total, folderCount,fileCount));
    }


    /**
     * Only with a MainActivity host: showing this fragment's action bar hides the main bottom bar,
     * and hiding it brings the main bar back.
     */
    @Override
    public void setUsbBottomViewVisibility(int visibility) {
        if (getActivity() instanceof MainActivity) {
            // The assignment compiles only because MainActivity implements setVisibility.
            visibilityListener = (MainActivity) getActivity();
            if (visibility == View.VISIBLE) {
                mBinding.usbAllBottomLayout.setVisibility(View.VISIBLE);
                visibilityListener.setMainBottomLayoutVisibility(View.GONE);
            } else {
                visibilityListener.setMainBottomLayoutVisibility(View.VISIBLE);
                mBinding.usbAllBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the parent's selection header, looking the parent up again each time.
     */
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
     * Check-all fills the map with every row under keys "0" to "n-1" and shows the count; clearing
     * empties it and shows the prompt.
     */
    @Override
    public void setCheckAll(boolean isCheckAll) {
        checkAll = isCheckAll;
        if (isCheckAll) {
            for (int i = 0; i < contentsList.size(); i++) {
                checkMesssageMap.put(String.valueOf(i), contentsList.get(i));
            }
            parentFragment.setChooseHeader(Utils.getStringWithArabicNumbers(mContext,com.obrelor.resource.R.string.em_parent_group_device_num, contentsList.size()));
        } else {
            checkMesssageMap.clear();
            parentFragment.setChooseHeader(getString(com.obrelor.resource.R.string.usb_tip_choose_one));
        }
        // Setting the adapter again rebinds every row so the checkboxes show the new state.
        mBinding.usbAllLv.setAdapter(contentsAdapter);
    }

    /**
     * Leaves selection mode, drops every checked entry and restores the header hidden when
     * selection began in a subdirectory.
     */
    @Override
    public void stopCheck() {
        isLongClick = false;
        checkMesssageMap.clear();

        if (mBinding.header.getRoot().getVisibility() == View.GONE) {
            mBinding.header.getRoot().setVisibility(View.VISIBLE);
            parentFragment.setUsbHeaderAndRadioGroupVisibility(View.GONE);
            LogUtil.e("stopCheck", "stopCheck");

        }
        mBinding.usbAllLv.setAdapter(contentsAdapter);
    }

    /**
     * Appends a breadcrumb whose tag is the child count before adding, i.e. its own index,
     * matching the path just added to navigationPathList.
     */
    @Override
    public void addPathToNavigation(String currentName) {
        View pathView = LayoutInflater.from(mContext).inflate(R.layout.new_layout_usb_navigtion_header,
                null);
        pathView.setOnClickListener(barListener);
        pathView.setTag(mBinding.scrollLayout.getChildCount());

        TextView navigationText = (TextView) pathView
                .findViewById(R.id.id_layout_usb_file_name);
        navigationText.setText(currentName);
        mBinding.scrollLayout.addView(pathView);

        // Posted so the scroll happens after layout, when the width includes the new crumb.
        mBinding.pathScrollview.post(new Runnable() {

            @Override
            public void run() {
                // 滚动到最后面
                mBinding.pathScrollview.scrollTo(mBinding.scrollLayout.getWidth(), 0);
            }
        });
    }

    /**
     * Back press: selection mode is cancelled through the parent; inside a subdirectory the
     * browser goes up one level; at the root false is returned so the caller handles it.
     */
    @Override
    public boolean onBackKeyDown() {
        if (isLongClick()) {
            parentFragment.clickChooseCancel();
            return true;
        }
        if (mBinding.usbAllHeaderLayout.getVisibility() == View.VISIBLE) {
            backLastBrowser();
            return true;
        }

        return false;
    }

    /**
     * Goes up one level; ignored in selection mode, and with no breadcrumbs nothing happens.
     */
    @Override
    public void backLastBrowser() {
        if (isLongClick())
            return;
        int index = mBinding.scrollLayout.getChildCount();

        // One crumb left: going up returns to defaultPath with the parent's header shown.
        if (index == 1) {
            mBinding.scrollLayout.removeAllViews();
            navigationPathList.clear();
            parentFragment.setUsbHeaderAndRadioGroupVisibility(View.VISIBLE);
            presenter.request(0, defaultPath);
        } else if (index > 1) {
            // Drops the last view and path, then loads the new last one. Example: three crumbs
            // become two and navigationPathList[1] is requested.
            mBinding.scrollLayout.removeViewAt(index - 1);

            navigationPathList.remove(index - 1);

            for (int i = 0; i < navigationPathList.size(); i++) {
                LogUtil.d("filePathList" + i, navigationPathList.get(i));
            }

            parentFragment.setUsbHeaderAndRadioGroupVisibility(View.GONE);

            if (navigationPathList.size() > 0) {
                String[] paths = navigationPathList.get(navigationPathList.size() - 1).split("/");
                mBinding.header.headerTitle.setText(paths[paths.length - 1]);
                presenter.request(0, navigationPathList.get(navigationPathList.size() - 1));
            }
        }
    }

    /**
     * Bottom bar states: all five buttons on or off, or only rename on or off.
     */
    public enum bottomBtnEnable {
        ALL_BTN_ENABLE, ALL_BTN_UNABLE, RENAME_ENABLE, RENAME_UNABLE
    }


    @Override
    public void setBottomBtnEnable(bottomBtnEnable message) {

        switch (message) {
            case ALL_BTN_ENABLE:
            case ALL_BTN_UNABLE:
                // The ALL_* cases switch every action button together.
                boolean isEnable = message == bottomBtnEnable.ALL_BTN_ENABLE;
                mBinding.newLayoutUsbBottom.usbAllBtnDownload.setEnabled(isEnable);
                mBinding.newLayoutUsbBottom.usbAllBtnCopy.setEnabled(isEnable);
                mBinding.newLayoutUsbBottom.usbAllBtnMove.setEnabled(isEnable);
                mBinding.newLayoutUsbBottom.usbAllBtnRename.setEnabled(isEnable);
                mBinding.newLayoutUsbBottom.usbAllBtnDelete.setEnabled(isEnable);
                break;
            case RENAME_ENABLE:
            case RENAME_UNABLE:
                // The RENAME_* cases touch only rename, used when the selection grows past one
                // entry or shrinks back to one.
                boolean canRename = message == bottomBtnEnable.RENAME_ENABLE;
                mBinding.newLayoutUsbBottom.usbAllBtnRename.setEnabled(canRename);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the given path the new root, clears the breadcrumbs and loads it.
     */
    @Override
    public void requestPartDir(String path) {
        defaultPath = path;
        navigationPathList.clear();
        mBinding.scrollLayout.removeAllViews();
        presenter.request(0, defaultPath);
    }

    /**
     * No storage attached: the list is replaced by the no-device layout until a listing arrives.
     */
    @Override
    public void showNoUsbDevices() {
        mBinding.noUsbDeviceLayout.setVisibility(View.VISIBLE);
        mBinding.usbAllLv.setVisibility(View.GONE);
    }

    @Override
    public void showUnLoginDialog() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showNoLoginTips(NetWorkUtils.getInstence().getmSsid());
        }
    }

    @Override
    public void hideUsbLoading() {
        if (parentFragment != null) {
            parentFragment.hideUsbLoading();
        }
    }


    @Override
    public void hideLoaddialog() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void setUsbHeaderVisibility(int visibility) {
        mBinding.usbAllHeaderLayout.setVisibility(visibility);
    }

    /**
     * Lets the presenter re-enable breadcrumb taps once a load ends.
     */
    @Override
    public void setBrowserCanClick(boolean canClick) {
        canClickBrowser = canClick;
    }

    /**
     * Only the header's back button is handled, and it goes up one level.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            backLastBrowser();
        }
    }

    @Override
    public void ErrorHandle(int ret) {

    }

    @Override
    public void toNextActivity(Class nextActivity) {

    }

    /**
     * Implemented by the host activity so this fragment can switch the main screen's bottom bar.
     */
    public interface setVisibility {
        //主页面底部栏
        void setMainBottomLayoutVisibility(int visibility);
    }


    /**
     * BaseAdapter over contentsList that keeps its checkboxes in step with checkMesssageMap and
     * the bottom buttons.
     */
    private class ContentsAdapter extends BaseAdapter {

        /**
         * Copies mTmpList into contentsList before telling the list to redraw, so counts and
         * positions come from the latest listing.
         */
        @Override
        public void notifyDataSetChanged() {
            contentsList =  (ArrayList<Info>) mTmpList.clone();
            super.notifyDataSetChanged();
            //更新list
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

        public class ContentsHolder {
            public ImageView arrowIcon;
            public TextView fileNametv;
            public TextView updateTimeSizetv;
            public ImageView fileIcon;
            public CheckBox checkBox;
        }

        /**
         * Binds one row; the holder is made once per inflated view and reused through the tag.
         */
        @Override
        public View getView(int index, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_usb_content,
                        null);
                final ContentsHolder holder = new ContentsHolder();
                holder.fileNametv = (TextView) view
                        .findViewById(R.id.filename_tv);
                holder.updateTimeSizetv = (TextView) view
                        .findViewById(R.id.update_time_tv);
                holder.fileIcon = (ImageView) view.findViewById(R.id.file_icon);
                holder.checkBox = view.findViewById(R.id.checkbox);
                holder.arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
                view.setTag(holder);

            }
            final ContentsHolder holder = (ContentsHolder) view.getTag();

            final Info info = contentsList.get(index);

            // The old listener, tied to the recycled row's previous index, is removed so the
            // setChecked calls below do not change the map for the wrong row.
            holder.checkBox.setOnCheckedChangeListener(null);

            if (checkAll) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // Keeps the map keyed by this row's index and updates the buttons: one checked enables
            // all, more than one disables rename, none disables all, back to one enables rename.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        checkMesssageMap.put(String.valueOf(index), info);

                        if (checkMesssageMap.size() == 1) {
                            setBottomBtnEnable(bottomBtnEnable.ALL_BTN_ENABLE);
                        } else if (checkMesssageMap.size() > 1) {
                            setBottomBtnEnable(bottomBtnEnable.RENAME_UNABLE);
                        }
                    } else {
                        checkMesssageMap.remove(String.valueOf(index));
                        if (checkMesssageMap.size() == 0) {
                            setBottomBtnEnable(bottomBtnEnable.ALL_BTN_UNABLE);
                        } else if (checkMesssageMap.size() == 1) {
                            setBottomBtnEnable(bottomBtnEnable.RENAME_ENABLE);
                        }
                    }

                    // Any checked entry shows the count; the first check also enters selection
                    // mode, showing the choose header and action bar and hiding the header if the
                    // breadcrumb bar is visible.
                    int checkCount = checkMesssageMap.size();
                    if (checkCount > 0) {
                        ((UsbFragment) UsbAllFragment.this.getParentFragment()).setChooseHeader(Utils.getStringWithArabicNumbers(mContext,com.obrelor.resource.R.string.em_parent_group_device_num, checkCount));

                        if (!isLongClick) {
                            isLongClick = true;
                            setUscChooseHeaderViewVisibility(View.VISIBLE);
                            setUsbBottomViewVisibility(View.VISIBLE);


                            if (mBinding.usbAllHeaderLayout.getVisibility() == View.VISIBLE) {
                                mBinding.header.getRoot().setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ((UsbFragment) UsbAllFragment.this.getParentFragment()).setChooseHeader(getString(com.obrelor.resource.R.string.usb_tip_choose_one));
                    }
                    // Matching the adapter's content count marks check-all in the parent; any
                    // other count clears it.
                    if (checkCount == contentsAdapter.getContentCount()) {
                        parentFragment.setCheckStatus(true);
                    } else if (checkCount >= 0) {
                        parentFragment.setCheckStatus(false);
                    }

                }
            });

            // Final checked state comes from the map in selection mode; the listener is attached
            // by now, so a change of state here goes through it.
            if (checkMesssageMap.containsKey(String.valueOf(index)) && isLongClick) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // File kind is worked out from name and type and stored in extaType, which the click
            // handler reads.
            info.extaType = FileTypeUtils.getFileType(info.getName(), info.getType());
            holder.fileNametv.setText(info.getName());
            holder.fileIcon.setImageResource(info.extaType);

            LogUtil.d("getview", info.getName() + info.getModifyTime() + info.getSize() + info.getType());

            // Modification time is in seconds, multiplied by 1000 for Date and shown as
            // year-month-day in the default time zone; files also get their formatted size after "
            // | ".
            if (info.getType().equals("reg")) {
                // 文件,显示更新时间和文件大小
                holder.updateTimeSizetv.setVisibility(View.VISIBLE);

                Long startTime = Long.valueOf(info.getModifyTime());
                Date date = new Date(startTime * 1000);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                holder.updateTimeSizetv.setText(sdf.format(date) + " | "
                        + Utils.formatSize(info.getSize()));

            } else {
                holder.updateTimeSizetv.setVisibility(View.VISIBLE);
                // 文件夹,显示更新时间
                Long startTime = Long.valueOf(info.getModifyTime());
                Date date = new Date(startTime * 1000);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                holder.updateTimeSizetv.setText(sdf.format(date));
            }

            // Tapping the arrow swaps it for a checked checkbox, which enters selection through
            // the listener above.
            holder.arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.arrowIcon.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(true);
                }
            });
            // Every bind leaves the arrow hidden.
            holder.arrowIcon.setVisibility(View.GONE);
            return view;
        }
    }
}
