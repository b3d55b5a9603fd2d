/*
 * Builds and shows the app's DialogPlus popups: a save warning, a camera error, Wi-Fi connect
 * hints, single-choice lists, a GB/MB amount input and a Wi-Fi QR code. The list, input and QR
 * methods take an existing dialog or null. With null they inflate a layout, wire a click listener
 * and create the dialog; otherwise they find the views inside the given dialog and refresh them.
 * Either way they show the dialog and return it, so the caller can pass it back next time. List
 * popups share SelectPopAdapter, whose rows are styled by an AdapterVHData and report taps to an
 * IPopSelectListener.
 */
package com.obrelor.old.router.util;

import com.obrelor.router.network.net.util.Utils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.Adapter.OptionAdapter;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.R;
import com.obrelor.base.qrcode.XQRCode;
import com.obrelor.old.router.view.FixItemListView;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class DialogUtils {
    private static final String TAG = DialogUtils.class.getSimpleName();

    /**
     * Private so the class is used only through its static methods and nested types.
     */
    private DialogUtils() {
    }

    /**
     * Receives the user's choice from showSavedTipDialog; each method runs just after the dialog
     * is dismissed.
     */
    public interface SaveDialogCallback {
        void dialogCancel();
        void dialogConfirm();
    }
    /**
     * When dialog is null, inflates the bottom selection layout, sets the reboot-warning title and
     * confirm text, and builds a dialog whose cancel and confirm views each dismiss it and then
     * call the matching callback method. A non-null dialog is shown as it is. callback must be
     * non-null by the time a button is tapped, because the listener calls it without a check.
     */
    public static void showSavedTipDialog(Context context, DialogPlus dialog, SaveDialogCallback callback) {
        if (dialog == null) {
            View viewLink = LayoutInflater.from(context).inflate(R.layout.ms_dialog_bottom_selecte, null);
            TextView dialog_title = ((TextView) viewLink.findViewById(R.id.dialog_title));
            dialog_title.setText(com.obrelor.resource.R.string.mesh_setting_reboot_warning_tip);
            TextView tv_confirm = ((TextView) viewLink.findViewById(R.id.tv_confirm));
            tv_confirm.setText(com.obrelor.resource.R.string.common_modify_confirm);
            dialog = DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(viewLink))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialogPlus, View v) {
                            if (v.getId() == R.id.tv_cancel) {
                                dialogPlus.dismiss();
                                callback.dialogCancel();
                            } else if (v.getId() == R.id.tv_confirm){
                                dialogPlus.dismiss();
                                callback.dialogConfirm();
                            }
                        }
                    }).create();
            LogUtil.d(TAG , "create new dialog");
        }
        LogUtil.d(TAG , "show save dialog");
        dialog.show();
    }

    /**
     * Builds a new centred dialog on every call, with 38dp side margins converted to pixels.
     * setCancelable(false) means back and outside taps don't close it; only the iv_del view
     * dismisses it. The settings button opens this app's details page in system settings and
     * leaves the dialog open.
     */
    public static DialogPlus showCameraErrorDialog(Context context) {
        View viewLink = LayoutInflater.from(context).inflate(R.layout.dialog_carme_error, null);
        DialogPlus cameraDialog = DialogPlus.newDialog(context)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(viewLink))
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(com.obrelor.router.network.net.util.Utils.dip2px(context, 38), 0, com.obrelor.router.network.net.util.Utils.dip2px(context, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View v) {
                        if (v.getId() == R.id.btn_set) {
                            //跳转到设置打开相机权限
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package: scheme URI points the details screen at this app's own
                            // entry.
                            localIntent.setData(Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(localIntent);
                        } else if (v.getId() == R.id.iv_del) {
                            dialogPlus.dismiss();
                        }
                    }
                }).create();
        if (cameraDialog != null && !cameraDialog.isShowing()) {
            cameraDialog.show();
        }
        return cameraDialog;
    }



    /*
        展示连接WiFi对话框
        activity
        dialog dialog
        isWifiDialog 弹出的是否是连接WiFi
        name   连接设备名称
        password  WiFi密码
     */
    public static void showWiFiDialog(Activity activity, DialogPlus dialog, boolean isWifiDialog, String name, String password) {
        // The dialog argument is never read; every call builds a new cancelable dialog. With
        // isWifiDialog true, the layout shows the network name and password, each after its label
        // string; otherwise only name is shown. In both forms the connect button opens the system
        // Wi-Fi settings and then dismisses.
        if (isWifiDialog){
            View viewLink = LayoutInflater.from(activity).inflate(R.layout.ms_dialog_break_connect_wifi, null);
            TextView tv_dialog_ssid = (TextView) viewLink.findViewById(R.id.tv_wifi_ssid);
            TextView tv_dialog_pwd = (TextView) viewLink.findViewById(R.id.tv_wifi_pwd);
            // Label and value are joined with no separator, so any spacing must come from the
            // label string.
            tv_dialog_ssid.setText(activity.getString(com.obrelor.resource.R.string.wifi_noconnect_wifi_name_ios) + name);
            tv_dialog_pwd.setText(activity.getString(com.obrelor.resource.R.string.novaWiFiSetting_share_content_wel_myWifiPassword)+ password);
            dialog = DialogPlus.newDialog(activity)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(viewLink))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(com.obrelor.router.network.net.util.Utils.dip2px(activity, 38), 0, com.obrelor.router.network.net.util.Utils.dip2px(activity, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialogPlus, View v) {

                            if (v.getId() == R.id.btn_dialog_connect) {
                                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                dialogPlus.dismiss();
                            }
                        }
                    }).create();
        }else {
            View viewLink = LayoutInflater.from(activity).inflate(R.layout.ms_dialog_break_connect, null);
            TextView tv_dialog_name = (TextView) viewLink.findViewById(R.id.tv_dialog_name);
            tv_dialog_name.setText(name);
            dialog = DialogPlus.newDialog(activity)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(viewLink))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(com.obrelor.router.network.net.util.Utils.dip2px(activity, 38), 0, com.obrelor.router.network.net.util.Utils.dip2px(activity, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialogPlus, View v) {

                            if (v.getId() == R.id.btn_dialog_connect) {
                                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                dialogPlus.dismiss();
                            }
                        }
                    }).create();
        }

        dialog.show();
    }

    /**
     * 选择弹窗
     *
     * @param popup         弹窗,没有就传null
     * @param mContext      上下文
     * @param titleId       title的文字资源id
     * @param list          数据
     * @param currentIndex  选择的item
     * @param iPopRedActive 监听
     */
    public static DialogPlus showSelectPop(DialogPlus popup, Context mContext, int titleId,
                                           List<String> list, int currentIndex,
                                           IPopSelectListener iPopRedActive) {
        // Create path: inflates the list layout and hides the title when titleId is 0. It attaches
        // a SelectPopAdapter with no AdapterVHData, so rows get only the show/hide check icon,
        // then marks currentIndex. Reuse path: the adapter is cast straight to SelectPopAdapter,
        // so the popup must come from this overload. It refreshes the checked row and the data,
        // but keeps the listener set at creation and ignores the iPopRedActive passed now.
        if (popup == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_selecte_pop, null);
            TextView titleView = (TextView) view.findViewById(R.id.tv_select_pop_title);
            if (titleId != 0) titleView.setText(titleId);
            else titleView.setVisibility(View.GONE);
            FixItemListView recyclerView = (FixItemListView) view.findViewById(R.id.rv_select_pop);
            popup = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .create();
            SelectPopAdapter adapter = new SelectPopAdapter(mContext, null, list);
            adapter.setListener(iPopRedActive);
            recyclerView.setFixItemCount(6);
            recyclerView.setAdapter(adapter);
            adapter.setChecked(currentIndex);
        } else {
            FixItemListView recyclerView = (FixItemListView) popup.findViewById(R.id.rv_select_pop);
            recyclerView.setFixItemCount(6);
            SelectPopAdapter adapter = (SelectPopAdapter) recyclerView.getAdapter();
            adapter.setChecked(currentIndex);
            adapter.updateData(list);

        }

        popup.show();
        return popup;

    }

    /**
     * Converts dpHeight with Utils.dp2px and writes it into the holder view's existing layout
     * params, which must already be set because they are changed in place. A null popup is
     * returned with nothing done.
     */
    public static DialogPlus setPopHeight(DialogPlus popup, int dpHeight){
        if (popup != null) {
            ViewGroup.LayoutParams lp = popup.getHolderView().getLayoutParams();
            lp.height = com.obrelor.router.network.net.util.Utils.dp2px(dpHeight);
            popup.getHolderView().setLayoutParams(lp);
        }
        return popup;
    }

    /**
     * 自定义选择弹窗
     *
     * @param popup         弹窗,没有就传null
     * @param mContext      上下文
     * @param data          列表项样式
     * @param titleId       title的文字资源id
     * @param list          数据
     * @param currentIndex  选择的item
     * @param iPopRedActive 监听
     */
    public static DialogPlus showSelectPop(DialogPlus popup, Context mContext, AdapterVHData data, int titleId,
                                           List<String> list, int currentIndex,
                                           IPopSelectListener iPopRedActive) {
        // data must be non-null on the create path, because its dividerRes is read. Its height,
        // padding and icons style every row. When titleId is 0, the whole title_layout is hidden
        // along with the text.
        ListView lv = null;
        if (popup == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_selecte_pop, null);
            TextView titleView = (TextView) view.findViewById(R.id.tv_select_pop_title);
            if (titleId != 0) titleView.setText(titleId);
            else {
                View titleLayout = view.findViewById(R.id.title_layout);
                titleLayout.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            }
            lv = (ListView) view.findViewById(R.id.rv_select_pop);
            popup = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .create();
            SelectPopAdapter adapter = new SelectPopAdapter(mContext, data, list);
            adapter.setListener(iPopRedActive);
            lv.setAdapter(adapter);
            // A dividerRes of 0 keeps the layout's own divider; any other value replaces it.
            if (data.dividerRes != 0) lv.setDivider(mContext.getResources().getDrawable(data.dividerRes));
            adapter.setChecked(currentIndex);
        } else {
            lv = (ListView) popup.findViewById(R.id.rv_select_pop);
            SelectPopAdapter adapter;
            // ListView.getAdapter returns a HeaderViewListAdapter wrapper once header or footer
            // views have been added, so the wrapper is opened to reach the SelectPopAdapter. Any
            // other adapter type fails the cast.
            if (!(lv.getAdapter() instanceof SelectPopAdapter)) {
                adapter = (SelectPopAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
            } else {
                adapter = (SelectPopAdapter) lv.getAdapter();
            }
            // On reuse, the data is replaced before the checked row is set. The listener from
            // creation stays in place.
            adapter.updateData(list);
            adapter.setChecked(currentIndex);
        }
        // hideSofe takes an Activity, so it is called only when the context is one.
        if (mContext instanceof Activity)
            com.obrelor.router.network.net.util.Utils.hideSofe((Activity) mContext);
        // Long lists get a fixed height: 17 items make the list 500dp tall, while 16 keep its
        // layout height. The cast needs the list's parent to be a LinearLayout. Nothing here
        // restores the height if a reused popup later gets a shorter list.
        if (list.size() > 16){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
            layoutParams.height = com.obrelor.router.network.net.util.Utils.dp2px(500);
            lv.setLayoutParams(layoutParams);
        }

        popup.show();
        return popup;

    }

    /**
     * IPTV端口选择弹窗
     *
     * @param popup         弹窗,没有就传null
     * @param mContext      上下文
     * @param data          列表项样式
     * @param titleId       title的文字资源id
     * @param list          数据
     * @param currentPort   选择的item
     * @param denyIndex     不可选的item
     * @param iPopRedActive 监听
     */
    public static DialogPlus showIPTVSelectPortPop(DialogPlus popup, Context mContext, AdapterVHData data, int titleId,
                                                   List<String> list, int currentPort,int denyIndex,
                                                   IPopSelectListener iPopRedActive) {
        // Works like the styled showSelectPop, but the adapter is built in IPTV mode with
        // denyIndex, so that row ignores taps and may be greyed. currentPort is compared with row
        // positions, so it must be a zero-based index into list. There is no 500dp rule for long
        // lists here.
        ListView lv = null;
        if (popup == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_selecte_pop, null);
            TextView titleView = (TextView) view.findViewById(R.id.tv_select_pop_title);
            if (titleId != 0) titleView.setText(titleId);
            else {
                View titleLayout = view.findViewById(R.id.title_layout);
                titleLayout.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            }
            lv = (ListView) view.findViewById(R.id.rv_select_pop);
            popup = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .create();
            // Argument order differs from the three-argument constructor: list comes before data.
            SelectPopAdapter adapter = new SelectPopAdapter(mContext,list,data, true,denyIndex);
            lv.setAdapter(adapter);
            LogUtil.d(TAG, "IPTV_TEST popAdapter Count: " + adapter.getCount());
            if (data.dividerRes != 0) lv.setDivider(mContext.getResources().getDrawable(data.dividerRes));
            adapter.setListener(iPopRedActive);
            LogUtil.d(TAG, "IPTV_TEST chosenIndex: " + currentPort);
            adapter.setChecked(currentPort);
        } else {
            lv = (ListView) popup.findViewById(R.id.rv_select_pop);
            SelectPopAdapter adapter;
            if (!(lv.getAdapter() instanceof SelectPopAdapter)) {
                adapter = (SelectPopAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
            } else {
                adapter = (SelectPopAdapter) lv.getAdapter();
            }
            // On reuse, denyIndex and the listener are not changed; only the data, the checked row
            // and the divider are refreshed.
            adapter.updateData(list);
            adapter.setChecked(currentPort);
            if (data.dividerRes != 0) lv.setDivider(mContext.getResources().getDrawable(data.dividerRes));
        }
        if (mContext instanceof Activity)
            com.obrelor.router.network.net.util.Utils.hideSofe((Activity) mContext);

        popup.show();
        return popup;

    }

    /**
     * 输入弹窗
     *
     * @param dialogPlus  弹窗,没有就传null
     * @param context     上下文
     * @param resId       title的文字资源id
     * @param value       数据
     * @param gbMbListner 监听
     */
    public static DialogPlus showGbMbInputPop(DialogPlus dialogPlus, Context context, int resId,
                                              String value, IPopInputListener gbMbListner) {
        // value must be non-null and end in a two-character unit. For 100GB, the GB button is
        // checked when the value ends with ByteConstants' GBS() string, and 100 goes into the
        // field; any other ending checks MB. A value shorter than two characters makes substring
        // throw. When gbMbListner is null, the click listener does nothing, even for cancel, so
        // only back or an outside tap closes the dialog.
        RadioGroup unitRadioGroup;
        RadioButton rb_gb;
        RadioButton rb_mb;
        EditText editText = null;
        if (dialogPlus == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_edit_pop, null);
            ((TextView) view.findViewById(R.id.tv_pop_title)).setText(resId);
            editText = (EditText) view.findViewById(R.id.et_input);
            unitRadioGroup  = (RadioGroup) view.findViewById(R.id.rg_gb_mb);
            rb_gb = (RadioButton) view.findViewById(R.id.rb_gb);
            rb_mb = (RadioButton) view.findViewById(R.id.rb_mb);
            if (value.endsWith(ByteConstants.getInstance().GBS())){
                rb_gb.setChecked(true);
            } else {
                rb_mb.setChecked(true);
            }
            editText.setText(value.substring(0, value.length() - 2));
            if (gbMbListner != null) {
                // Input limits and live reactions come entirely from the listener's filters and
                // watcher.
                editText.setFilters(gbMbListner.createFilter());
                editText.addTextChangedListener(gbMbListner.onWatcher(editText));
            }
            EditText finalEditText = editText;
            dialogPlus = DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(view))
                    .setCancelable(true)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialogPlus, View v) {
                            if (gbMbListner == null) return;
                            int id = v.getId();
                            if (id == R.id.id_dialogplus_ok) {
                                LogUtil.d(TAG,"confirm");
                                String unit ;
                                // The unit is read when confirm is tapped, so a later GB/MB switch
                                // counts. Anything but rb_gb, including no selection, becomes MB.
                                int currentCheckedRb = unitRadioGroup.getCheckedRadioButtonId();
                                if (currentCheckedRb == R.id.rb_gb){
                                    unit = "GB";
                                } else {
                                    unit = "MB";
                                }
                                // If onInput returns null or empty, the dialog stays open and
                                // onResult is skipped. Otherwise onResult gets the unit and the
                                // raw field text, not onInput's return value.
                                if (TextUtils.isEmpty(gbMbListner.onInput(finalEditText.getText().toString()))) {
                                    LogUtil.d(TAG, "输入不符合范围");
                                    return;
                                }
                                gbMbListner.onResult(unit, finalEditText.getText().toString());
                                dialogPlus.dismiss();
                            } else if (id == R.id.id_dialogplus_cancel) {
                                LogUtil.d(TAG,"cancel");
                                dialogPlus.dismiss();
                            }
                        }
                    })
                    .setGravity(Gravity.BOTTOM)
                    .setFooter(R.layout.dialogplus_bottom_btns)
                    .create();
        } else {
            // Reuse path: views are found inside the existing dialog. The click listener from
            // creation, and the gbMbListner it captured, stay in place. The listener passed now
            // only supplies the filters and the watcher.
            editText = (EditText) dialogPlus.findViewById(R.id.et_input);
            rb_gb = (RadioButton) dialogPlus.findViewById(R.id.rb_gb);
            rb_mb = (RadioButton) dialogPlus.findViewById(R.id.rb_mb);
            if (value.endsWith(ByteConstants.getInstance().GBS())){
                rb_gb.setChecked(true);
            } else {
                rb_mb.setChecked(true);
            }
            if (gbMbListner != null) {
                // Removal matches by instance. onWatcher must return the same object for this
                // EditText, or the earlier watcher stays attached alongside the one added below.
                editText.removeTextChangedListener(gbMbListner.onWatcher(editText));
            }
            // Given that rule, no watcher is attached while this text is set, so the programmatic
            // change is not reported to it.
            editText.setText(value.substring(0,value.length() -2));
            if (gbMbListner != null) {
                editText.setFilters(gbMbListner.createFilter());
                editText.addTextChangedListener(gbMbListner.onWatcher(editText));
            }
        }

        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * 分享WiFi二维码
     * @param dialog 弹窗,没有就传null
     * @param context 上下文
     * @param wifiInfo wifi信息
     */
    public static DialogPlus showShareWifiQrCodePop(DialogPlus dialog, Context context, String wifiInfo){
        // Creates the centred dialog on the first call and otherwise reuses the image view inside
        // the given dialog. Either way, the 170 by 170 QR bitmap is rebuilt from wifiInfo with no
        // logo, so the caller must pass the full string to encode every time.
        AppCompatImageView imageView;
        if (dialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wifi_qr_code_old_layout, null);
            imageView = contentView.findViewById(R.id.iv_wifi_qr_code);
            dialog = DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(contentView))
                    .setContentBackgroundResource(com.obrelor.router.network.R.drawable.shape_bg_dialog_small)
                    .setGravity(Gravity.CENTER)
                    .create();
        } else {
            imageView = (AppCompatImageView) dialog.findViewById(R.id.iv_wifi_qr_code);
        }
        imageView.setImageBitmap(XQRCode.createQRCodeWithLogo(wifiInfo, 170, 170, null));
        if (context instanceof Activity)
            com.obrelor.router.network.net.util.Utils.hideSofe((Activity) context);
        dialog.show();
        return dialog;
    }


    /**
     * Supplies the edit field's filters and text watcher, and decides what happens on confirm:
     * onInput checks the text and onResult receives the accepted value.
     */
    public interface IPopInputListener{
        InputFilter[] createFilter();
        /**
         * 对输入作处理
         * @param wifiName 输入S
         * @return  若返回值为空, 则不会dismiss
         */
        String onInput(String wifiName);

        /**
         * result is the unit string GB or MB; value is the unmodified field text.
         */
        void onResult(String result, String value);

        /**
         * Called once when the dialog is created and twice on each reuse, first for removal and
         * then for adding.
         */
        TextWatcher onWatcher(EditText editText);
    }
    /**
     * option is the zero-based position of the tapped row. It is never the deny row of an IPTV
     * popup.
     */
    public interface IPopSelectListener{
        void onSelect(int option);
    }

    /**
     * Row style for SelectPopAdapter: row height in pixels, padding, an icon for the checked row,
     * an icon for other rows and an optional divider. The fields are package-private and are read
     * directly by the adapter and the show methods.
     */
    public static class AdapterVHData {
        boolean needScaleX = false;

        /**
         * A wrong padding length is thrown on to the caller. A check icon of 0 is only logged and
         * leaves only checkRes at 0.
         * A null padding array throws NullPointerException, which the catch does not handle.
         */
        private AdapterVHData(int height, int[] padding, int mCheckRes, int mOtherRes) {
            try {
                if (padding.length != 4)
                    throw new IllegalArgumentException("参数错误");
                this.height = height;
                this.otherRes = mOtherRes;
                this.padding = padding;
                if (mCheckRes == 0)
                    throw new IllegalArgumentException("选择项资源为0");
                this.checkRes = mCheckRes;
            } catch (IllegalArgumentException e) {
                LogUtil.e("AdapterVHData", e.toString());
                // padding is assigned only after the length check passes, so it is still null
                // exactly when that check failed. That is why only the length case is rethrown.
                if (this.padding == null) {
                    throw e;
                }
            }
        }
        /**
         * Default style: 50dp height in pixels, zero padding and no icons. A checkRes of 0 makes
         * the constructor log an error, and the checked row then gets image resource 0.
         */
        public AdapterVHData(){
            this(com.obrelor.router.network.net.util.Utils.dp2px( 50), new int[]{0,0,0,0}, 0,0);
        }

        /**
         * Row height in pixels, written directly into each newly inflated row's layout params.
         */
        int height;

        /**
         * Icon for unchecked rows; 0 hides their icon view.
         */
        int otherRes;

        //顺序是左上右下
        int[] padding;

        //被选中图标
        int checkRes;

        /**
         * Divider drawable for the list; 0 keeps the layout's divider.
         */
        int dividerRes;

        boolean footerDivider;

        /**
         * Collects a style and passes height, padding and icons through the private constructor,
         * so its checks apply. setPadding must get four values, and an unset padding fails there.
         * footerDivider defaults to true here but to false on instances made with the no-argument
         * constructor.
         */
        public static class Builder {
            boolean footerDivider = true;
            boolean needScaleX = false;
            int height;
            int[] padding;
            int checkRes;
            int otherRes;
            int dividerRes;

            /**
             * Takes pixels, not dp; convert first, for example with Utils.dp2px as the default
             * constructor does.
             */
            public Builder setHeight(int height) {
                this.height = height;
                return this;
            }

            public Builder setPadding(int[] padding) {
                this.padding = padding;
                return this;
            }

            public Builder setCheckRes(@DrawableRes int checkRes) {
                this.checkRes = checkRes;
                return this;
            }

            public Builder setOtherRes(@DrawableRes int otherRes) {
                this.otherRes = otherRes;
                return this;
            }

            public Builder setDividerRes(@DrawableRes int dividerRes) {
                this.dividerRes = dividerRes;
                return this;
            }

            public Builder setFooterDivider(boolean footerDivider) {
                this.footerDivider = footerDivider;
                return this;
            }

            public Builder setNeedScaleX(boolean needScaleX) {
                this.needScaleX = needScaleX;
                return this;
            }

            /**
             * dividerRes, footerDivider and needScaleX are copied after construction because the
             * constructor doesn't take them.
             */
            public AdapterVHData build() {
                AdapterVHData ret = new AdapterVHData(height, padding, checkRes, otherRes);
                ret.dividerRes = dividerRes;
                ret.footerDivider = footerDivider;
                ret.needScaleX = needScaleX;

                return ret;
            }
        }
    }

    /**
     * Row holder for item_dialog_select_pop that fills the base holder's mIv and mTvValue.
     */
    static class SelectPopVH extends OptionAdapter.ViewHolder {


        public SelectPopVH(View view) {
            super(view);

        }

        @Override
        protected void inflateView( View view) {
            // Both ids must exist in the row layout, since setView uses these views without null
            // checks.
            mIv = (ImageView) view.findViewById(R.id.iv_select_pop_checked_item);
            mTvValue = (TextView) view.findViewById(R.id.tv_select_pop_item);

        }


    }

    /**
     * Shows string options as rows with a check icon on checkedPos. A tap calls setChecked and
     * reports the row to the listener. In IPTV mode, row denyIndex can't be chosen; -1 leaves
     * every row selectable, since no position is -1.
     */
    static class SelectPopAdapter extends OptionAdapter<String> {
        private AdapterVHData vhData;

        private IPopSelectListener listener;
        private boolean isIPTV;
        private int denyIndex = -1;


        public void setListener(IPopSelectListener listener) {
            this.listener = listener;
        }

        /**
         * Plain mode: isIPTV is false and denyIndex stays -1. vhData may be null for the default
         * check-only styling.
         */
        public SelectPopAdapter(Context mContext, AdapterVHData vhData, List<String> options) {
            super(mContext, options);
            this.vhData = vhData;
        }

        public SelectPopAdapter(Context mContext, List<String> options, AdapterVHData vhData, boolean isIPTV,int denyIndex) {
            super(mContext, options);
            this.vhData = vhData;
            this.isIPTV = isIPTV;
            this.denyIndex = denyIndex;
        }

        /**
         * Inflates a row only when no recycled view is given, and applies vhData height and
         * padding just then; recycled rows keep theirs. A recycled view's tag must hold its
         * SelectPopVH, which the cast relies on.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SelectPopVH vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_select_pop, parent, false);
                if (vhData != null) {
                    convertView.getLayoutParams().height = vhData.height;
                    convertView.setPadding(vhData.padding[0], vhData.padding[1], vhData.padding[2], vhData.padding[3]);
                }
                vh = new SelectPopVH(convertView);
            } else {
                vh = (SelectPopVH) convertView.getTag();
            }
            setView(vh, position);

            return convertView;
        }

        /**
         * With vhData, the checked row shows checkRes, and other rows show otherRes or hide the
         * icon when otherRes is 0. Without vhData, only the checked row shows the layout's icon.
         * For example, checkedPos 1 with otherRes 0 gives an icon on row 1 only.
         */
        @Override
        protected void setView(OptionAdapter.ViewHolder viewHolder, final int position) {
            if (vhData != null) {
                if (checkedPos == position) {
                    viewHolder.mIv.setVisibility(View.VISIBLE);
                    viewHolder.mIv.setImageResource(vhData.checkRes);
                } else {
                    if (vhData.otherRes != 0) {
                        viewHolder.mIv.setVisibility(View.VISIBLE);
                        viewHolder.mIv.setImageResource(vhData.otherRes);
                    } else {
                        viewHolder.mIv.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.mIv.setVisibility(checkedPos == position ? View.VISIBLE : View.GONE);
            }
            // String.valueOf also turns a null option into the text "null" rather than throwing.
            viewHolder.mTvValue.setText(String.valueOf(mOptions.get(position)));
            // Greying happens only for the two EasyMesh model types named here, when
            // Utils.IsModleCmdAlive(118) holds and the adapter is in IPTV mode; otherwise the text
            // colour is not touched. The model type is looked up twice for each row bound.
            if (EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh15XP")
                    || EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh21XEP")) {
                if (com.obrelor.router.network.net.util.Utils.IsModleCmdAlive(118) && isIPTV) {
                    // 不可选的端口置灰
                    if ((denyIndex !=-1) && denyIndex == position){
                        viewHolder.mTvValue.setTextColor(viewHolder.rootView.getResources().getColor(R.color.item_s_gray));
                    }else {
                        viewHolder.mTvValue.setTextColor(viewHolder.rootView.getResources().getColor(R.color.black));

                    }
                }
            }
            // The deny check does not depend on the model test above, so with denyIndex 2 a tap on
            // row 2 does nothing on any model, even when that row is not greyed. Other taps move
            // the check mark and report the position; the popup is not dismissed here.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (listener != null && (position!=denyIndex)) {
                        setChecked(position);
                        listener.onSelect(position);
                    }
                }
            });
        }

    }
}
