/*
 * Inflates the fragment_aponline layout, or wraps a view already inflated from it, and keeps typed
 * references to a bottom ConstraintLayout, a RecyclerView and three TextViews. Both inflate
 * overloads end in bind, which looks up the five children in order and either returns the
 * immutable holder or throws an exception naming the first missing id. The holder sets nothing on
 * the RecyclerView, so adapter and layout manager are left to the caller.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class FragmentAponlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final RecyclerView rvApOnline;

  @NonNull
  public final TextView tvApAll;

  @NonNull
  public final TextView tvApReboot;

  @NonNull
  public final TextView tvApRestart;

  private FragmentAponlineBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout rlBottom, @NonNull RecyclerView rvApOnline,
      @NonNull TextView tvApAll, @NonNull TextView tvApReboot, @NonNull TextView tvApRestart) {
    this.rootView = rootView;
    this.rlBottom = rlBottom;
    this.rvApOnline = rvApOnline;
    this.tvApAll = tvApAll;
    this.tvApReboot = tvApReboot;
    this.tvApRestart = tvApRestart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAponlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAponlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. Attachment, when asked
    // for, is a separate addView, so bind still receives the layout's own root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_aponline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAponlineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order rl_bottom, rv_ap_online, tv_ap_all, tv_ap_reboot, tv_ap_restart.
    // Each sets id first, so a break leaves the id of the first absent view.
    missingId: {
      id = R.id.rl_bottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_ap_online;
      RecyclerView rvApOnline = ViewBindings.findChildViewById(rootView, id);
      if (rvApOnline == null) {
        break missingId;
      }

      id = R.id.tv_ap_all;
      TextView tvApAll = ViewBindings.findChildViewById(rootView, id);
      if (tvApAll == null) {
        break missingId;
      }

      id = R.id.tv_ap_reboot;
      TextView tvApReboot = ViewBindings.findChildViewById(rootView, id);
      if (tvApReboot == null) {
        break missingId;
      }

      id = R.id.tv_ap_restart;
      TextView tvApRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvApRestart == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id error.
      return new FragmentAponlineBinding((LinearLayout) rootView, rlBottom, rvApOnline, tvApAll,
          tvApReboot, tvApRestart);
    }
    // For example, with tv_ap_reboot absent the message ends in <package>:id/tv_ap_reboot, even if
    // tv_ap_restart is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
