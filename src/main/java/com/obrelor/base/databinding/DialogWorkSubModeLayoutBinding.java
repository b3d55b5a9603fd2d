/*
 * Gives typed access to the LinearLayoutCompat root and 31 descendant views of the
 * dialog_work_sub_mode_layout resource: one button, six image views, six ConstraintLayouts,
 * thirteen text views and five plain views. Both inflate overloads create the view tree and pass
 * its root to bind. bind looks each child up by ID in a fixed order and builds the binding only if
 * every lookup succeeds. The first absent ID stops the lookups and is reported as a
 * NullPointerException naming that resource, and a root of another type fails the cast with
 * ClassCastException. All fields are final and set once in the private constructor.
 */
package com.obrelor.base.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

public final class DialogWorkSubModeLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayoutCompat, which is also the type bind casts the
   * inflated root to.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Like every public view field here, this is non-null once bind returns, because bind throws
   * rather than build a binding with a missing view.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * First of six AppCompatImageView fields found by the image_* IDs; if a view with one of those
   * IDs has another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageMesh;

  @NonNull
  public final AppCompatImageView imageRouter;

  @NonNull
  public final AppCompatImageView imageSubNode;

  @NonNull
  public final AppCompatImageView imageWired;

  @NonNull
  public final AppCompatImageView imageWireless;

  @NonNull
  public final AppCompatImageView imageWisp;

  /**
   * First of six ConstraintLayout fields; they are looked up like any other child, so they can sit
   * at any depth beneath the root, not only directly under it.
   */
  @NonNull
  public final ConstraintLayout layoutMesh;

  @NonNull
  public final ConstraintLayout layoutRouter;

  @NonNull
  public final ConstraintLayout layoutSubNode;

  @NonNull
  public final ConstraintLayout layoutWired;

  @NonNull
  public final ConstraintLayout layoutWireless;

  @NonNull
  public final ConstraintLayout layoutWisp;

  /**
   * The only text view outside the six title/content pairs that follow.
   */
  @NonNull
  public final AppCompatTextView textDialogTitle;

  /**
   * Text fields come in title/content pairs, one pair for each of the names used by the image and
   * layout fields: mesh, router, sub node, wired, wireless and wisp.
   */
  @NonNull
  public final AppCompatTextView textMeshContent;

  @NonNull
  public final AppCompatTextView textMeshTitle;

  @NonNull
  public final AppCompatTextView textRouterContent;

  @NonNull
  public final AppCompatTextView textRouterTitle;

  @NonNull
  public final AppCompatTextView textSubNodeContent;

  @NonNull
  public final AppCompatTextView textSubNodeTitle;

  @NonNull
  public final AppCompatTextView textWiredContent;

  @NonNull
  public final AppCompatTextView textWiredTitle;

  @NonNull
  public final AppCompatTextView textWirelessContent;

  @NonNull
  public final AppCompatTextView textWirelessTitle;

  @NonNull
  public final AppCompatTextView textWispContent;

  @NonNull
  public final AppCompatTextView textWispTitle;

  /**
   * Five fields typed as plain View, so any view class with these IDs is accepted; mesh is the one
   * name with no divider field.
   */
  @NonNull
  public final View viewDividerRouter;

  @NonNull
  public final View viewDividerSubNode;

  @NonNull
  public final View viewDividerWired;

  @NonNull
  public final View viewDividerWireless;

  @NonNull
  public final View viewDividerWisp;

  /**
   * Parameter order matches the order in which bind finds the views; because the constructor is
   * private, callers get an instance through bind or inflate.
   */
  private DialogWorkSubModeLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatImageView imageMesh,
      @NonNull AppCompatImageView imageRouter, @NonNull AppCompatImageView imageSubNode,
      @NonNull AppCompatImageView imageWired, @NonNull AppCompatImageView imageWireless,
      @NonNull AppCompatImageView imageWisp, @NonNull ConstraintLayout layoutMesh,
      @NonNull ConstraintLayout layoutRouter, @NonNull ConstraintLayout layoutSubNode,
      @NonNull ConstraintLayout layoutWired, @NonNull ConstraintLayout layoutWireless,
      @NonNull ConstraintLayout layoutWisp, @NonNull AppCompatTextView textDialogTitle,
      @NonNull AppCompatTextView textMeshContent, @NonNull AppCompatTextView textMeshTitle,
      @NonNull AppCompatTextView textRouterContent, @NonNull AppCompatTextView textRouterTitle,
      @NonNull AppCompatTextView textSubNodeContent, @NonNull AppCompatTextView textSubNodeTitle,
      @NonNull AppCompatTextView textWiredContent, @NonNull AppCompatTextView textWiredTitle,
      @NonNull AppCompatTextView textWirelessContent, @NonNull AppCompatTextView textWirelessTitle,
      @NonNull AppCompatTextView textWispContent, @NonNull AppCompatTextView textWispTitle,
      @NonNull View viewDividerRouter, @NonNull View viewDividerSubNode,
      @NonNull View viewDividerWired, @NonNull View viewDividerWireless,
      @NonNull View viewDividerWisp) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imageMesh = imageMesh;
    this.imageRouter = imageRouter;
    this.imageSubNode = imageSubNode;
    this.imageWired = imageWired;
    this.imageWireless = imageWireless;
    this.imageWisp = imageWisp;
    this.layoutMesh = layoutMesh;
    this.layoutRouter = layoutRouter;
    this.layoutSubNode = layoutSubNode;
    this.layoutWired = layoutWired;
    this.layoutWireless = layoutWireless;
    this.layoutWisp = layoutWisp;
    this.textDialogTitle = textDialogTitle;
    this.textMeshContent = textMeshContent;
    this.textMeshTitle = textMeshTitle;
    this.textRouterContent = textRouterContent;
    this.textRouterTitle = textRouterTitle;
    this.textSubNodeContent = textSubNodeContent;
    this.textSubNodeTitle = textSubNodeTitle;
    this.textWiredContent = textWiredContent;
    this.textWiredTitle = textWiredTitle;
    this.textWirelessContent = textWirelessContent;
    this.textWirelessTitle = textWirelessTitle;
    this.textWispContent = textWispContent;
    this.textWispTitle = textWispTitle;
    this.viewDividerRouter = viewDividerRouter;
    this.viewDividerSubNode = viewDividerSubNode;
    this.viewDividerWired = viewDividerWired;
    this.viewDividerWireless = viewDividerWireless;
    this.viewDividerWisp = viewDividerWisp;
  }

  /**
   * The covariant return type lets callers use the root as LinearLayoutCompat without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkSubModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached; with a null parent, the root's layout params from the resource are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkSubModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root instead of parent, which bind needs; a
    // given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_work_sub_mode_layout, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkSubModeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block; id keeps the value it was last given,
    // which is the ID that was not found.
    missingId: {
      // Lookups run in ID-name order, starting with the button, so when several views are missing
      // the error reports the earliest one in this sequence.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.image_mesh;
      AppCompatImageView imageMesh = ViewBindings.findChildViewById(rootView, id);
      if (imageMesh == null) {
        break missingId;
      }

      id = R.id.image_router;
      AppCompatImageView imageRouter = ViewBindings.findChildViewById(rootView, id);
      if (imageRouter == null) {
        break missingId;
      }

      id = R.id.image_sub_node;
      AppCompatImageView imageSubNode = ViewBindings.findChildViewById(rootView, id);
      if (imageSubNode == null) {
        break missingId;
      }

      id = R.id.image_wired;
      AppCompatImageView imageWired = ViewBindings.findChildViewById(rootView, id);
      if (imageWired == null) {
        break missingId;
      }

      id = R.id.image_wireless;
      AppCompatImageView imageWireless = ViewBindings.findChildViewById(rootView, id);
      if (imageWireless == null) {
        break missingId;
      }

      id = R.id.image_wisp;
      AppCompatImageView imageWisp = ViewBindings.findChildViewById(rootView, id);
      if (imageWisp == null) {
        break missingId;
      }

      id = R.id.layout_mesh;
      ConstraintLayout layoutMesh = ViewBindings.findChildViewById(rootView, id);
      if (layoutMesh == null) {
        break missingId;
      }

      id = R.id.layout_router;
      ConstraintLayout layoutRouter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRouter == null) {
        break missingId;
      }

      id = R.id.layout_sub_node;
      ConstraintLayout layoutSubNode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubNode == null) {
        break missingId;
      }

      id = R.id.layout_wired;
      ConstraintLayout layoutWired = ViewBindings.findChildViewById(rootView, id);
      if (layoutWired == null) {
        break missingId;
      }

      id = R.id.layout_wireless;
      ConstraintLayout layoutWireless = ViewBindings.findChildViewById(rootView, id);
      if (layoutWireless == null) {
        break missingId;
      }

      id = R.id.layout_wisp;
      ConstraintLayout layoutWisp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWisp == null) {
        break missingId;
      }

      // Thirteen text lookups follow; each reassigns id before searching, which keeps the error
      // message pointing at the right view.
      id = R.id.text_dialog_title;
      AppCompatTextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      id = R.id.text_mesh_content;
      AppCompatTextView textMeshContent = ViewBindings.findChildViewById(rootView, id);
      if (textMeshContent == null) {
        break missingId;
      }

      id = R.id.text_mesh_title;
      AppCompatTextView textMeshTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMeshTitle == null) {
        break missingId;
      }

      id = R.id.text_router_content;
      AppCompatTextView textRouterContent = ViewBindings.findChildViewById(rootView, id);
      if (textRouterContent == null) {
        break missingId;
      }

      id = R.id.text_router_title;
      AppCompatTextView textRouterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRouterTitle == null) {
        break missingId;
      }

      id = R.id.text_sub_node_content;
      AppCompatTextView textSubNodeContent = ViewBindings.findChildViewById(rootView, id);
      if (textSubNodeContent == null) {
        break missingId;
      }

      id = R.id.text_sub_node_title;
      AppCompatTextView textSubNodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubNodeTitle == null) {
        break missingId;
      }

      id = R.id.text_wired_content;
      AppCompatTextView textWiredContent = ViewBindings.findChildViewById(rootView, id);
      if (textWiredContent == null) {
        break missingId;
      }

      id = R.id.text_wired_title;
      AppCompatTextView textWiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWiredTitle == null) {
        break missingId;
      }

      id = R.id.text_wireless_content;
      AppCompatTextView textWirelessContent = ViewBindings.findChildViewById(rootView, id);
      if (textWirelessContent == null) {
        break missingId;
      }

      id = R.id.text_wireless_title;
      AppCompatTextView textWirelessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWirelessTitle == null) {
        break missingId;
      }

      id = R.id.text_wisp_content;
      AppCompatTextView textWispContent = ViewBindings.findChildViewById(rootView, id);
      if (textWispContent == null) {
        break missingId;
      }

      id = R.id.text_wisp_title;
      AppCompatTextView textWispTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWispTitle == null) {
        break missingId;
      }

      // The dividers come last, so reaching this point means all 26 earlier lookups succeeded.
      id = R.id.view_divider_router;
      View viewDividerRouter = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerRouter == null) {
        break missingId;
      }

      id = R.id.view_divider_sub_node;
      View viewDividerSubNode = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerSubNode == null) {
        break missingId;
      }

      id = R.id.view_divider_wired;
      View viewDividerWired = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerWired == null) {
        break missingId;
      }

      id = R.id.view_divider_wireless;
      View viewDividerWireless = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerWireless == null) {
        break missingId;
      }

      // Example: if only view_divider_wisp is missing, all 30 earlier lookups succeed, the break
      // leaves id as R.id.view_divider_wisp, and the message names it.
      id = R.id.view_divider_wisp;
      View viewDividerWisp = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerWisp == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException, not as the missing-view error.
      return new DialogWorkSubModeLayoutBinding((LinearLayoutCompat) rootView, btnCancel, imageMesh,
          imageRouter, imageSubNode, imageWired, imageWireless, imageWisp, layoutMesh, layoutRouter,
          layoutSubNode, layoutWired, layoutWireless, layoutWisp, textDialogTitle, textMeshContent,
          textMeshTitle, textRouterContent, textRouterTitle, textSubNodeContent, textSubNodeTitle,
          textWiredContent, textWiredTitle, textWirelessContent, textWirelessTitle, textWispContent,
          textWispTitle, viewDividerRouter, viewDividerSubNode, viewDividerWired, viewDividerWireless,
          viewDividerWisp);
    }
    // Turns the numeric ID into its full resource name so the message is readable; this point is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
