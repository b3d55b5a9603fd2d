/*
 * Binds the g0_activity_user_detail layout to typed fields: a nested binding built over the view
 * with id header, and five text views. inflate builds the view tree and passes its root to bind.
 * bind looks up each id in turn below the root and constructs the binding only once every one is
 * present. The first lookup that returns null stops the sequence and produces a
 * NullPointerException naming that id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/g0_activity_user_detail.xml.
 */
public final class G0ActivityUserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding that EmCustomToolbarLayoutBinding.bind builds from the header view, not the
   * header view itself.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView tvDetailAp;

  @NonNull
  public final TextView tvDetailIp;

  @NonNull
  public final TextView tvDetailMac;

  @NonNull
  public final TextView tvDetailTime;

  @NonNull
  public final TextView tvDetailType;

  private G0ActivityUserDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull TextView tvDetailAp, @NonNull TextView tvDetailIp,
      @NonNull TextView tvDetailMac, @NonNull TextView tvDetailTime, @NonNull TextView tvDetailType) {
    this.rootView = rootView;
    this.header = header;
    this.tvDetailAp = tvDetailAp;
    this.tvDetailIp = tvDetailIp;
    this.tvDetailMac = tvDetailMac;
    this.tvDetailTime = tvDetailTime;
    this.tvDetailType = tvDetailType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false: the result is detached and
    // carries no layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by hand so that the
    // inflated layout, not the parent, goes to bind. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.g0_activity_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityUserDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the id that was not found. If
    // tv_detail_mac and tv_detail_type are both absent, only tv_detail_mac is reported, because
    // the checks stop at the first failure.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.tv_detail_ap;
      TextView tvDetailAp = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAp == null) {
        break missingId;
      }

      id = R.id.tv_detail_ip;
      TextView tvDetailIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailIp == null) {
        break missingId;
      }

      id = R.id.tv_detail_mac;
      TextView tvDetailMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMac == null) {
        break missingId;
      }

      id = R.id.tv_detail_time;
      TextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_detail_type;
      TextView tvDetailType = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailType == null) {
        break missingId;
      }

      return new G0ActivityUserDetailBinding((LinearLayout) rootView, binding_header,
          tvDetailAp, tvDetailIp, tvDetailMac, tvDetailTime, tvDetailType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
