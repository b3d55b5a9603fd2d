/*
 * Binds the fragment_tools_boxs_new layout to typed, final view references so callers reach its
 * views without findViewById. Both inflate methods end in bind, and bind can also be handed a tree
 * that was inflated elsewhere. bind looks up each required ID in a fixed order and binds the
 * included header through its own binding class. It builds the instance only after every lookup
 * succeeds, so a constructed binding never holds a null field. The root stays private and is
 * reached through getRoot.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.MyGridView;

public final class FragmentToolsBoxsNewBinding implements ViewBinding {
  /**
   * The top view that bind receives, cast to LinearLayout, so the layout's outermost element must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a view but the binding of the included header layout, built from the view found under
   * R.id.header; the header's own views are reached through this object.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final RelativeLayout idBottomView;

  @NonNull
  public final TextView idRouterSetting;

  @NonNull
  public final ScrollView idTollboxSrco;

  @NonNull
  public final TextView idToolBoxMoreText;

  @NonNull
  public final LinearLayout idToolboxAll;

  /**
   * 智能应用
   */
  @NonNull
  public final MyGridView idToolboxIntelligentApplication;

  @NonNull
  public final ImageView idToolboxMoreIcon;

  @NonNull
  public final LinearLayout idToolboxMoveView;

  @NonNull
  public final MyGridView idToolboxRouterSettingMoreItem;

  @NonNull
  public final MyGridView idToolboxRouterSettingOneItem;

  @NonNull
  public final LinearLayout idToolsBoxMoreAction;

  @NonNull
  public final View idTopLine;

  @NonNull
  public final AppCompatImageView ivSettingWeb;

  @NonNull
  public final ConstraintLayout layoutMoreFunctionHelp;

  @NonNull
  public final TextView textSmartApp;

  @NonNull
  public final AppCompatTextView tvMoreFunctionHelp;

  @NonNull
  public final View viewClick;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentToolsBoxsNewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderSaveBinding header, @NonNull RelativeLayout idBottomView,
      @NonNull TextView idRouterSetting, @NonNull ScrollView idTollboxSrco,
      @NonNull TextView idToolBoxMoreText, @NonNull LinearLayout idToolboxAll,
      @NonNull MyGridView idToolboxIntelligentApplication, @NonNull ImageView idToolboxMoreIcon,
      @NonNull LinearLayout idToolboxMoveView, @NonNull MyGridView idToolboxRouterSettingMoreItem,
      @NonNull MyGridView idToolboxRouterSettingOneItem,
      @NonNull LinearLayout idToolsBoxMoreAction, @NonNull View idTopLine,
      @NonNull AppCompatImageView ivSettingWeb,
      @NonNull ConstraintLayout layoutMoreFunctionHelp, @NonNull TextView textSmartApp,
      @NonNull AppCompatTextView tvMoreFunctionHelp, @NonNull View viewClick) {
    this.rootView = rootView;
    this.header = header;
    this.idBottomView = idBottomView;
    this.idRouterSetting = idRouterSetting;
    this.idTollboxSrco = idTollboxSrco;
    this.idToolBoxMoreText = idToolBoxMoreText;
    this.idToolboxAll = idToolboxAll;
    this.idToolboxIntelligentApplication = idToolboxIntelligentApplication;
    this.idToolboxMoreIcon = idToolboxMoreIcon;
    this.idToolboxMoveView = idToolboxMoveView;
    this.idToolboxRouterSettingMoreItem = idToolboxRouterSettingMoreItem;
    this.idToolboxRouterSettingOneItem = idToolboxRouterSettingOneItem;
    this.idToolsBoxMoreAction = idToolsBoxMoreAction;
    this.idTopLine = idTopLine;
    this.ivSettingWeb = ivSettingWeb;
    this.layoutMoreFunctionHelp = layoutMoreFunctionHelp;
    this.textSmartApp = textSmartApp;
    this.tvMoreFunctionHelp = tvMoreFunctionHelp;
    this.viewClick = viewClick;
  }

  /**
   * Returns the exact view given to bind; when inflate attached it, this is the child added to the
   * parent, not the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's layout_ attributes are not
   * resolved against any container; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentToolsBoxsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBoxsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes become LayoutParams of the parent's type, but
    // never attaches here: with attachToRoot true the inflater returns the parent instead of the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_tools_boxs_new, parent, false);
    // Attaching by hand after inflation keeps root as the layout's own top view; when
    // attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Fails with the missing-ID exception below if the layout resource lacks any required view.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout and that holds every required ID below it; each
   * lookup searches under rootView, not rootView itself. The method either returns a fully
   * populated binding or throws, and it never returns null.
   */
  @NonNull
  public static FragmentToolsBoxsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any failed lookup breaks out to the shared error path after it. At that point
    // id still holds the ID that failed, so one throw can name the exact view.
    missingId: {
      // Checks run in this order and stop at the first gap; if both header and view_click were
      // missing, only header would be reported.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding's own bind runs here and can throw for views missing inside the
      // included layout, even though the header view itself was found.
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.id_bottom_view;
      RelativeLayout idBottomView = ViewBindings.findChildViewById(rootView, id);
      if (idBottomView == null) {
        break missingId;
      }

      id = R.id.id_router_setting;
      TextView idRouterSetting = ViewBindings.findChildViewById(rootView, id);
      if (idRouterSetting == null) {
        break missingId;
      }

      id = R.id.id_tollbox_srco;
      ScrollView idTollboxSrco = ViewBindings.findChildViewById(rootView, id);
      if (idTollboxSrco == null) {
        break missingId;
      }

      id = R.id.id_tool_box_more_text;
      TextView idToolBoxMoreText = ViewBindings.findChildViewById(rootView, id);
      if (idToolBoxMoreText == null) {
        break missingId;
      }

      id = R.id.id_toolbox_all;
      LinearLayout idToolboxAll = ViewBindings.findChildViewById(rootView, id);
      if (idToolboxAll == null) {
        break missingId;
      }

      id = R.id.id_toolbox_intelligent_application;
      MyGridView idToolboxIntelligentApplication = ViewBindings.findChildViewById(rootView, id);
      if (idToolboxIntelligentApplication == null) {
        break missingId;
      }

      id = R.id.id_toolbox_more_icon;
      ImageView idToolboxMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (idToolboxMoreIcon == null) {
        break missingId;
      }

      id = R.id.id_toolbox_move_view;
      LinearLayout idToolboxMoveView = ViewBindings.findChildViewById(rootView, id);
      if (idToolboxMoveView == null) {
        break missingId;
      }

      id = R.id.id_toolbox_router_setting_more_item;
      MyGridView idToolboxRouterSettingMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (idToolboxRouterSettingMoreItem == null) {
        break missingId;
      }

      id = R.id.id_toolbox_router_setting_one_item;
      MyGridView idToolboxRouterSettingOneItem = ViewBindings.findChildViewById(rootView, id);
      if (idToolboxRouterSettingOneItem == null) {
        break missingId;
      }

      id = R.id.id_tools_box_more_action;
      LinearLayout idToolsBoxMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (idToolsBoxMoreAction == null) {
        break missingId;
      }

      id = R.id.id_top_line;
      View idTopLine = ViewBindings.findChildViewById(rootView, id);
      if (idTopLine == null) {
        break missingId;
      }

      id = R.id.iv_setting_web;
      AppCompatImageView ivSettingWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingWeb == null) {
        break missingId;
      }

      id = R.id.layout_more_function_help;
      ConstraintLayout layoutMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreFunctionHelp == null) {
        break missingId;
      }

      id = R.id.text_smart_app;
      TextView textSmartApp = ViewBindings.findChildViewById(rootView, id);
      if (textSmartApp == null) {
        break missingId;
      }

      id = R.id.tv_more_function_help;
      AppCompatTextView tvMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFunctionHelp == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. If the root is not a LinearLayout, this
      // cast throws ClassCastException rather than the missing-ID error.
      return new FragmentToolsBoxsNewBinding((LinearLayout) rootView, binding_header, idBottomView,
          idRouterSetting, idTollboxSrco, idToolBoxMoreText, idToolboxAll,
          idToolboxIntelligentApplication, idToolboxMoreIcon, idToolboxMoveView,
          idToolboxRouterSettingMoreItem, idToolboxRouterSettingOneItem, idToolsBoxMoreAction,
          idTopLine, ivSettingWeb, layoutMoreFunctionHelp, textSmartApp, tvMoreFunctionHelp,
          viewClick);
    }
    // Turns the failed int ID into its resource name, of the form package:id/entry, so the message
    // names the view as it is written in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name, rather than leaving a null field that would fail
    // later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
