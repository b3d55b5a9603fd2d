/*
 * Builds and returns a permission prompt that cannot be cancelled by back or outside taps; its
 * layout is filled in only when the dialog binds its view. The isCenter flag drives both placement
 * and styling. When true, the dialog is centred with centred content text in color black_636970.
 * When false, it sits at the bottom with left-aligned text in black_192029. Each button dismisses
 * the dialog first and then runs its callback, so callbacks run once the dialog is already
 * closing.
 */
package com.obrelor.router.network.net.util;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.obrelor.router.network.R;
import com.obrelor.router.network.net.NetWorkUtils;

public class DialogUtil {

    /**
     * Title, content and both button labels are applied exactly as passed; cancelClick may be
     * null, in which case the cancel button only closes the dialog.
     */
    public static CustomDialog showPermissionDialog(int imgResId, String title, String content, String cancel, String sure, boolean isCenter, Runnable sureClick, Runnable cancelClick) {
        return CustomDialog.build()
                .setCancelable(false)
                .setAlign(isCenter? CustomDialog.ALIGN.CENTER: CustomDialog.ALIGN.BOTTOM)
                .setMaskColor(Color.argb(66,0,0,0))
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_permission_layout) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        AppCompatImageView imagePermission =  v.findViewById(R.id.image_permission);
                        AppCompatTextView textDialogTitle =  v.findViewById(R.id.text_dialog_title);
                        AppCompatTextView textDialogContent =  v.findViewById(R.id.text_dialog_content);
                        AppCompatButton btnCancel =  v.findViewById(R.id.btn_cancel);
                        AppCompatButton btnConfirm =  v.findViewById(R.id.btn_confirm);

                        imagePermission.setImageResource(imgResId);

                        textDialogTitle.setText(title);
                        textDialogContent.setText(content);
                        textDialogContent.setGravity(isCenter ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
                        // The colour is resolved through the resources of the object returned by
                        // NetWorkUtils' getMain(), so that instance must be available whenever
                        // this dialog binds.
                        textDialogContent.setTextColor(NetWorkUtils.getInstence().getMain().getResources().getColor(isCenter ? com.obrelor.resource.R.color.black_636970 : com.obrelor.resource.R.color.black_192029));
                        btnCancel.setText(cancel);
                        btnConfirm.setText(sure);

                        btnCancel.setOnClickListener(new FastClickListener() {
                            @Override
                            public void onFastClick(View v) {
                                // Dismiss comes before the optional callback; with a null
                                // cancelClick the button acts as a plain close.
                                dialog.dismiss();
                                if(cancelClick != null) {
                                    cancelClick.run();
                                }
                            }
                        });

                        btnConfirm.setOnClickListener(new FastClickListener() {
                            @Override
                            public void onFastClick(View v) {
                                // Confirm follows the same order as cancel: dismiss, then run
                                // sureClick.
                                dialog.dismiss();
                                sureClick.run();
                            }
                        });
                    }
                });
    }
}
