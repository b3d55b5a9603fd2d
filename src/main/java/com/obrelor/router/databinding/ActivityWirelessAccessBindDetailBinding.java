/*
 * Gives typed access to the views of the activity_wireless_access_bind_detail layout, whose root
 * is a LinearLayoutCompat. Callers obtain an instance through either inflate overload or by
 * passing an existing root to bind. bind resolves sixteen child ids one after another, stops at
 * the first one missing, and only then constructs the binding. The included title is wrapped in a
 * LayoutSecondTextTitleBinding. The two RecyclerView fields are only stored here; no adapter or
 * layout manager is set on them.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityWirelessAccessBindDetailBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. Its type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout devLayout;

  @NonNull
  public final AppCompatImageView imageDevice;

  /**
   * In this layout layout_bottom is a LinearLayoutCompat. The same id name can resolve to a
   * different widget type in another layout's binding, because each binding fixes the type for its
   * own layout.
   */
  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final ConstraintLayout layoutRouter;

  @NonNull
  public final ConstraintLayout layoutWireless;

  /**
   * Only the reference is held; setting an adapter and a layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView listRouter;

  @NonNull
  public final RecyclerView listWireless;

  /**
   * A binding for the included title layout, so its inner views are reached through this field
   * rather than through rootView.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textDeviceMac;

  @NonNull
  public final AppCompatTextView textDeviceName;

  @NonNull
  public final AppCompatTextView textLabelPrimary;

  @NonNull
  public final AppCompatTextView tvMoreRouter;

  @NonNull
  public final AppCompatTextView tvSelectRouter;

  @NonNull
  public final AppCompatTextView tvSelectWireless;

  /**
   * Private so that only bind creates instances, after every view has been found. The parameter
   * order must match the argument order in bind, because several neighbouring parameters share a
   * type and a swap would still compile.
   */
  private ActivityWirelessAccessBindDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnSave,
      @NonNull ConstraintLayout devLayout, @NonNull AppCompatImageView imageDevice,
      @NonNull LinearLayoutCompat layoutBottom, @NonNull ConstraintLayout layoutRouter,
      @NonNull ConstraintLayout layoutWireless, @NonNull RecyclerView listRouter,
      @NonNull RecyclerView listWireless, @NonNull LayoutSecondTextTitleBinding pageTitle,
      @NonNull AppCompatTextView textDeviceMac, @NonNull AppCompatTextView textDeviceName,
      @NonNull AppCompatTextView textLabelPrimary, @NonNull AppCompatTextView tvMoreRouter,
      @NonNull AppCompatTextView tvSelectRouter, @NonNull AppCompatTextView tvSelectWireless) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.devLayout = devLayout;
    this.imageDevice = imageDevice;
    this.layoutBottom = layoutBottom;
    this.layoutRouter = layoutRouter;
    this.layoutWireless = layoutWireless;
    this.listRouter = listRouter;
    this.listWireless = listWireless;
    this.pageTitle = pageTitle;
    this.textDeviceMac = textDeviceMac;
    this.textDeviceName = textDeviceName;
    this.textLabelPrimary = textLabelPrimary;
    this.tvMoreRouter = tvMoreRouter;
    this.tvSelectRouter = tvSelectRouter;
    this.tvSelectWireless = tvSelectWireless;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirelessAccessBindDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root is neither attached nor
    // given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWirelessAccessBindDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false so the layout's own root is returned for bind even when a
    // parent is given. The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_wireless_access_bind_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirelessAccessBindDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_delete;
      // Each lookup searches the descendants of rootView, not the root itself. A null result
      // breaks out with id set to the view that failed.
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dev_layout;
      ConstraintLayout devLayout = ViewBindings.findChildViewById(rootView, id);
      if (devLayout == null) {
        break missingId;
      }

      id = R.id.image_device;
      AppCompatImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // The declared type must match the widget in the layout, since findChildViewById returns it
      // through an unchecked generic cast.
      LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_router;
      ConstraintLayout layoutRouter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRouter == null) {
        break missingId;
      }

      id = R.id.layout_wireless;
      ConstraintLayout layoutWireless = ViewBindings.findChildViewById(rootView, id);
      if (layoutWireless == null) {
        break missingId;
      }

      id = R.id.list_router;
      RecyclerView listRouter = ViewBindings.findChildViewById(rootView, id);
      if (listRouter == null) {
        break missingId;
      }

      id = R.id.list_wireless;
      RecyclerView listWireless = ViewBindings.findChildViewById(rootView, id);
      if (listWireless == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Null-checked as a plain View before being bound, so a missing include is reported under
      // page_title rather than inside the title binding.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_device_mac;
      AppCompatTextView textDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceMac == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      AppCompatTextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_label_primary;
      AppCompatTextView textLabelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPrimary == null) {
        break missingId;
      }

      id = R.id.tv_more_router;
      AppCompatTextView tvMoreRouter = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRouter == null) {
        break missingId;
      }

      id = R.id.tv_select_router;
      AppCompatTextView tvSelectRouter = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRouter == null) {
        break missingId;
      }

      id = R.id.tv_select_wireless;
      AppCompatTextView tvSelectWireless = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWireless == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayoutCompat; any other type throws
      // ClassCastException after all lookups have passed.
      return new ActivityWirelessAccessBindDetailBinding((LinearLayoutCompat) rootView, btnDelete,
          btnSave, devLayout, imageDevice, layoutBottom, layoutRouter, layoutWireless, listRouter,
          listWireless, binding_pageTitle, textDeviceMac, textDeviceName, textLabelPrimary,
          tvMoreRouter, tvSelectRouter, tvSelectWireless);
    }
    // Only reachable after a break. id then holds the first missing view's id, which
    // getResourceName turns into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
