/*
 * Builds and shows DialogPlus popups: a confirm/cancel save prompt, a Wi-Fi connection prompt,
 * bottom single-choice lists (one variant blocks, and can grey out, a denied IPTV port row) and a
 * number input with a GB/MB unit choice. The list and input helpers return their DialogPlus so the
 * caller can pass it back; on that later call they find the existing views by id and refresh the
 * data instead of inflating again. List rows are drawn by SelectPopAdapter, whose row height,
 * padding, icons and divider come from an optional AdapterVHData made through its Builder. User
 * choices go back through the callback interfaces at the end.
 */
package com.obrelor.router.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Adapter.OptionAdapter;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

/**
 * 通过DialogPlus库辅助弹框工具类
 */
public class DialogUtils {
    private final static String TAG = "DialogUtils";

    /**
     * Private so the class is used only through its static methods.
     */
    private DialogUtils() {
    }

    /**
     * 初始化保存弹框
     *
     * @param context        上下文
     * @param dialogPlus     若已经创建弹框，传入创建的弹框即可
     * @param saveDialogCallback 保存弹框回调
     */
    public static void showSavedTipDialog(Context context, DialogPlus dialogPlus,
                                          final SaveDialogCallback saveDialogCallback) {
        // A dialog is built only when none is passed in; since the method returns nothing, a
        // caller that passes null gets a new dialog on every call, and only one that keeps its own
        // DialogPlus reuses it.
        if (dialogPlus == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.ms_dialog_bottom_selecte,
                    null);

            TextView title = view.findViewById(R.id.dialog_title);
            // 设置弹狂标题
            title.setText(R.string.mesh_setting_reboot_warning_tip);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            tvConfirm.setText(R.string.common_modify_confirm);

            dialogPlus = DialogPlus.newDialog(context)
                    .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            // Each button dismisses the dialog before calling back;
                            // saveDialogCallback must be non-null or a tap on either button throws
                            // NullPointerException.
                            switch (view.getId()) {
                                case R.id.tv_confirm: // 确认按钮点击事件
                                    dialog.dismiss();
                                    saveDialogCallback.dialogConfirm();
                                    break;
                                case R.id.tv_cancel: // 取消按钮点击事件
                                    dialog.dismiss();
                                    saveDialogCallback.dialogCancel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create();
            LogUtil.d(TAG, "create new dialog");
        }
        LogUtil.d(TAG, "show save dialog");
        dialogPlus.show();
    }


    /**
     * 初始连接wifi设置弹窗
     *
     * @param isSystemVersionXpro 是否是xpro系统
     * @param wifiSsid            xpro设备wifi名
     * @param wifiPwd             xpro设备wifi密码
     */
    public static void showWiFiDialog(Activity activity, DialogPlus dialog,
                                      boolean isSystemVersionXpro, String wifiSsid, String wifiPwd) {
        // Builds a new dialog on each call; the two branches share the cancelable, centered, 38dp
        // side-margin settings and differ only in layout and in which texts are filled.
        DialogPlus dialogPlus;
        if (isSystemVersionXpro) {
            View view = LayoutInflater.from(activity).inflate(R.layout.ms_dialog_break_connect_wifi, null);
            TextView wifi_ssid = view.findViewById(R.id.tv_wifi_ssid);
            TextView wifi_pwd = view.findViewById(R.id.tv_wifi_pwd);
            // The Xpro layout shows both SSID and password through format strings, with wifiSsid
            // and wifiPwd as their arguments.
            wifi_ssid.setText(activity.getString(R.string.mesh_setting_wifi_dialog_ssid_foramt, wifiSsid));
            wifi_pwd.setText(activity.getString(R.string.mesh_setting_wifi_dialog_pwd_format, wifiPwd));
            dialogPlus = DialogPlus.newDialog(activity)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(activity, 38), 0
                            , Utils.dip2px(activity, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                //点击连接wifi 按钮
                                case R.id.btn_dialog_connect:
                                    // Opens the system Wi-Fi settings screen so the user can join
                                    // the network shown, then closes the prompt.
                                    activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create();
        }else {
            // 非xpro系统
            View view = LayoutInflater.from(activity).inflate(R.layout.ms_dialog_break_connect, null);
            TextView name = (TextView) view.findViewById(R.id.tv_dialog_name);
            // This branch shows only the network name; wifiPwd is not displayed.
            name.setText(wifiSsid);
            dialogPlus = DialogPlus.newDialog(activity)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(activity, 38), 0
                            , Utils.dip2px(activity, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                //点击连接wifi 按钮
                                case R.id.btn_dialog_connect:
                                    activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create();
        }
        dialogPlus.show();
    }

    /**
     * 底部单选弹框(pop)
     *
     * @param dialogPlus       若已经创建弹框，传入创建的弹框
     * @param context          上下文
     * @param title            标题
     * @param options          选项集合
     * @param selectedOption   已选中选项下标
     * @param iPopSelectListener 选项点击时回调
     * @return 返回弹框DialogPlus对象
     */
    public static DialogPlus showSelectPop(DialogPlus dialogPlus, Context context, int title,
                                           final List<String> options, int selectedOption,
                                           IPopSelectListener iPopSelectListener) {

        // On reuse nothing is inflated and the title stays as first set; only the checked row and
        // the option list change.
        if (dialogPlus == null) { // 第一次创建弹框
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_selecte_pop, null);
            TextView titleView = view.findViewById(R.id.tv_select_pop_title);

            // 设置弹狂标题
            if (title != 0) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            ListView rvOptions = view.findViewById(R.id.rv_select_pop);
            // No dialog-level click listener is set; row taps go through each row's own listener
            // in SelectPopAdapter.
            dialogPlus = DialogPlus.newDialog(context)
                    .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view))
                    .create();
            // 实例化适配器
            SelectPopAdapter adapter = new SelectPopAdapter(context, null, options);
            // The adapter was made with null AdapterVHData, so rows keep the item layout's own
            // height and padding and only the checked row shows its icon.
            adapter.setListener(iPopSelectListener); // 监听Item点击事件
            rvOptions.setAdapter(adapter); // 列表设置适配器
            adapter.setChecked(selectedOption); // 选中项
        } else {
            // 更新数据，保持弹框
            SelectPopAdapter adapter = (SelectPopAdapter)
                    ((ListView) dialogPlus.findViewById(R.id.rv_select_pop)).getAdapter();
            // The direct cast assumes the ListView holds the adapter unwrapped, as set in the
            // creation branch; the checked index is set before the options are replaced.
            adapter.setChecked(selectedOption);
            adapter.updateData(options);
        }
        // 展示弹框
        dialogPlus.show();

        // Return the dialog so the caller can store it and pass it back to refresh instead of
        // rebuilding.
        return dialogPlus;
    }

    /**
     * 设置弹框高度(pop)
     * @param pop DialogPlus对象
     * @param height 设置高度dp
     * @return DialogPlus对象
     */
    public static DialogPlus setPopHeight(DialogPlus pop, int height){
        // A null pop is returned as is; otherwise the holder view's existing layout params get a
        // new height from Utils.dp2px and are set back so the change takes effect.
        if (pop != null) {
            ViewGroup.LayoutParams layoutParams = pop.getHolderView().getLayoutParams();
            layoutParams.height = Utils.dp2px(height);
            pop.getHolderView().setLayoutParams(layoutParams);
        }
        return pop;
    }

    /**
     * 底部单选弹框(pop)，可自定义列表item样式
     * @param dialogPlus          若已经创建弹框，传入创建的弹框
     * @param context             上下文
     * @param data                可自定义的数值对象
     * @param title               标题
     * @param options             选项集合
     * @param selectedOption      已选中选项下标
     * @param iPopSelectListener  选项点击时回调
     * @return 返回弹框DialogPlus对象
     */
    public static DialogPlus showSelectPop(DialogPlus dialogPlus, Context context, AdapterVHData data,
                                           int title,final List<String> options, int selectedOption,
                                           IPopSelectListener iPopSelectListener) {
        // Same flow as the other showSelectPop, but rows take their size, icons and divider from
        // data, and a zero title hides the whole title_layout, not just the text.
        if (dialogPlus == null) { // 第一次创建弹框
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_selecte_pop, null);
            TextView titleView = view.findViewById(R.id.tv_select_pop_title);

            // 设置弹狂标题
            if (title != 0) {
                titleView.setText(title);
            } else {
                view.findViewById(R.id.title_layout).setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            }
            ListView rvOptions = view.findViewById(R.id.rv_select_pop);
            dialogPlus = DialogPlus.newDialog(context)
                    .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view))
                    .create();
            // 实例化适配器
            SelectPopAdapter adapter = new SelectPopAdapter(context, data, options);
            adapter.setListener(iPopSelectListener); // 监听Item点击事件
            rvOptions.setAdapter(adapter); // 列表设置适配器
            // Here data must be non-null. A divider id of 0 keeps the list's default divider.
            if (data.dividerRes != 0) {
                // The drawable replaces the list divider only on creation; the reuse branch below
                // keeps whatever divider was set first.
                rvOptions.setDivider(context.getResources().getDrawable(data.dividerRes));// 分割线
            }
            adapter.setChecked(selectedOption); // 选中项
        } else {
            // 更新数据，保持弹框
            ListView listView = (ListView) dialogPlus.findViewById(R.id.rv_select_pop);
            SelectPopAdapter popAdapter;
            // If the ListView wrapped the adapter in a HeaderViewListAdapter, as ListView does
            // when headers or footers are added, the real SelectPopAdapter is unwrapped before
            // use.
            if (! (listView.getAdapter() instanceof SelectPopAdapter)) {
                HeaderViewListAdapter adapter =  (HeaderViewListAdapter) listView.getAdapter();
                popAdapter = (SelectPopAdapter)adapter.getWrappedAdapter();
            }else {
                popAdapter = (SelectPopAdapter) listView.getAdapter();
            }
            // Here options are replaced before the checked index is set, the reverse of the first
            // showSelectPop.
            popAdapter.updateData(options);
            popAdapter.setChecked(selectedOption);
        }
        // Utils.hideSofe takes an Activity, so with any other Context this step is skipped.
        if (context instanceof Activity) {
            Utils.hideSofe((Activity) context);// 隐藏键盘
        }
        // 展示弹框
        dialogPlus.show();

        return dialogPlus;
    }

    /**
     * 静态内部类ViewHolder 创建该对象载入Item视图
     */
    static class SelectPopVH extends OptionAdapter.ViewHolder {
        public SelectPopVH(View parent) {
            super(parent);
        }

        @Override
        protected void inflateView(View parent) {
            // Fills the holder's icon and text fields from ids in item_dialog_select_pop, the
            // layout getView inflates.
            mIv = parent.findViewById(R.id.iv_select_pop_checked_item);
            mTvValue = parent.findViewById(R.id.tv_select_pop_item);
        }
    }

    /**
     * Single-choice list adapter over String options: draws the check icon, optionally greys out
     * one denied row for IPTV, and on tap records the choice and calls the listener.
     */
    static class SelectPopAdapter extends OptionAdapter<String> {

        // 被点击资源组
        private AdapterVHData vhData;

        // 点击回调
        private IPopSelectListener listener;

        /**
         * 构造方法
         *
         * @param context 上下文
         * @param options 选项列表
         */
        public SelectPopAdapter(Context context, AdapterVHData vhData, List<String> options) {
            // This constructor leaves isIPTV false and denyIndex at -1, so no row is greyed or
            // blocked.
            super(context, options);
            this.vhData = vhData;
        }

        private boolean isIPTV;
        /**
         * -1 means no row is denied; row positions start at 0, so -1 never matches a tap.
         */
        private int denyIndex = -1;
        /**
         * showIPTVSelectPortPop passes isIPTV true and the port index that must not be chosen; the
         * parameter order differs from the other constructor.
         */
        public SelectPopAdapter(Context context, List<String> options, AdapterVHData vhData,boolean isIPTV,int denyIndex){
            super(context, options);
            this.vhData = vhData;
            this.isIPTV = isIPTV;
            this.denyIndex = denyIndex;
        }

        public void setListener(IPopSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SelectPopVH vh;
            // A new row is inflated only when no recycled view is offered; AdapterVHData sizing is
            // applied then, so recycled rows keep the size set when they were made.
            if (convertView == null) {
                // Inflating with the parent but attachToRoot false gives the row layout params
                // from the ListView, so getLayoutParams below is not null.
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_dialog_select_pop, parent, false);
                // 设置Item大小
                if (vhData != null){
                    convertView.getLayoutParams().height = vhData.height;
                    // padding is read as left, top, right, bottom, matching setPadding; a built
                    // AdapterVHData always has exactly four entries.
                    convertView.setPadding(vhData.padding[0],vhData.padding[1],
                            vhData.padding[2],vhData.padding[3]);
                }

                vh = new SelectPopVH(convertView);
            } else {
                // Reads back the holder stored as the view's tag; the cast requires that tag to be
                // a SelectPopVH.
                vh = (SelectPopVH) convertView.getTag();
            }
            setView(vh, position);
            return convertView;
        }

        @Override
        protected void setView(OptionAdapter.ViewHolder viewHolder, final int position) {
            // With vhData, the checked row shows checkRes and every other row shows otherRes, or
            // no icon when otherRes is 0; without it only the checked row shows the layout's icon.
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
            }else {
                viewHolder.mIv.setVisibility(checkedPos == position ? View.VISIBLE : View.GONE);
            }

            // String.valueOf turns a null option into the text "null" instead of throwing.
            viewHolder.mTvValue.setText(String.valueOf(mOptions.get(position)));
            // 特定机型的IPTV端口选择中，禁止选择的项显示为灰色
            if((EMUtils.getEasyMeshType(TenApplication.getApplication().getBasicInfo().model, "").equals("Mesh15XP")
                    ||EMUtils.getEasyMeshType(TenApplication.getApplication().getBasicInfo().model, "").equals("Mesh21XEP"))
            && Utils.IsModleCmdAlive(118) && isIPTV){
                // The text color is set only when the model maps to Mesh15XP or Mesh21XEP,
                // Utils.IsModleCmdAlive(118) is true and isIPTV is set; the denied row gets
                // item_s_gray, all others black.
                if(denyIndex != -1 && denyIndex == position){
                viewHolder.mTvValue.setTextColor(viewHolder.rootView.getResources().getColor(R.color.item_s_gray));
            }else {
                viewHolder.mTvValue.setTextColor(viewHolder.rootView.getResources().getColor(R.color.black));
            }
            }

            // 设置点击监听
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps need a listener and are ignored on the denied row; for example with
                    // denyIndex 2, tapping row 2 does nothing even on models where it is not
                    // greyed.
                    if (listener != null && position != denyIndex) {
                        // The selection is recorded in the adapter before the listener hears of
                        // it.
                        setChecked(position); // 设置Item被选中状态
                        listener.onSelect(position);
                    }
                }
            });
        }
    }

    /**
     * 自定义ItemLocationData对象，用于屏幕适配。可链式调用。
     */
    public static class AdapterVHData {
        /**
         * Row styling passed to SelectPopAdapter; fields are package-private and set by the
         * constructor or Builder.build.
         */
        int height;
        /**
         * Four pixel values: left, top, right, bottom.
         */
        int[] padding;
        int checkRes;//选中元素右侧小图标
        int otherRes;//未选中元素右侧小图标
        int dividerRes;//分割线
        boolean footerDivider;//最后一个分割线是否显示

        /**
         * Default rows are 50 dp tall with zero padding and no other-row icon.
         */
        public AdapterVHData() {
            // Because checkRes is 0, the check below fails and only checkRes stays 0.
            this(Utils.dp2px(50f), new int[]{0, 0, 0, 0}, 0 , 0);
        }

        /**
         * 构造器
         * @param height          Item 高度
         * @param padding         Item Padding
         * @param checkRes        被点击Item右侧小图标
         * @param otherRes        其他Item右侧小图标
         */
        private AdapterVHData(int height, int[] padding, int checkRes, int otherRes) {
            // A wrong padding length is thrown on to the caller. A check icon of 0 is only logged
            // and the object is still returned with checkRes left at 0.
            try {
                // A null padding throws NullPointerException here, which the catch below does not
                // handle, so build() needs setPadding.
                if (padding.length != 4) {
                    throw new IllegalArgumentException("参数错误");
                }
                this.height = height;
                this.otherRes = otherRes;
                this.padding = padding;
                // padding is already assigned by now, so a failure here is swallowed by the catch,
                // while a bad length, thrown before the assignment, is rethrown.
                if (checkRes == 0) {
                    throw new IllegalArgumentException("选择项资源为0");
                }
                this.checkRes = checkRes;
            } catch (IllegalArgumentException e) {
                LogUtil.e("AdapterVHData", e.toString());
                // this.padding is null only when the length check failed, so that case alone
                // propagates; for example padding {0,0,0} throws, while checkRes 0 just logs.
                if (this.padding == null) {
                    throw e;
                }
            }
        }

        /**
         * Unset fields stay at 0 or null except footerDivider, which defaults to true; height is
         * applied by getView directly as pixels.
         */
        public static class Builder {
            int height;
            int[] padding;
            int checkRes;//选中元素右侧小图标
            int otherRes;//未选中元素右侧小图标
            int dividerRes;//分割线
            boolean footerDivider = true;//是否显示底部分割线

            public Builder setHeight(int height){
                this.height = height;
                return this;
            }

            public Builder setPadding(int[] padding){
                this.padding = padding;
                return this;
            }

            public Builder setCheckRes(int checkRes){
                this.checkRes = checkRes;
                return this;
            }

            public Builder setOtherRes(int otherRes){
                this.otherRes = otherRes;
                return this;
            }

            public Builder setDividerRes(int dividerRes){
                this.dividerRes = dividerRes;
                return this;
            }

            public Builder setFooterDivider(boolean footerDivider){
                this.footerDivider = footerDivider;
                return this;
            }

            /**
             * dividerRes and footerDivider are set outside the checked constructor, so they are
             * kept even if its check icon check fails.
             */
            public AdapterVHData build(){
                // setPadding with exactly four values is required before build, otherwise the
                // constructor throws.
                AdapterVHData data = new AdapterVHData(height,padding,checkRes,otherRes);
                data.dividerRes = dividerRes;
                data.footerDivider = footerDivider;
                return data;
            }
        }
    }

    /**
     * IPTV选择端口的特殊弹框 可自定义列表item样式
     * @param dialogPlus          若已经创建弹框，传入创建的弹框
     * @param context             上下文
     * @param data                可自定义的数值对象
     * @param title               标题
     * @param options             选项集合
     * @param denyIndex           拒绝选择的下标
     * @param chosenIndex         已选中选项下标
     * @param iPopSelectListener  选项点击时回调
     * @return DialogPlus对象
     */
    public static DialogPlus showIPTVSelectPortPop(DialogPlus dialogPlus, Context context, AdapterVHData data,
                                                   int title, final List<String> options, int denyIndex,
                                                   int chosenIndex, IPopSelectListener iPopSelectListener){
        // Like showSelectPop with AdapterVHData, but the adapter is made in IPTV mode so the
        // denyIndex row cannot be picked and may be greyed.
        if (dialogPlus == null) { // 第一次创建弹框

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_selecte_pop, null);
            TextView titleView = view.findViewById(R.id.tv_select_pop_title);

            // 设置弹狂标题
            if (title != 0) {
                titleView.setText(title);
            } else {
                view.findViewById(R.id.title_layout).setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            }
            ListView rvOptions = view.findViewById(R.id.rv_select_pop);
            dialogPlus = DialogPlus.newDialog(context)
                    .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view))
                    .create();
            // 实例化适配器
            SelectPopAdapter adapter = new SelectPopAdapter(context, options, data, true, denyIndex);
            rvOptions.setAdapter(adapter);// 列表设置适配器
            LogUtil.d(TAG, "IPTV_TEST popAdapter Count: " + adapter.getCount());
            // Unlike showSelectPop, the divider is set without checking for 0, so data must be
            // non-null and dividerRes must name a drawable, since getDrawable(0) throws
            // Resources.NotFoundException.
            rvOptions.setDivider(context.getResources().getDrawable(data.dividerRes));// 分割线
            adapter.setListener(iPopSelectListener); // 监听Item点击事件
            LogUtil.d(TAG, "IPTV_TEST chosenIndex: " + chosenIndex);
            // The listener is attached after setAdapter here; the order does not matter because
            // rows read the listener only when tapped.
            adapter.setChecked(chosenIndex); // 选中项
        } else { // 更新数据，保持弹框
            ListView listView = (ListView) dialogPlus.findViewById(R.id.rv_select_pop);
            SelectPopAdapter popAdapter;
            if (! (listView.getAdapter() instanceof SelectPopAdapter)) {
                HeaderViewListAdapter adapter =  (HeaderViewListAdapter) listView.getAdapter();
                popAdapter = (SelectPopAdapter)adapter.getWrappedAdapter();
            }else {
                popAdapter = (SelectPopAdapter) listView.getAdapter();
            }
            // On reuse the adapter keeps the denyIndex it was created with; the denyIndex argument
            // of this call takes effect only when a new dialog is built.
            popAdapter.updateData(options);
            popAdapter.setChecked(chosenIndex);
            // The divider is reapplied on each reuse, so data is required in this branch too.
            listView.setDivider(context.getResources().getDrawable(data.dividerRes));// 分割线
        }

        if (context instanceof Activity) {
            Utils.hideSofe((Activity) context);
        }
        // 展示弹框
        dialogPlus.show();
        return dialogPlus;
    }


    /**
     * 获取输入单位GBMB的弹框(pop)
     *
     * @param dialogPlus     若已经创建弹框，传入创建的弹框
     * @param context        上下文
     * @param title          弹框标题
     * @param defaultBytes   已输入的值
     * @param iPopInputListener 弹框回调接口
     * @return 返回弹框DialogPlus对象
     */
    public static DialogPlus showGbMbInputPop(DialogPlus dialogPlus, Context context,
                                       int title, String defaultBytes, IPopInputListener iPopInputListener){
        // defaultBytes must be non-null with at least two characters; its last two characters are
        // always dropped as the unit, so "100GB" fills the field with 100, and a shorter string
        // throws StringIndexOutOfBoundsException.
        if (dialogPlus == null){// 初始化弹框
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_edit_pop, null);
            TextView tvTitle = view.findViewById(R.id.tv_pop_title);
            // 弹框标题
            tvTitle.setText(title);
            // 弹框输入框
            final EditText finalEditText = view.findViewById(R.id.et_input);

            final RadioGroup rg =  view.findViewById(R.id.rg_gb_mb);

            // 选择单位按钮
            RadioButton rbGb = view.findViewById(R.id.rb_gb);
            RadioButton rbMb = view.findViewById(R.id.rb_mb);

            // GB is picked only when the text ends with the localized label from
            // ByteConstants.GBS(); any other ending selects MB.
            if (defaultBytes.endsWith(ByteConstants.getInstance().GBS())){
                //选择GB
                rbGb.setChecked(true);
            }else{
                //MB
                rbMb.setChecked(true);
            }

            // 预存输入值
            finalEditText.setText(defaultBytes.substring(0,defaultBytes.length()-2));

            // With a null listener the field gets no filters or watcher, and the click handler
            // below ignores every button, including cancel.
            if (iPopInputListener != null) {
                finalEditText.setFilters(iPopInputListener.createFilter());
                finalEditText.addTextChangedListener(iPopInputListener.onWatcher(finalEditText));
            }

            dialogPlus = DialogPlus.newDialog(context)
                    .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view))
                    .setCancelable(true)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            // The listener captured here is the one from the call that created the
                            // dialog; later calls with a different listener change only filters
                            // and watchers.
                            if (iPopInputListener == null) {
                                return;
                            }
                            switch (view.getId()) {
                                case R.id.id_dialogplus_cancel:
                                    LogUtil.d(TAG,"cancel");

                                    dialog.dismiss();
                                    break;

                                case R.id.id_dialogplus_ok:
                                    LogUtil.d(TAG,"confirm");

                                    // The reported unit is the fixed code GB or MB from
                                    // ByteConstants, not the localized label used to preselect the
                                    // button.
                                    String unit = "";
                                    if (rg.getCheckedRadioButtonId() == R.id.rb_gb){
                                        unit = ByteConstants.GB;
                                    }else{
                                        unit = ByteConstants.MB;
                                    }
                                    // 输入回调结果
                                    if (TextUtils.isEmpty(iPopInputListener.onInput(finalEditText.getText().toString()))){
                                        LogUtil.d(TAG,"输入不符合范围");
                                        return;
                                    }
                                    // onResult receives the raw field text, not the string onInput
                                    // returned, and the dialog closes only after it returns.
                                    iPopInputListener.onResult(unit,finalEditText.getText().toString());
                                    dialog.dismiss();
                                    break;

                                default:
                                    break;
                            }
                        }
                    })
                    .setGravity(Gravity.BOTTOM)
                    .setFooter(R.layout.dialogplus_bottom_btns)
                    .create();
        }else {// 更新弹框

            // Reuse path: views are found inside the existing dialog by id, and the title passed
            // to this call is ignored.
            final EditText finalEditText = (EditText) dialogPlus.findViewById(R.id.et_input);

            // 选择单位按钮
            RadioButton rbGb = (RadioButton) dialogPlus.findViewById(R.id.rb_gb);
            RadioButton rbMb = (RadioButton) dialogPlus.findViewById(R.id.rb_mb);

            if (defaultBytes.endsWith(ByteConstants.getInstance().GBS())){
                //选择GB
                rbGb.setChecked(true);
            }else{
                //MB
                rbMb.setChecked(true);
            }

            // 预存输入值

            if (iPopInputListener != null) {
                // The watcher is removed before setText so the prefill does not trigger it, then
                // added back; removal only matches a watcher equal to the one added, so this
                // relies on onWatcher returning the same object each call.
                finalEditText.removeTextChangedListener(iPopInputListener.onWatcher(finalEditText));
            }
            finalEditText.setText(defaultBytes.substring(0,defaultBytes.length()-2));
            if (iPopInputListener != null) {
                // Filters are replaced, not added to, since setFilters overwrites the field's
                // whole filter array.
                finalEditText.setFilters(iPopInputListener.createFilter());
                finalEditText.addTextChangedListener(iPopInputListener.onWatcher(finalEditText));
            }
        }
        // 展示弹框
        dialogPlus.show();

        return dialogPlus;

    }

    /**
     * 选择器弹框回调接口
     */
    public interface IPopSelectListener{
        /**
         * 选择下标回调
         * @param option 选项下标
         */
        void onSelect(int option);
    }

    /**
     * 输入框弹框回调接口
     */
    public interface IPopInputListener{
        /**
         * 注册输入项过滤器
         * @return 返回过滤器数组
         */
        InputFilter[] createFilter();

        /**
         * 创建监听
         * @param editText 需要监听的输入框
         * @return 返回TextWatcher对象，没有返回nul
         */
        TextWatcher onWatcher(EditText editText);

        /**
         * 输入项验证（点击确认按钮时回调）
         * @param value 输入项字符串
         * @return String 验证输入项
         *          空-不符合范围，弹框不关闭
         *          非空-输入符合规范
         */
        String onInput(String value);

        /**
         * 用户请求按钮点击：输入项验证、获取单位。
         * @param unit GB or MB
         *             @see ByteConstants;
         */
        void onResult(String unit, String value);
    }

    /**
     * 底部单选下保存弹框回调接口
     */
    public interface SaveDialogCallback{
        /**
         * 确认回调
         */
        void dialogConfirm();

        /**
         * 取消回调
         */
        void dialogCancel();
    }
}
