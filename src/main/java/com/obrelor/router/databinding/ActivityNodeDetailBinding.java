/*
 * Holds typed references to the views of the node detail screen so an activity can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or hands an already inflated root to bind directly. bind
 * looks up thirteen views below the root in a fixed order and wraps the included title block in
 * its own binding. Only then does it build the instance, and the first absent view aborts with a
 * NullPointerException naming it. All fields are final and set once, so the references stay tied
 * to the root they were found in.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_node_detail.xml.
 */
public final class ActivityNodeDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot so callers get it with its
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatImageView imageLed;

  @NonNull
  public final LinearLayoutCompat layoutLed;

  @NonNull
  public final LinearLayout layoutNodeRemove;

  @NonNull
  public final LinearLayout layoutReboot;

  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final StateLayout listState;

  @NonNull
  public final RecyclerView listTerminal;

  /**
   * Binding of the included title block rather than a plain view, so its inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textDeviceStatus;

  @NonNull
  public final AppCompatTextView textLed;

  @NonNull
  public final AppCompatTextView textPrimaryLabel;

  @NonNull
  public final AppCompatTextView textTerminalNum;

  /**
   * Private so an instance only comes from bind, which passes only views it actually found; the
   * constructor itself does no checking.
   */
  private ActivityNodeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull AppCompatImageView imageLed,
      @NonNull LinearLayoutCompat layoutLed, @NonNull LinearLayout layoutNodeRemove,
      @NonNull LinearLayout layoutReboot, @NonNull PageRefreshLayout layoutState,
      @NonNull StateLayout listState, @NonNull RecyclerView listTerminal,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textDeviceStatus,
      @NonNull AppCompatTextView textLed, @NonNull AppCompatTextView textPrimaryLabel,
      @NonNull AppCompatTextView textTerminalNum) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imageLed = imageLed;
    this.layoutLed = layoutLed;
    this.layoutNodeRemove = layoutNodeRemove;
    this.layoutReboot = layoutReboot;
    this.layoutState = layoutState;
    this.listState = listState;
    this.listTerminal = listTerminal;
    this.pageTitle = pageTitle;
    this.textDeviceStatus = textDeviceStatus;
    this.textLed = textLed;
    this.textPrimaryLabel = textPrimaryLabel;
    this.textTerminalNum = textTerminalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached, which suits setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater build layout params for parent
    // without attaching, leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_node_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a failed lookup it still holds that ID, which
    // the error message below reports.
    int id;
    // Each break leaves this labeled block at the first missing view and skips the constructor
    // call, so later lookups are never attempted and the order here decides which ID is reported
    // when several are absent.
    missingId: {
      id = R.id.image_icon;
      // findChildViewById searches the views below rootView and returns null when no view with
      // this ID exists there.
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_led;
      AppCompatImageView imageLed = ViewBindings.findChildViewById(rootView, id);
      if (imageLed == null) {
        break missingId;
      }

      id = R.id.layout_led;
      LinearLayoutCompat layoutLed = ViewBindings.findChildViewById(rootView, id);
      if (layoutLed == null) {
        break missingId;
      }

      id = R.id.layout_node_remove;
      LinearLayout layoutNodeRemove = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodeRemove == null) {
        break missingId;
      }

      id = R.id.layout_reboot;
      LinearLayout layoutReboot = ViewBindings.findChildViewById(rootView, id);
      if (layoutReboot == null) {
        break missingId;
      }

      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_state;
      StateLayout listState = ViewBindings.findChildViewById(rootView, id);
      if (listState == null) {
        break missingId;
      }

      id = R.id.list_terminal;
      RecyclerView listTerminal = ViewBindings.findChildViewById(rootView, id);
      if (listTerminal == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Found as a plain View because it is the root of an included layout; it is then handed to
      // that layout's own bind to build the nested binding.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_device_status;
      AppCompatTextView textDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceStatus == null) {
        break missingId;
      }

      id = R.id.text_led;
      AppCompatTextView textLed = ViewBindings.findChildViewById(rootView, id);
      if (textLed == null) {
        break missingId;
      }

      id = R.id.text_primary_label;
      AppCompatTextView textPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.text_terminal_num;
      AppCompatTextView textTerminalNum = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalNum == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; it runs only after all thirteen
      // lookups succeeded.
      return new ActivityNodeDetailBinding((LinearLayout) rootView, imageIcon, imageLed, layoutLed,
          layoutNodeRemove, layoutReboot, layoutState, listState, listTerminal, binding_pageTitle,
          textDeviceStatus, textLed, textPrimaryLabel, textTerminalNum);
    }
    // Example: if image_icon is found but image_led is not, id still equals R.id.image_led here,
    // so the message ends with the fully qualified name of that entry, in the form
    // package:id/image_led.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
