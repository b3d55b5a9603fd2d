/*
 * Shows photos from a USB drive attached to a router in a swipeable full-screen pager, and lets
 * the user share, save or delete the photo on screen. The photo list comes through a static field
 * that the listing fragment fills before this screen opens, and each page loads its image from the
 * router's download address through Fresco. Share and save first log in again to get a fresh
 * session token, then pass a request code through a Handler that runs the action on the current
 * page. Sharing writes the already-decoded bitmap into a local share folder that is emptied when
 * the screen closes, while saving downloads the original file into the local download folder.
 */
package com.obrelor.old.router.Anew;
import com.obrelor.router.network.net.NetWorkUtils;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.UsbAll.UsbAllFragment;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.model.usb.Info;
import com.obrelor.old.router.model.usb.UsbDirectory;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.NoHttpRequestManager;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.Fresco.ImageLoadingDrawable;
import com.obrelor.old.router.view.MultiTouchViewPager;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LogUtil;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

import org.json.JSONObject;

/**
 * Every router URL built here embeds Constants.USB_CGI_STOK, so share and save refresh it through
 * request() before they build their URLs.
 */
public class USBImageLoaderActivity extends BaseActivity implements View.OnClickListener {
    private MultiTouchViewPager mImageViewPager;
    /**
     * Static so the listing fragment can hand over its list before starting the activity; the
     * reference itself is kept, so removals after a delete also change the caller's list.
     */
    private static ArrayList<Info> photoFiles;
    private ImageAdapter myAdapter;
    private LinearLayout imageAction;
    private TextView imageNumber;
    /**
     * These three codes match the cases in requestHandler: 16 deletes, 17 shares, 18 downloads.
     */
    private int requestDelete = 16;
    private int requestDown = 17;
    private int requestSave = 18;
    /**
     * Local folder for saved photos; its "share" subfolder holds temporary copies, and buildFile
     * may switch it to a removable card path.
     */
    private String Path = NetWorkUtils.getInstence().getMain().getExternalFilesDir("USBDownload").getAbsolutePath();
    /**
     * Turned false by buildFile when neither location can be read and written; share and save then
     * show a message and stop.
     */
    private boolean sdCanWrite = true;
    /**
     * Decode size for small files, one eighth of the screen in each direction.
     */
    ResizeOptions resizeOptions;

    /**
     * Decode size for larger files, half the screen; on a 1080x1920 screen this gives 540x960,
     * against 135x240 for resizeOptions.
     */
    ResizeOptions highResolutionResize;

    /**
     * Only a UsbAllFragment caller replaces the list; any other caller leaves the previous value
     * in place.
     */
    public static void setPhotoFiles(ArrayList<Info> infos, Fragment fragment) {
        if (fragment instanceof UsbAllFragment) {
            photoFiles = infos;
        }
    }

    /**
     * Folder on the USB drive that holds the photos, taken from the intent; every download and
     * delete path starts with it.
     */
    private String currentPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_image_loader);



        // initView may call finish() when no list was supplied; onCreate still goes on to set the
        // resize options.
        initView();


        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        resizeOptions = new ResizeOptions((int) (width*0.125),(int)(height*0.125));

        highResolutionResize = new ResizeOptions((int) (width*0.5),(int)(height*0.5));

    }

    @Override
    protected void onStart() {
        // Without write permission buildFile is skipped, so Path keeps its default and sdCanWrite
        // stays true.
        if (PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            buildFile();
        } else {
            if (Build.VERSION.SDK_INT >= 23)
                requestPermissions(getPermissions(), 0);
        }
        super.onStart();
    }

    /**
     * If the app's external folder cannot be read or written, tries /storage/sdcard1; only that
     * card root is tested, not the download subfolder that Path is then set to.
     */
    private void buildFile() {
        File file = NetWorkUtils.getInstence().getMain().getExternalFilesDir("USBDownload");
        LogUtil.d(TAG, "file:" + file);
        if (!file.canRead() || !file.canWrite()) {
            file = new File("/storage/sdcard1");
            if (file.canRead() && file.canWrite()) {
                Path = "/storage/sdcard1/TendaWifi/download";
            } else {
                sdCanWrite = false;
            }
        }
    }

    private String[] getPermissions() {
        String[] perms = null;
        // READ_EXTERNAL_STORAGE exists as a permission from API 16, so older versions ask only for
        // write access.
        if (Build.VERSION.SDK_INT >= 16) {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return perms;
    }

    @Override
    protected void onDestroy() {
        // Removes the temporary share copies; nulling the list makes a later launch without a
        // fresh setPhotoFiles call finish at once in initView.
        deleteShareFile();
        photoFiles = null;
        Fresco.getImagePipeline().clearMemoryCaches();
        super.onDestroy();
    }

    /**
     * Without a list there is nothing to page through, so the activity closes before any view is
     * bound.
     */
    private void initView() {
        if (photoFiles == null) {
            finish();
            return;
        }
        // current is 1-based for the counter text; if the third file was picked, current is 3, the
        // label reads "3/N" and the pager opens item 2.
        int current = 0;
        String name = ((Info) getIntent().getExtras().getSerializable("selectFile")).getName();
        // The loop does not stop at a match, so with duplicate names the last match wins; with no
        // match current stays 0 and the label reads "0/N".
        for (Info info : photoFiles){
            if (info.getName().equals(name)){
                current = photoFiles.indexOf(info) + 1;
            }
        }

        currentPath = this.getIntent().getExtras().getString("currentPath");

        mImageViewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        LinearLayout imageNumberLin = (LinearLayout) findViewById(R.id.id_imagenumber_lin);
        LinearLayout imageActionLin = (LinearLayout) findViewById(R.id.id_imageaction_lin);
        imageNumber = (TextView) findViewById(R.id.id_imagenumber_text);
        imageAction = (LinearLayout) findViewById(R.id.id_imageaction_contain);
        imageNumber.setText(current + "/" + photoFiles.size());
        LinearLayout shareImage = (LinearLayout) findViewById(R.id.id_share_image_line);
        LinearLayout saveImage = (LinearLayout) findViewById(R.id.id_save_image_line);
        LinearLayout deleteImage = (LinearLayout) findViewById(R.id.id_delete_image_line);
        myAdapter = new ImageAdapter(photoFiles);
        // ViewPager raises limits below 1 to 1, so both branches keep one neighbour page on each
        // side.
        mImageViewPager.setOffscreenPageLimit(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP?1:0);
        mImageViewPager.setAdapter(myAdapter);
        saveImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        mImageViewPager.setCurrentItem(current-1);
        mImageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (imageNumber != null && photoFiles != null) {
                    // Pager positions are 0-based, so position 0 shows as "1/N".
                    imageNumber.setText((position + 1) + "/" + photoFiles.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected void initPresenter() {

    }

    /**
     * Created as a field on the main thread, so the share, download and delete it starts run on
     * the UI thread; each case reads the pager's current item at dispatch time and ignores msg.obj
     * and the bundle.
     */
    private Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String filePath = (String) msg.obj;
            switch (msg.what) {
                case 16:
                    deleteImageAtUsb();
                    break;
                case 17:
                    shareSingleImage(mImageViewPager.getCurrentItem());
                    break;
                case 18:
                    downloadImage(mImageViewPager.getCurrentItem());
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void request(int requestCode, String path) {
        request(requestCode, path, "");
    }

    /**
     * Logs in as admin with the password stored under "usblogin", or "admin" when none is stored;
     * on code 0 the new token is saved globally before the message is sent, so the action builds
     * its URL with it.
     */
    private void request(int requestCode, String path, String name) {
        String pwd = getSharedPreferences("usblogin", MODE_PRIVATE).getString("pwd", "admin");
        NoHttpRequestManager.requestCookie(mContext, "admin", pwd, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response != null) {
                    LogUtil.d("response", response.toString());
                    UsbDirectory usbDirectory = new Gson().fromJson(response.get().toString(), UsbDirectory.class);
                    if (usbDirectory.getCode() == 0) {
                        LogUtil.d("cookie", "cookie received");
                        Constants.USB_CGI_STOK = usbDirectory.getStok();
                        Message msg = new Message();
                        msg.what = requestCode;
                        msg.obj = path;
                        Bundle bundle = new Bundle();
                        bundle.putString("Info", name);
                        msg.setData(bundle);
                        requestHandler.sendMessage(msg);
                    } else {
                        // This call drops name, so a retry for code 2 goes through the
                        // two-argument overload.
                        handleErrorCode(usbDirectory.getCode(), requestCode, path);
                    }
                }
            }

            // A transport failure of the login leaves the action unrun.
            @Override
            public void onFailed(int requestCode, Response<String> response) {
            }
        });
    }

    private void handleErrorCode(int code, int requestCode, String path) {
        handleErrorCode(code, requestCode, path, null);
    }

    /**
     * Code 2 repeats the login with the same arguments; codes 1 and 3 to 8 show a message; 0 and
     * any other code do nothing.
     */
    private void handleErrorCode(int code, int requestCode, String path, String name) {
        switch (code) {
            case 0:
                break;
            case 1:
                CustomToast.ShowCustomToast(R.string.usb_tip_auth_failed);
                break;
            case 2:
                if (name == null) {
                    request(requestCode, path);
                } else {
                    request(requestCode, path, name);
                }
                break;
            case 3:
                CustomToast.ShowCustomToast(R.string.usb_tip_no_directory);
                break;
            case 4:
                CustomToast.ShowCustomToast(R.string.usb_tip_invalid_request);
                break;
            case 5:
                CustomToast.ShowCustomToast(R.string.usb_tip_same_name);
                break;
            case 6:
                CustomToast.ShowCustomToast(R.string.usb_tip_operation_failed);
                break;
            case 7:
                CustomToast.ShowCustomToast(R.string.usb_tip_operation_not_supported);
                break;
            case 8:
                CustomToast.ShowCustomToast(R.string.router_usb_no_strorage);
                break;
        }
    }

    public void shareSingleImage(int index) {


        // Rebuilds the page's request so the pipeline can hand back the bitmap already decoded for
        // that page; a size above 5*1024 picks the half-screen resize, e.g. 8000 does and 4000
        // does not.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(Constants.USB_IP + Constants.USB_CGI_STOK + "/admin/datamanager/download?path=" + URLEncoder.encode(currentPath +
                "/" + photoFiles.get(index).getName())))
                .setResizeOptions(photoFiles.get(index).getSize()>5*1024?highResolutionResize:resizeOptions)
                .setAutoRotateEnabled(true).build();


        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        // getResult is read right after the fetch, so it is non-null only if a matching decoded
        // image is already available; otherwise the failure message below is shown.
        CloseableReference<CloseableImage> cacheImage = dataSource.getResult();
        // The result is a separate reference owned by this method, so closing the data source here
        // is fine; every exit path below closes cacheImage itself.
        dataSource.close();

        if (!sdCanWrite) {
            CustomToast.ShowCustomToast(R.string.usb_tip_no_sd_not_download);
            CloseableReference.closeSafely(cacheImage);
            return;
        }

        if (null != cacheImage) {
            CloseableImage closeableImage = cacheImage.get();

            if (null != closeableImage && closeableImage instanceof CloseableStaticBitmap) {
                CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) closeableImage;

                Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                if (null != bitmap) {
                    // The copy goes to Path/share, which deleteShareFile empties when the activity
                    // is destroyed.
                    File file = new File(Path, "share");
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    File saveFileName = new File(file, photoFiles.get(index).getName());
                    // Rejects names that resolve outside the share folder, such as "../x.jpg",
                    // before anything is written.
                    if (!isInsideFolder(file, saveFileName)) {
                        CustomToast.ShowCustomToast(R.string.usb_tip_get_cathe_image_failed);
                        CloseableReference.closeSafely(cacheImage);
                        return;
                    }
                    try {
                        FileOutputStream mFileOutputStream = new FileOutputStream(saveFileName);
                        // Re-encodes the decoded, possibly resized bitmap as JPEG at quality 100,
                        // so the shared file is not the drive's original bytes.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
                        mFileOutputStream.flush();
                        mFileOutputStream.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        CustomToast.ShowCustomToast(R.string.usb_tip_get_cathe_image_failed);
                        CloseableReference.closeSafely(cacheImage);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        CustomToast.ShowCustomToast(R.string.usb_tip_get_cathe_image_failed);
                        CloseableReference.closeSafely(cacheImage);
                        return;
                    }
                    Uri imageUri = Uri.fromFile(saveFileName);
                    //设置分享图片
                    Intent shareInt = new Intent();
                    shareInt.setAction(Intent.ACTION_SEND);
                    shareInt.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareInt.setType("image/*");
                    startActivity(Intent.createChooser(shareInt, getString(R.string.usb_image_loader_dialog_loading)));
                    // Asks the media scanner to index the new file.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                } else {
                    CustomToast.ShowCustomToast(R.string.usb_tip_get_cathe_image_failed);

                }
            } else {
                CustomToast.ShowCustomToast(R.string.usb_tip_get_cathe_image_failed);
            }
        } else {
            CustomToast.ShowCustomToast(R.string.usb_tip_get_cathe_image_failed);
        }
        CloseableReference.closeSafely(cacheImage);
    }

    /**
     * 下载图片
     */
    private void downloadImage(final int index) {
        // Streams the original file from the router into Path under the same name, with the
        // session cookie; unlike sharing, it does not depend on the image cache.
        final String fileName = photoFiles.get(index).getName();
        String url = Constants.USB_IP + Constants.USB_CGI_STOK + "/admin/datamanager/download?path=" + URLEncoder.encode(currentPath +
                "/" + fileName);
        // Copied into a final local so the listener reports and scans the folder used at request
        // time.
        final String sdPath = Path;

        if (sdCanWrite) {
            // Same check as in sharing: a name such as "../a.jpg" that resolves outside the
            // download folder stops the save.
            if (!isInsideFolder(new File(sdPath), new File(sdPath, fileName))) {
                CustomToast.ShowCustomToast(R.string.usb_tip_operation_failed);
                return;
            }
            NoHttpRequestManager.requestDownload(0, url, sdPath, fileName, false, true, Constants.USB_COOKIE,
                    new DownloadListener() {
                        @Override
                        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                            LogUtil.d("start", "kaishi");
                        }

                        @Override
                        public void onProgress(int what, int progress, long fileCount, long speed) {
                            LogUtil.d("progress", progress + "-" + fileCount + "-" + speed);
                        }

                        @Override
                        public void onFinish(int what, String filePath) {
                            LogUtil.d("finish", sdPath);
                            // The scanned name is the one that was requested for download.
                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + sdPath + "/" + fileName)));
                            CustomToast.ShowCustomToast(R.string.usb_image_loader_save_success_tips);
                        }

                        @Override
                        public void onDownloadError(int what, Exception exception) {
                            // Errors are only logged; the user sees no message.
                            LogUtil.d("error", exception.getMessage());
                        }

                        @Override
                        public void onCancel(int what) {
                        }
                    });
        } else {
            CustomToast.ShowCustomToast(R.string.usb_tip_no_sd_not_download);
        }
    }

    /**
     * Canonical paths resolve "..", "." and links before comparing, and the appended separator
     * keeps "/a/share2/x" from counting as inside "/a/share"; the folder itself is not inside
     * itself, and any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File child) {
        try {
            String base = folder.getCanonicalPath();
            String target = child.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 删除开发板的USB中图片
     */
    private void deleteImageAtUsb() {
        // Only the file name is URL-encoded here; currentPath and the slash are sent as they are.
        String url = Constants.USB_IP + Constants.USB_CGI_STOK + "/admin/datamanager/request";
        String filePath = null;
        try {
            filePath = currentPath + "/" + URLEncoder.encode(photoFiles.get(mImageViewPager.getCurrentItem()).getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Taken before the asynchronous call, so the removal below targets the page shown when
        // deletion started, even if the user swipes meanwhile.
        final int currentDeletePosition = mImageViewPager.getCurrentItem();
        NoHttpRequestManager.requestDelete(mContext, url, "4", filePath, Constants.USB_COOKIE, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                UsbDirectory usbDirectory = new Gson().fromJson(response.get().toString(), UsbDirectory.class);
                if (usbDirectory.getCode().equals(0)) {
                    CustomToast.ShowCustomToast(getString(R.string.common_delete_successfully));
                    // This removes from the same list the listing fragment passed in.
                    photoFiles.remove(currentDeletePosition);
                    LogUtil.e("photoFiles.size", photoFiles.size() + "--" + currentDeletePosition);
                    if (photoFiles.size() == 0) {
                        onBackPressed();
                        finish();
                    } else {
                        // A new adapter rebuilds every page, since the old one was not told that
                        // its list changed.
                        mImageViewPager.setAdapter(new ImageAdapter(photoFiles));
                        if (currentDeletePosition >= 1) {
                            // Moves to the previous photo: deleting position 3 of 5 leaves 4,
                            // opens item 2 and shows "3/4".
                            mImageViewPager.setCurrentItem(currentDeletePosition - 1);
                            imageNumber.setText((currentDeletePosition) + "/" + photoFiles.size());
                        } else {
                            mImageViewPager.setCurrentItem(0);
                            imageNumber.setText("1" + "/" + photoFiles.size());
                        }
                    }

                } else {
                    // Code 2 here sends request code 16 through the login, and the handler then
                    // calls deleteImageAtUsb again.
                    handleErrorCode(usbDirectory.getCode(), requestDelete, "");
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                CustomToast.ShowCustomToast(getString(R.string.common_delete_failed));
            }
        });
    }

    /**
     * 删除分享存储的图片
     */
    private void deleteShareFile() {
        // Clears the share copies and asks the media scanner to look at the folder again.
        String savePath = Path + "/share";
        File shaFile = new File(savePath);
        if (shaFile.exists()) {
            File[] shareImages = shaFile.listFiles();
            for (File file : shareImages) {
                file.delete();
            }
            Uri uri = Uri.fromFile(shaFile);
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    @Override
    public void onClick(View v) {

        // Share and save both log in again first, and the handler then acts on whatever page is
        // current; delete calls the router at once with the current token.
        switch (v.getId()) {
            case R.id.id_share_image_line:
                request(requestDown, String.valueOf(mImageViewPager.getCurrentItem()));

                break;
            case R.id.id_save_image_line:
                request(requestSave, String.valueOf(mImageViewPager.getCurrentItem()));
                break;
            case R.id.id_delete_image_line:
                deleteImageAtUsb();
                break;
        }
    }

    /**
     * A long press toggles the counter and the action bar together, based on whether the counter
     * is hidden.
     */
    private void setTapListener(PhotoDraweeView photoDraweeView) {

        photoDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (imageNumber.getVisibility() == View.GONE) {
                    imageNumber.setVisibility(View.VISIBLE);
                    imageAction.setVisibility(View.VISIBLE);
                } else {
                    imageNumber.setVisibility(View.GONE);
                    imageAction.setVisibility(View.GONE);
                }

                return true;
            }
        });
    }

    /**
     * Builds one page per photo; the list is the same one the activity edits after a delete.
     */
    private class ImageAdapter extends PagerAdapter {
        private List<Info> list;
        private LayoutInflater inflater = LayoutInflater.from(mContext);

        ImageAdapter(List<Info> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * The object is the root inflated in instantiateItem, which must be a RelativeLayout for
         * this cast; a PhotoDraweeView is also an ImageView, so both calls run for it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            RelativeLayout ss = (RelativeLayout) object;
            int childCount = ss.getChildCount();
            for (int i = 0; i < childCount; i++) {

                if (ss.getChildAt(i) instanceof PhotoDraweeView) {
                    ((PhotoDraweeView) ss.getChildAt(i)).onStartTemporaryDetach();
                }
                if (ss.getChildAt(i) instanceof ImageView) {
                    ((ImageView) ss.getChildAt(i)).setImageDrawable(null);
                }
            }
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            // The matrix stays off until the final image is set, when the real image size is
            // known.
            View root = inflater.inflate(R.layout.item_image_loader, view, false);
            final PhotoDraweeView photoDraweeView = (PhotoDraweeView) root.findViewById(R.id.my_image_view);
            photoDraweeView.setEnableDraweeMatrix(false);

            Info info = list.get(position);
            String imageUri = null;
            try {
                // The whole path here is URL-encoded, including currentPath and its slashes,
                // as in the download URL and in the share URL that looks this picture up.
                imageUri = Constants.USB_IP + Constants.USB_CGI_STOK + "/admin/datamanager/download?path=" + URLEncoder.encode(currentPath +
                        "/" + info.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            LogUtil.v("URLImage",imageUri);
                    // Same size rule as sharing: files above 5*1024 get the half-screen decode
                    // size.
                    final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
                            .setResizeOptions(info.getSize()>5*1024?highResolutionResize:resizeOptions)
                            .build();

            // Fit-center scaling, a progress drawable while loading and a retry icon on failure,
            // which works with tap-to-retry below.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setRetryImage(R.mipmap.usb_imageloader_icon_err)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .setProgressBarImage(new ImageLoadingDrawable())
                    .build();

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                    .setTapToRetryEnabled(true)
                    .setOldController(photoDraweeView.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                            LogUtil.e("FaceBook", throwable.toString());
                            // The tag is set just before the check, so the check passes; both
                            // caches are cleared so a retry fetches the image again, and all
                            // decoded images leave memory, not only this one.
                            photoDraweeView.setTag("false");
                            if (photoDraweeView.getTag() != null && (photoDraweeView.getTag()).equals("false")) {
                                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                imagePipeline.clearMemoryCaches();
                                imagePipeline.evictFromDiskCache(imageRequest);
                            }

                        }


                        @Override
                        public void onFinalImageSet(String id, final ImageInfo imageInfo, Animatable animatable) {
                            super.onFinalImageSet(id, imageInfo, animatable);
                            if (imageInfo == null || photoDraweeView == null) {
                                return;
                            }
                            // Enabling the matrix and passing the real size lets the view fit and
                            // zoom the image.
                            photoDraweeView.setEnableDraweeMatrix(true);
                            photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                            photoDraweeView.setTag("success");
                            LogUtil.d("imageInfo+draweeView", photoDraweeView.getTag() + "");
                        }
                    })
                    .build();
            // A single tap on any photo closes the viewer.
            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            photoDraweeView.setController(controller);
            photoDraweeView.setHierarchy(hierarchy);

            // The root is both added and returned, so isViewFromObject can compare the two
            // directly.
            view.addView(root, 0);
            return root;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * No pager state is saved or restored across recreation.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
