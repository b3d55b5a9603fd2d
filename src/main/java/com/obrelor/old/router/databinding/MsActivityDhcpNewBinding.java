/*
 * Gives typed access to a screen built around a LinearLayout root: a TextView, a nested toolbar
 * binding, two layout containers, a ToggleButton and four WheelView instances. The layout is
 * inflated by inflate and validated by bind, which resolves nine child IDs in the order the fields
 * are declared. The first ID that resolves to null ends the search and produces a
 * NullPointerException carrying that ID's resource name, so a returned instance always has every
 * field set.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;

/**
 * Binding for res/layout/ms_activity_dhcp_new.xml.
 */
public final class MsActivityDhcpNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dhcpConflictIp;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final LinearLayout llDhcp;

  /**
   * The four WheelView fields are separate lookups that this class does not relate to each other;
   * any grouping of them happens in the code that uses the binding.
   */
  @NonNull
  public final WheelView loopWheel1;

  @NonNull
  public final WheelView loopWheel2;

  @NonNull
  public final WheelView loopWheel3;

  @NonNull
  public final WheelView loopWheel4;

  @NonNull
  public final RelativeLayout rlDhcp;

  @NonNull
  public final ToggleButton tbDhcp;

  private MsActivityDhcpNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dhcpConflictIp, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull LinearLayout llDhcp, @NonNull WheelView loopWheel1,
      @NonNull WheelView loopWheel2, @NonNull WheelView loopWheel3, @NonNull WheelView loopWheel4,
      @NonNull RelativeLayout rlDhcp, @NonNull ToggleButton tbDhcp) {
    this.rootView = rootView;
    this.dhcpConflictIp = dhcpConflictIp;
    this.header = header;
    this.llDhcp = llDhcp;
    this.loopWheel1 = loopWheel1;
    this.loopWheel2 = loopWheel2;
    this.loopWheel3 = loopWheel3;
    this.loopWheel4 = loopWheel4;
    this.rlDhcp = rlDhcp;
    this.tbDhcp = tbDhcp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityDhcpNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityDhcpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_activity_dhcp_new, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException, after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityDhcpNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dhcp_conflict_ip;
      TextView dhcpConflictIp = ViewBindings.findChildViewById(rootView, id);
      if (dhcpConflictIp == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.ll_dhcp;
      LinearLayout llDhcp = ViewBindings.findChildViewById(rootView, id);
      if (llDhcp == null) {
        break missingId;
      }

      // Each wheel is checked on its own, so a layout missing only loop_wheel3 reports that ID
      // after the first two wheels were found.
      id = R.id.loop_wheel1;
      WheelView loopWheel1 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel1 == null) {
        break missingId;
      }

      id = R.id.loop_wheel2;
      WheelView loopWheel2 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel2 == null) {
        break missingId;
      }

      id = R.id.loop_wheel3;
      WheelView loopWheel3 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel3 == null) {
        break missingId;
      }

      id = R.id.loop_wheel4;
      WheelView loopWheel4 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel4 == null) {
        break missingId;
      }

      id = R.id.rl_dhcp;
      RelativeLayout rlDhcp = ViewBindings.findChildViewById(rootView, id);
      if (rlDhcp == null) {
        break missingId;
      }

      id = R.id.tb_dhcp;
      ToggleButton tbDhcp = ViewBindings.findChildViewById(rootView, id);
      if (tbDhcp == null) {
        break missingId;
      }

      // All views are found under the same rootView, which is cast to LinearLayout only after
      // every lookup succeeds, so a wrong root type surfaces only for an otherwise complete
      // layout.
      return new MsActivityDhcpNewBinding((LinearLayout) rootView, dhcpConflictIp,
          binding_header, llDhcp, loopWheel1, loopWheel2, loopWheel3, loopWheel4,
          rlDhcp, tbDhcp);
    }
    // id is only ever assigned R.id constants before a break, so the name lookup is always given
    // one of the layout IDs this method searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
