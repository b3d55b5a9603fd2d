/*
 * Holds the views of one plugin row and fills them from a PluginInfo: the logo from its URL, the
 * localized name, a formatted version and size line, and an action button. The button's idle label
 * follows the install state and its progress follows the option code. The adapter calls bind for
 * each row. The expandable base class calls setExpanded to place the arrow without motion and
 * onExpansionToggled to animate it when the row opens or closes. The button and extra-info layout
 * are public so the adapter can drive the button on tap.
 */
package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrelor.router.app.R;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.app.view.loadingprogressbar.LoadingButton.CircularProgressButton;
import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.ViewHolder.ParentViewHolder;

public class PluginInfoViewHolder extends ParentViewHolder {

    /**
     * If animating the rotation of the expand view, 0 and 180 degrees will show
     * the arrow rotate in different directions.
     */
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    private TextView nameTextView; //显示插件名字
    private TextView versionAndSizetextView; //显示版本号及大小
    public CircularProgressButton mActionButton;
    private ImageView arrowExpandImageView; //显示箭头
    public LinearLayout moreInfo;   //更多信息
    private SimpleDraweeView pluginLogoImageview; //显示插件ICON

    /**
     * All views are looked up once here; bind and the expansion methods reuse these references.
     */
    public PluginInfoViewHolder(View itemView) {
        super(itemView);
        arrowExpandImageView = (ImageView) itemView.findViewById(R.id.id_arrow_update);
        pluginLogoImageview = (SimpleDraweeView) itemView.findViewById(R.id.id_plugin_parent_logo);
        nameTextView = (TextView) itemView.findViewById(R.id.id_plugin_parent_title);
        versionAndSizetextView = (TextView) itemView.findViewById(R.id.id_plugin_parent_vesion_and_size);
        mActionButton = (CircularProgressButton) itemView.findViewById(R.id.id_plugin_action_btn);
        moreInfo = (LinearLayout) itemView.findViewById(R.id.id_plugin_parent_more_intoduce);
    }

    public void bind(PluginInfo pluginInfo) {
        pluginLogoImageview.setImageURI(Uri.parse(pluginInfo.getUrl()));
        nameTextView.setText(pluginInfo.getLocateName(Utils.getLanguageAndLocation()));
        versionAndSizetextView.setText(TenApplication.getApplication().getString(R.string.plugin_parent_unit_version_size, pluginInfo.getVersion(), pluginInfo.getSize()));
        mActionButton.setIdleText(getActionText(pluginInfo.getInstallState()));
        mActionButton.setIndeterminateProgressMode(true);
        // Option code 0 shows progress 0, and codes 10, 11 and 12 all show 50; any other code
        // leaves the button's current progress unchanged.
        switch (pluginInfo.isOption()) {
            case 0:
                mActionButton.setProgress(0);
                break;
            case 10:
                mActionButton.setProgress(50);
                break;
            case 11:
                mActionButton.setProgress(50);
                break;
            case 12:
                mActionButton.setProgress(50);
                break;
            default:
                break;
        }
        mActionButton.invalidate();
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // Rotation setters need API level 11, so on older devices the arrow keeps its layout
        // orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (expanded) {
                arrowExpandImageView.setRotation(ROTATED_POSITION);
            } else {
                arrowExpandImageView.setRotation(INITIAL_POSITION);
            }
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            // Opening runs from 180 back to 0 and closing from -180 to 0, so the arrow turns in
            // opposite directions, each time about its own centre over 200 ms. fillAfter keeps the
            // end frame after the animation finishes.
            if (expanded) { // rotate clockwise
                rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else { // rotate counterclockwise
                rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            arrowExpandImageView.setAnimation(rotateAnimation);
        }
    }

    /**
     * Maps the state string to a button label: "install" gives the remove label, "update" gives
     * the update label, and any other value gives the install label. A null state throws
     * NullPointerException.
     */
    private String getActionText(String state) {
        if (state.equals("install")) {
            return TenApplication.getApplication().getString(R.string.router_usb_button_remove);
        } else if (state.equals("update"))
            return TenApplication.getApplication().getString(R.string.software_update);
        else
            return TenApplication.getApplication().getString(R.string.plugin_web_install_btn);
    }
}
