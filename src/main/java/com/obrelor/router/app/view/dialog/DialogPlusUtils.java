/*
 * Builds a centered router login dialog from inflated content and footer layouts. The button with
 * the ok id only closes it. The button with the cancel id sends a login request with the typed
 * password and closes the dialog only on success. At the same time it asks for basic Wi-Fi data,
 * records in Constants.HAS_5G whether exactly two Wi-Fi entries came back, and puts the first
 * entry's SSID into the dialog. The dialog is shown before that reply arrives.
 */
package com.obrelor.router.app.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;

/**
 * @ClassName DialogPlusUtils
 **/
public class DialogPlusUtils extends BaseModel {

    public static void showLoginDialogPlus(Context context){

        // Inflating with a null parent and attachToRoot false leaves the view unattached, so
        // DialogPlus can place it inside its own holder.
        View contentView = LayoutInflater.from(context).inflate(R.layout.new_layout_login_router_dialogplus,null,false);
        View footerView = LayoutInflater.from(context).inflate(R.layout.new_layout_dialogplus_one_button_save,null);
        DisplayPasswordEditText editText = contentView.findViewById(R.id.id_dialogplus_login_edittext);
        TextView textView = contentView.findViewById(R.id.id_bind_router_ssid);


        // Final so the Wi-Fi callback below can reach it after setting the SSID.
        final DialogPlus mLoginDialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(contentView))
                .setFooter(footerView)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                        switch (view.getId()){
                            // This button sends nothing; it only closes the dialog.
                            case R.id.id_dialogplus_ok:
                                dialog.dismiss();
                                break;
                            case R.id.id_dialogplus_cancel:
                                // Logs in as the fixed user admin with the typed password; the
                                // dialog closes only in onSuccess, so a rejected login keeps it
                                // open and shows a toast.
                                TenApplication.getApplication().getRequestService().requestLoginRouter("admin",
                                        editText.getText().toString(), new LocalICompletionListener() {
                                            @Override
                                            public void onSuccess(BaseResult result) {
                                                dialog.dismiss();

                                            }

                                            @Override
                                            public void onFailure(int responseCode) {
                                                CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
                                            }
                                        });
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setMargin(Utils.dip2px(context,38),0,Utils.dip2px(context,38),0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.new_bg_bind_router)
                .create();

        TenApplication.getApplication().getRequestService().getWifiBasic(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0501Parser data = (Protocal0501Parser)result;
                // True only for exactly two entries; one entry gives false.
                Constants.HAS_5G = data.wifiDetail.length == 2;
                textView.setText(data.wifiDetail[0].ssid);
                mLoginDialogPlus.show();
            }

            // A failed request leaves the label with its layout text and the flag unchanged.
            @Override
            public void onFailure(int responseCode) {

            }
        });
        // Shows the dialog at once, without waiting for the Wi-Fi reply, which fills in the SSID
        // later.
        mLoginDialogPlus.show();
    }
}
