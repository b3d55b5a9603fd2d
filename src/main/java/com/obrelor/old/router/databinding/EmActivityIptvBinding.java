/*
 * Connects the views of the em_activity_iptv layout to typed fields: the save button, the custom
 * VLAN input, the two toggle switches, the WAN and VLAN port rows, a tip, and the included toolbar
 * as a nested binding. Both inflate overloads end in bind. Bind resolves all fourteen children
 * before constructing the object, so a built instance holds no null views and a missing child
 * aborts with an exception.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Instances come only from bind through the private constructor, and every field is final once the
 * object is built.
 */
public final class EmActivityIptvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etCustomVlan;

  @NonNull
  public final LinearLayout extLayout;

  /**
   * A nested binding for an included layout, resolved through its own bind rather than by a direct
   * field lookup.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final LinearLayout iptvLayout;

  @NonNull
  public final ToggleButton iptvSwitch;

  @NonNull
  public final ImageView ivNextVlan;

  @NonNull
  public final ToggleButton stbSwitch;

  @NonNull
  public final TextView tvIptvTip;

  @NonNull
  public final TextView tvVlanPort;

  @NonNull
  public final TextView tvWan;

  @NonNull
  public final LinearLayout vlanPortLayout;

  @NonNull
  public final LinearLayout wanLayout;

  @NonNull
  public final LinearLayout wanSetLayout;

  /**
   * The arguments are positional. iptvSwitch and stbSwitch share a type, as do the five
   * LinearLayouts and the three TextViews, so a reordered call still compiles but crosses the
   * fields.
   */
  private EmActivityIptvBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etCustomVlan, @NonNull LinearLayout extLayout,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull LinearLayout iptvLayout,
      @NonNull ToggleButton iptvSwitch, @NonNull ImageView ivNextVlan,
      @NonNull ToggleButton stbSwitch, @NonNull TextView tvIptvTip, @NonNull TextView tvVlanPort,
      @NonNull TextView tvWan, @NonNull LinearLayout vlanPortLayout,
      @NonNull LinearLayout wanLayout, @NonNull LinearLayout wanSetLayout) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCustomVlan = etCustomVlan;
    this.extLayout = extLayout;
    this.header = header;
    this.iptvLayout = iptvLayout;
    this.iptvSwitch = iptvSwitch;
    this.ivNextVlan = ivNextVlan;
    this.stbSwitch = stbSwitch;
    this.tvIptvTip = tvIptvTip;
    this.tvVlanPort = tvVlanPort;
    this.tvWan = tvWan;
    this.vlanPortLayout = vlanPortLayout;
    this.wanLayout = wanLayout;
    this.wanSetLayout = wanSetLayout;
  }

  /**
   * Hands back the LinearLayout that bind received, typed narrower than the interface's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller places getRoot() in the screen
   * itself.
   */
  @NonNull
  public static EmActivityIptvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the tree here. Parent, when given, only supplies layout params,
   * and it must be non-null if attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static EmActivityIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_iptv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any tree that already holds these ids. The cast in the final step requires the root
   * to be a LinearLayout.
   */
  @NonNull
  public static EmActivityIptvBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the failed lookup. For
    // example, with tv_wan absent, the ten earlier checks pass and the message names tv_wan.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_custom_vlan;
      EditText etCustomVlan = ViewBindings.findChildViewById(rootView, id);
      if (etCustomVlan == null) {
        break missingId;
      }

      id = R.id.ext_layout;
      LinearLayout extLayout = ViewBindings.findChildViewById(rootView, id);
      if (extLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only reached once header is known to be non-null, so the nested bind always gets a real
      // view.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iptv_layout;
      LinearLayout iptvLayout = ViewBindings.findChildViewById(rootView, id);
      if (iptvLayout == null) {
        break missingId;
      }

      id = R.id.iptv_switch;
      ToggleButton iptvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iptvSwitch == null) {
        break missingId;
      }

      id = R.id.iv_next_vlan;
      ImageView ivNextVlan = ViewBindings.findChildViewById(rootView, id);
      if (ivNextVlan == null) {
        break missingId;
      }

      id = R.id.stb_switch;
      ToggleButton stbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_iptv_tip;
      TextView tvIptvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIptvTip == null) {
        break missingId;
      }

      id = R.id.tv_vlan_port;
      TextView tvVlanPort = ViewBindings.findChildViewById(rootView, id);
      if (tvVlanPort == null) {
        break missingId;
      }

      id = R.id.tv_wan;
      TextView tvWan = ViewBindings.findChildViewById(rootView, id);
      if (tvWan == null) {
        break missingId;
      }

      id = R.id.vlan_port_layout;
      LinearLayout vlanPortLayout = ViewBindings.findChildViewById(rootView, id);
      if (vlanPortLayout == null) {
        break missingId;
      }

      id = R.id.wan_layout;
      LinearLayout wanLayout = ViewBindings.findChildViewById(rootView, id);
      if (wanLayout == null) {
        break missingId;
      }

      id = R.id.wan_set_layout;
      LinearLayout wanSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (wanSetLayout == null) {
        break missingId;
      }

      // Reached only after every lookup has passed. A root that is not a LinearLayout fails with a
      // ClassCastException at this cast.
      return new EmActivityIptvBinding((LinearLayout) rootView, btnSave, etCustomVlan, extLayout,
          binding_header, iptvLayout, iptvSwitch, ivNextVlan, stbSwitch, tvIptvTip, tvVlanPort,
          tvWan, vlanPortLayout, wanLayout, wanSetLayout);
    }
    // Turns the stored integer id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
