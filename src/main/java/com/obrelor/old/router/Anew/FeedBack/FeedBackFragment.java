/*
 * Runs a feedback form that collects text, an optional contact address and up to four images taken
 * from the gallery or the camera, then hands them to the presenter, optionally with a log upload.
 * After the host activity is created, the fragment wires the content watcher and measures the
 * picture strip, and a handler message then builds the first empty image slot. Tapping the last
 * empty slot checks storage, shows an action sheet and requests permissions before starting the
 * album or camera for a result. onActivityResult saves a compressed JPEG copy, records its path,
 * appends a new slot and refreshes the thumbnails. The slots are tracked by four lists that share
 * one index, and each slot's tag holds that index.
 */
package com.obrelor.old.router.Anew.FeedBack;
import com.obrelor.router.network.net.NetWorkUtils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.HelpFeedBack.HelpFeedBackActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.old.router.view.ActionSheet;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.router.network.net.util.ImageCompressUtil;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FeedBackFragment extends BaseFragment implements FeedBackContract.View, View.OnClickListener {

    private static String TAG = "com.obrelor.router.app.activity.FeedbackActivity";
    /**
     * Resolved once per fragment instance when the field is initialised; the picked and captured
     * images are written under its "image" subfolder.
     */
    private final String PATH = NetWorkUtils.getInstence().getMain().getExternalFilesDir("download").getAbsolutePath();

    @BindView(R.id.help_feedback_et_contact)
    EditText fbContactEt;

    @BindView(R.id.tv_left_num)
    TextView tvLeftNum;
    @BindView(R.id.help_feedback_et_content)
    EditText fbContentEt;

    @BindView(R.id.checkBox)
    CheckBox checkBox;


    @BindView(R.id.help_feedback_btn_submit)
    Button mBtnSubmit;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_feedback;
    }

    private FeedBackContract.Presenter presenter;
    private Dialog mFbDialog;
    /**
     * Paths of the saved JPEGs in slot order, and the list handed to the presenter on submit.
     * Being static, it is shared by every instance of this fragment, so initPictureLayout and
     * feedbackSuccess clear it to start a fresh form.
     */
    private static ArrayList<String> fileImage = new ArrayList<>();
    /**
     * Path the camera is asked to write to, set in openCamera and read back in showCameraBitmap
     * once the camera returns, since the camera result intent is not used for the path.
     */
    private static String temCameraFileName = "";

    @BindView(R.id.picture_layout)
    LinearLayout pictureLayout;
    /**
     * layoutList, pictureViewList and deleteList hold one entry per slot, including the trailing
     * empty "add" slot, and line up by index with fileImage; every removal must touch all four
     * lists at the same index.
     */
    private List<View> layoutList = new ArrayList<>();
    private List<ImageView> pictureViewList = new ArrayList<>();
    private List<View> deleteList = new ArrayList<>();

    /**
     * Hint text created once and moved around the strip: it is shown after the first slot only
     * while no image has been added.
     */
    private TextView textImageDescView;


    private String ID;
    Uri imageUri;
    /**
     * Receives the measured strip width (in dp) posted from initPictureLayout and builds the
     * first, empty slot at position 0.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            addPictureLayout(msg.arg1, 0);
        }
    };
    /**
     * Width of the picture strip in dp; stays 0 until the post in initPictureLayout has run.
     */
    private int pictureLayoutWidth = 0;

    /**
     * Maximum content length used for the remaining-characters counter.
     */
    private final int maxNum = 500;
    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    private String mLan = "";

    public FeedBackFragment() {
        // The new presenter is not stored here; the presenter field is only assigned in
        // setPresenter, and it must be set before onActivityCreated calls presenter.getIp().
        new FeedBackPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The language is cached so the submit handler can decide whether to check the contact
        // field as an email address.
        mLan = Utils.getLanguageForPlugin();

        presenter.getIp();
        initView();
        initPictureLayout();
    }


    private void initView() {
        fbContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LogUtil.e(charSequence.toString(), start + "-" + count + "-" + after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                LogUtil.e(charSequence.toString(), start + "-" + before + "-count");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled only when the content has a non-whitespace character, so a
                // body of only spaces cannot be sent.
                if (editable.toString().trim().length() > 0) {
                    mBtnSubmit.setEnabled(true);

                } else {
                    mBtnSubmit.setEnabled(false);
                }

                // Shows how many characters remain, for example 120 typed characters displays
                // "380".
                tvLeftNum.setText((maxNum - editable.length()) + "");
                ((HelpFeedBackActivity) getActivity()).setSaveBtnEnable(editable.toString().length() == 0 ? false : true);
                LogUtil.e("editable", editable.toString());
            }
        });
    }

    private void initPictureLayout() {


        // Drops paths left over from an earlier instance, because the list is static.
        if (fileImage != null) {
            fileImage.clear();
        }


        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Log.e("layout", "width" + wm.getDefaultDisplay().getWidth() + "height:" + wm.getDefaultDisplay().getHeight());

        //计算图片宽度
        pictureLayout.post(new Runnable() {
            @Override
            public void run() {
                Log.e("layout1", "width" + pictureLayout.getWidth() + "height:" + pictureLayout.getHeight());
                pictureLayoutWidth = Utils.px2dip(mContext,pictureLayout.getWidth());
                Message message = new Message();
                message.arg1 = pictureLayoutWidth;
                handler.sendMessage(message);
            }
        });
        mBtnSubmit.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(FeedBackContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showActionSheet() {
        ActionSheet.showSheet(mContext, new ActionSheet.OnActionSheetSelected() {
            @Override
            public void onClick(int whichButton) {
                switch (whichButton) {
                    case 0:
                        // Option 0 is the album, which needs storage access; option 1 is the
                        // camera, which needs the camera permission and storage, as built by
                        // getPermissions.
                        if (!PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermissions(getPermissions(STORAGE_PERMISSION), STORAGE_PERMISSION);
                        } else {
                            openPhoneAlbum();
                        }
                        break;
                    case 1:
                        // Null from getDeniedPermissions is treated as "nothing denied", so the
                        // camera opens at once; otherwise only the denied ones are requested and
                        // onRequestPermissionsResult reopens the camera.
                        String[] permissionsCamera = PermissionUtil.getDeniedPermissions(mContext, getPermissions(CAMERA_PERMISSION));
                        // 如果没有 拍照权限 需要请求 添加android.permission.CAMERA权限
                        if (permissionsCamera != null) {
                            requestPermissions(permissionsCamera, CAMERA_PERMISSION);
                        } else {
                            openCamera();
                        }
                        break;
                    default:
                }
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
    }

    @Override
    public boolean showPictureBitmap(Intent intent) {
        // 图库选取-获取此图片的 Uri
        Uri pictureUri = intent.getData();
        Log.d("uri", "" + intent.getData());
        if (pictureUri != null) {
            ImageCompressUtil util = new ImageCompressUtil();
            ImageCompressUtil.CompressOptions co = new ImageCompressUtil.CompressOptions();
            co.uri = pictureUri;
            // The image is decoded scaled to at most the screen size before being re-encoded.
            co.maxWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            co.maxHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            Bitmap bitmap = util.compressFromUri(mContext, co);
            if (bitmap != null) {
                Calendar calendar = Calendar.getInstance();
                // Name is year-month-day-millis; one is added to the month because Calendar months
                // start at 0, and the millisecond suffix keeps names from repeating within a day.
                String fileTimestamp = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + "-" + System.currentTimeMillis();
                String fileName = fileTimestamp + ".jpg";
                String cameraFileName = PATH + "/image/" + fileName;
                LogUtil.e("fileName", cameraFileName);
                // The path is added only after the image has been written.
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(cameraFileName);
                    // Re-encodes as JPEG at quality 50. Returns true only when the compress call
                    // succeeds; a missing folder (FileNotFoundException), a failed compress or a
                    // null Uri all fall through to false, so onActivityResult does not add a slot.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
                        try {
                            out.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        fileImage.add(cameraFileName);
                        return true;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed on every path, whether the write succeeded or failed.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                CustomToast.ShowCustomToast(mApp.getString(R.string.profile_feedback_add_image_failed));
            }
        }
        return false;

    }

    /**
     * Reads the photo from temCameraFileName rather than the intent, then writes a second,
     * compressed copy under the same folder. The recorded path is the copy, not the camera's
     * original file.
     */
    @Override
    public boolean showCameraBitmap(Intent intent) {
        ImageCompressUtil util = new ImageCompressUtil();
        ImageCompressUtil.CompressOptions co = new ImageCompressUtil.CompressOptions();
        co.maxWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        co.maxHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        co.url = temCameraFileName;
        Bitmap bitmap = util.compressFromUrl(mContext, co);

        if (bitmap != null) {
            Calendar calendar = Calendar.getInstance();
            String fileTimestamp = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + "-" + System.currentTimeMillis();
            String fileName = fileTimestamp + ".jpg";
            String cameraFileName = PATH + "/image/" + fileName;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(cameraFileName);
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
                    try {
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fileImage.add(cameraFileName);
                    return true;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {

            // A failed decode shows a toast and returns false so no slot is added.
            CustomToast.ShowCustomToast(R.string.profile_feedback_add_image_failed);
            return false;
        }
        return false;
    }

    @Override
    public void showFbDialog() {
        // The loading dialog is created on first use and reused afterwards.
        if (mFbDialog == null) {
            mFbDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_submiting));
        }
        // Showing a dialog on a finishing activity is skipped, and dismissFbDialog applies the
        // same check.
        if (!getActivity().isFinishing()) {
            mFbDialog.show();
        }
    }

    @Override
    public void dismissFbDialog() {
        if (mFbDialog != null && mFbDialog.isShowing() && !getActivity().isFinishing()) {
            mFbDialog.dismiss();
        }
    }

    @Override
    public void feedbackSuccess() {

        // Resets the whole form: paths, slot views and lists, both text fields, then rebuilds a
        // single empty slot with the hint. The null check skips the view reset when the bound
        // layout is not available.
        fileImage.clear();

        if (pictureLayout != null) {
            pictureLayout.removeAllViews();
            pictureViewList.clear();
            layoutList.clear();
            deleteList.clear();
            fileImage.clear();
            fbContentEt.setText("");
            fbContactEt.setText("");
            addPictureLayout(pictureLayoutWidth, 0);
        }


    }

    @Override
    public void saveFeedback() {
        if (fbContentEt != null) {
            // Content, contact and the current image paths go to the presenter together; the log
            // upload is a separate presenter call made only when the box is ticked.
            presenter.feedback(fbContentEt.getEditableText().toString(), fbContactEt.getEditableText().toString(), fileImage);

            // 勾选时同时上传日志
            if (checkBox.isChecked()) {
                presenter.upLoadLog();
            }
        }
    }

    /**
     * Builds one slot at the given index: a square frame holding the picture and a small delete
     * badge in the top-right corner, hidden until an image fills the slot. Sizes are in dp: the
     * usable width is capped at 332 and split four ways less 10 dp margin. For a 360 dp strip: 350
     * is capped to 332, 332 / 4 - 10 = 73 dp per slot, and the picture is 73 - 9 = 64 dp, leaving
     * room for the badge to overlap its corner.
     */
    private void addPictureLayout(int width, int position) {
        int size = width - 10;
        size = (size > 332 ? 332 : size) / 4 - 10;
        int bound = size - 9;
        RelativeLayout imageViewLayout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(mContext, size), Utils.dip2px(mContext, size));
        layoutParams.setMargins(0, 0, Utils.dip2px(mContext, 10), 0);
        imageViewLayout.setLayoutParams(layoutParams);
        ImageView pictureView = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(Utils.dip2px(mContext, bound), Utils.dip2px(mContext, bound));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        pictureView.setLayoutParams(layoutParams2);
        pictureView.setImageResource(R.mipmap.ic_feedback_add_picture);
        pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pictureViewList.add(pictureView);
        imageViewLayout.addView(pictureView);


        if (textImageDescView == null) {
            textImageDescView = new TextView(mContext);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The hint starts 19 dp past the picture, for example 83 dp when the picture is 64 dp.
            layoutParams4.setMargins(Utils.dip2px(mContext, 19 + bound), 0, 0, 0);
            textImageDescView.setLayoutParams(layoutParams4);
            textImageDescView.setGravity(Gravity.CENTER_VERTICAL);
            textImageDescView.setTextSize(14);
            textImageDescView.setTextColor(getResources().getColor(R.color.mesh_hint_color));
            textImageDescView.setText(R.string.profile_feedback_suggestion_pic_android);
        }


        ImageView deleteImageView = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(Utils.dip2px(mContext, 17), Utils.dip2px(mContext, 17));
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        deleteImageView.setLayoutParams(layoutParams3);
        deleteImageView.setImageResource(R.mipmap.ic_feedback_remove_picture);
        deleteImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        deleteImageView.setVisibility(View.GONE);
        // The tag stores the slot index, which is renumbered after each removal so the lists stay
        // aligned.
        deleteImageView.setTag(position);
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                pictureLayout.removeView(layoutList.get(position));
                pictureViewList.remove(position);
                layoutList.remove(position);
                deleteList.remove(position);
                fileImage.remove(position);
                for (int i = 0; i < deleteList.size(); i++) {
                    deleteList.get(i).setTag(i);
                }
                for (int i = 0; i < layoutList.size(); i++) {
                    layoutList.get(i).setTag(i);
                }
                // Going from four images to three leaves no empty slot, so a new "add" slot is
                // appended at index 3; with fewer images the existing trailing slot is kept.
                if (fileImage.size() == 3) {
                    addPictureLayout(pictureLayoutWidth, 3);
                }
                // With no images left, only the empty first slot remains, so the hint is shown
                // again after it.
                if (fileImage.size() == 0) {
                    pictureLayout.addView(textImageDescView);
                }
            }
        });
        deleteList.add(deleteImageView);
        imageViewLayout.addView(deleteImageView);
        imageViewLayout.setTag(position);
        imageViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // Only the trailing empty slot opens the picker, and only while fewer than four
                // images are stored, so a tap on a filled slot does nothing.
                if (position == layoutList.size() - 1 && fileImage.size() < 4) {
                    if (Utils.isHasSD()){
                        // The image folder is created on first use; the sheet is shown only once
                        // it exists, because the save steps write into it.
                        File file = new File(PATH + "/image");
                        // 在 download 目录创建 image 目录存放 拍照的图片
                        if (!file.exists()) {
                            if (file.mkdirs()) {
                                showActionSheet();
                            } else {
                                CustomToast.ShowCustomToast(R.string.profile_feedback_creat_file_failed);

                            }
                        } else {
                            showActionSheet();
                        }
                    }else {
                        CustomToast.ShowCustomToast(R.string.no_sd);
                    }

                }
            }
        });
        imageViewLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press removes a filled slot in the same way as the delete badge, with the
                // same renumbering and slot re-adding rules.
                int position = (int) view.getTag();
                // 添加图片的空位没有对应的图片，不可删除
                if (position >= fileImage.size()) {
                    return true;
                }
                pictureLayout.removeView(layoutList.get(position));
                pictureViewList.remove(position);
                layoutList.remove(position);
                deleteList.remove(position);
                fileImage.remove(position);
                for (int i = 0; i < deleteList.size(); i++) {
                    deleteList.get(i).setTag(i);
                }
                for (int i = 0; i < layoutList.size(); i++) {
                    layoutList.get(i).setTag(i);
                }
                if (fileImage.size() == 3) {
                    addPictureLayout(pictureLayoutWidth, 3);
                }
                if (fileImage.size() == 0) {
                    pictureLayout.addView(textImageDescView);
                }

                return true;
            }
        });


        layoutList.add(imageViewLayout);
        pictureLayout.addView(imageViewLayout);

        // 提示文字只跟在第一个空位后面显示
        pictureLayout.removeView(textImageDescView);
        if (position == 0) {
            pictureLayout.addView(textImageDescView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i("FeedbackActivity", requestCode + " " + resultCode + " " + data);
        // Request 0 is the album and request 1 is the camera.
        if (resultCode == Activity.RESULT_OK) {
            // 成功
            if (requestCode == 0 && !showPictureBitmap(data)) {
                return;
            }
            if (requestCode == 1 && !showCameraBitmap(data)) {
                return;
            }
            // 刷新图片预览
            ImageCompressUtil util = new ImageCompressUtil();
            // Caps the strip at four slots. Example: after the first image, one slot exists, so a
            // new empty slot is added at index 1. After the fourth image, four slots already exist
            // and none is added.
            if (layoutList.size() < 4) {
                addPictureLayout(pictureLayoutWidth, layoutList.size());
            }
            // Every stored image is decoded again from its saved file into its slot, and its
            // delete badge is shown; the trailing empty slot keeps the add icon.
            for (int i = 0; i < fileImage.size(); i++) {
                ImageCompressUtil.CompressOptions co = new ImageCompressUtil.CompressOptions();
                co.maxWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                co.maxHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                co.url = fileImage.get(i);
                LogUtil.i("fileImage" + i, fileImage.get(i));
                ImageView pictureView = pictureViewList.get(i);
                (deleteList.get(i)).setVisibility(View.VISIBLE);
                pictureView.setImageBitmap(util.compressFromUrl(mContext, co));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_feedback_btn_submit:
                // The contact is checked as an email only when the language is neither "zh" nor
                // "tw" and the field is not empty; an empty contact is always accepted.
                if (!mLan.equals("zh") && !mLan.equals("tw") && !TextUtils.isEmpty(fbContactEt.getText().toString())
                        && !DetectedDataValidation.VerifyEmail(fbContactEt.getText().toString())) {
                    CustomToast.ShowCustomToast(R.string.error_invalid_email_tip);
                    return;
                }
                saveFeedback();
                break;
            default:
        }
    }

    /**
     * These codes are the requestCode values sent to requestPermissions and are matched again in
     * onRequestPermissionsResult; they are separate from the activity request codes 0 and 1.
     */
    private final int STORAGE_PERMISSION = 1;
    private final int CAMERA_PERMISSION = 2;

    private void openPhoneAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    private void openCamera() {
        // The permissions are checked again here because this method is also reached from the
        // permission callback.
        String[] permissionsCamera = PermissionUtil.getDeniedPermissions(mContext, getPermissions(CAMERA_PERMISSION));
        if (permissionsCamera != null) {
            LogUtil.e(TAG, "无权限");
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Calendar calendar = Calendar.getInstance();
            String fileTimestamp = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
                    + "-" + calendar.get(Calendar.DATE) + "-" + System.currentTimeMillis();
            String fileName = fileTimestamp + ".jpg";
            // The path is kept in a field because the camera writes to it and showCameraBitmap
            // reads it later.
            temCameraFileName = PATH + "/image/" + fileName;

            File file = new File(temCameraFileName);
            // 按系统版本选择拍照输出的 Uri
            if (Build.VERSION.SDK_INT < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }else if (Build.VERSION.SDK_INT>=29){
                imageUri = FileProvider.getUriForFile(mContext, "com.obrelor.router.app.fileprovider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            Log.i(TAG, "openCamera: startActivityForResult");
            startActivityForResult(intent, 1);

        }
    }

    public String[] getPermissions(int permissionId) {
        ArrayList<String> list = new ArrayList<>();
        switch (permissionId) {
            // There is no break after CAMERA, so execution falls through: the camera request also
            // asks for the storage permissions. Example: CAMERA on API 16 or higher yields CAMERA,
            // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE. Unknown ids yield an empty array.
            case CAMERA_PERMISSION:
                list.add(Manifest.permission.CAMERA);
                // 拍照同时需要存储权限
            case STORAGE_PERMISSION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            default:
        }
        String[] result = new String[list.size()];
        return list.toArray(result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "requestCode=" + requestCode + "permissions=" + Arrays.toString(permissions) + "grantResults=" + Arrays.toString(grantResults));
        //请求权限结果回调
        boolean isAllGranted = true;
        //判断是否所有的权限都已经授予了
        for (int grant : grantResults) {
            if (grant == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false;
                break;
            }
        }

        LogUtil.i(TAG, "isAllGranted=" + isAllGranted);
        if (isAllGranted) {
            // After a full grant the action that triggered the request is retried, so the user
            // does not need to choose it again.
            switch (requestCode) {
                case STORAGE_PERMISSION:
                    openPhoneAlbum();
                    break;
                case CAMERA_PERMISSION:
                    openCamera();
                    break;
                default:
            }
        }
    }
}
