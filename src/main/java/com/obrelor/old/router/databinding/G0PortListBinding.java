/*
 * Binds the g0_port_list layout: a nested header binding, a button, a ScrollView and a ListView.
 * inflate creates the view tree, and bind resolves the four ids alphabetically. bind returns a
 * binding only when all four are present; otherwise it throws with the resource name of the first
 * missing id. Both the ScrollView and the ListView are required, so the layout must contain both.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/g0_port_list.xml.
 */
public final class G0PortListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final Button meshPortAddRuleBtn;

  @NonNull
  public final ScrollView meshPortNoruleWrap;

  @NonNull
  public final ListView meshPortRuleList;

  private G0PortListBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull Button meshPortAddRuleBtn,
      @NonNull ScrollView meshPortNoruleWrap, @NonNull ListView meshPortRuleList) {
    this.rootView = rootView;
    this.header = header;
    this.meshPortAddRuleBtn = meshPortAddRuleBtn;
    this.meshPortNoruleWrap = meshPortNoruleWrap;
    this.meshPortRuleList = meshPortRuleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0PortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0PortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives parent-based layout parameters while keeping
    // the inflated layout as the returned view. addView then attaches it if asked.
    View root = inflater.inflate(R.layout.g0_port_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0PortListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it identifies the missing view, for
    // example mesh_port_norule_wrap if that lookup returned null.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.mesh_port_add_rule_btn;
      Button meshPortAddRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (meshPortAddRuleBtn == null) {
        break missingId;
      }

      id = R.id.mesh_port_norule_wrap;
      // A view of another type at this id fails here with ClassCastException, since the generic
      // lookup's result is cast on assignment. It does not produce the missing-view exception.
      ScrollView meshPortNoruleWrap = ViewBindings.findChildViewById(rootView, id);
      if (meshPortNoruleWrap == null) {
        break missingId;
      }

      id = R.id.mesh_port_rule_list;
      ListView meshPortRuleList = ViewBindings.findChildViewById(rootView, id);
      if (meshPortRuleList == null) {
        break missingId;
      }

      return new G0PortListBinding((LinearLayout) rootView, binding_header,
          meshPortAddRuleBtn, meshPortNoruleWrap, meshPortRuleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
