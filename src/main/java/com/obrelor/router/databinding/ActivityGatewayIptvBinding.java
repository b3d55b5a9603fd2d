/*
 * Gives typed references to the views of the activity_gateway_iptv layout so that callers can use
 * fields instead of looking views up by id. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up each required view under that root and stops at the first one
 * that is absent. When every lookup succeeds, bind passes all the references to the private
 * constructor. The instance only stores these references, holds no other state, and never
 * reassigns them after construction.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityGatewayIptvBinding implements ViewBinding {
  /**
   * This is the top-level view of the layout, kept private and exposed only through getRoot. bind
   * casts the view it receives to this type, so the layout's root must be a ConstraintLayout or a
   * subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both action buttons are AppCompatButton. The view that carries each id in the layout must be
   * that class or a subclass, otherwise the typed assignment in bind throws ClassCastException.
   * The same rule applies to every typed field below.
   */
  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final AppCompatButton buttonSecondary;

  /**
   * The cards, like almost every container here, are LinearLayoutCompat. layoutPorts is the one
   * exception and is a plain LinearLayout. Changing a container's class in the layout must be
   * mirrored in its field type.
   */
  @NonNull
  public final LinearLayoutCompat cardDual;

  @NonNull
  public final LinearLayoutCompat cardSingle;

  @NonNull
  public final LinearLayoutCompat cardVlan;

  /**
   * The dividers are typed as plain View, so any widget class can carry these ids without breaking
   * bind.
   */
  @NonNull
  public final View dividerCompleteVlan;

  @NonNull
  public final View dividerSingleCompleteAp;

  @NonNull
  public final View dividerSingleConfirmAp;

  /**
   * The two editable fields are AppCompatEditText. Any reading or writing of their text by callers
   * goes through these references, because the binding itself touches no content.
   */
  @NonNull
  public final AppCompatEditText editSingleConfirmVlan;

  @NonNull
  public final AppCompatEditText editSingleVlan;

  /**
   * imageNotice and the three imageSingle views are AppCompatImageView, while the five port images
   * are plain ImageView. An AppCompatImageView also fits an ImageView field, but the reverse fails
   * the cast in bind.
   */
  @NonNull
  public final AppCompatImageView imageNotice;

  /**
   * The ports are held as five separate fields rather than an array, so code that updates all of
   * them must name each one in turn.
   */
  @NonNull
  public final ImageView imagePort1;

  @NonNull
  public final ImageView imagePort2;

  @NonNull
  public final ImageView imagePort3;

  @NonNull
  public final ImageView imagePort4;

  @NonNull
  public final ImageView imagePort5;

  @NonNull
  public final AppCompatImageView imageSingleComplete;

  @NonNull
  public final AppCompatImageView imageSingleSettings;

  @NonNull
  public final AppCompatImageView imageSingleWiring;

  /**
   * The containers are only references. Nothing in this class sets visibility, so which of them
   * are shown at a time is decided by code that reads these fields.
   */
  @NonNull
  public final LinearLayoutCompat layoutActions;

  @NonNull
  public final LinearLayoutCompat layoutAuto;

  @NonNull
  public final LinearLayoutCompat layoutAutoAp;

  @NonNull
  public final LinearLayoutCompat layoutComplete;

  @NonNull
  public final LinearLayoutCompat layoutCompleteVlan;

  @NonNull
  public final LinearLayoutCompat layoutConfirm;

  @NonNull
  public final LinearLayoutCompat layoutConfirmSingle;

  @NonNull
  public final LinearLayoutCompat layoutConfirmVlan;

  @NonNull
  public final LinearLayoutCompat layoutNotice;

  @NonNull
  public final LinearLayout layoutPorts;

  @NonNull
  public final LinearLayoutCompat layoutSingleComplete;

  @NonNull
  public final LinearLayoutCompat layoutSingleCompleteAp;

  @NonNull
  public final LinearLayoutCompat layoutSingleConfirmAp;

  @NonNull
  public final LinearLayoutCompat layoutSingleSettings;

  @NonNull
  public final LinearLayoutCompat layoutSingleWiring;

  @NonNull
  public final LinearLayoutCompat layoutStart;

  @NonNull
  public final LinearLayoutCompat layoutTip;

  @NonNull
  public final LinearLayoutCompat layoutType;

  @NonNull
  public final LinearLayoutCompat layoutVlanDetail;

  @NonNull
  public final LinearLayoutCompat layoutVlanStep;

  @NonNull
  public final LinearLayoutCompat layoutWiring;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. bind finds the view
   * with the page_title id and passes it to LayoutSecondTextTitleBinding.bind, so callers reach
   * the title through that binding's own members.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Both are AppCompatToggleButton views. Their state is therefore read and set through the
   * CompoundButton methods isChecked and setChecked, and listeners attach through
   * setOnCheckedChangeListener.
   */
  @NonNull
  public final AppCompatToggleButton switchConfirmVlan;

  @NonNull
  public final AppCompatToggleButton switchVlan;

  /**
   * All the remaining fields are AppCompatTextView labels. Their lookups come last in bind because
   * their ids sort after every other id.
   */
  @NonNull
  public final AppCompatTextView textAutoAp;

  @NonNull
  public final AppCompatTextView textCompleteAp;

  @NonNull
  public final AppCompatTextView textCompleteVlan;

  @NonNull
  public final AppCompatTextView textConfirmAp;

  @NonNull
  public final AppCompatTextView textConfirmType;

  @NonNull
  public final AppCompatTextView textConfirmVlan;

  @NonNull
  public final AppCompatTextView textDualTitle;

  /**
   * textLan1 to textLan5 and textPortTop1 to textPortTop5 repeat once per numbered slot, like the
   * port images, each as its own field.
   */
  @NonNull
  public final AppCompatTextView textLan1;

  @NonNull
  public final AppCompatTextView textLan2;

  @NonNull
  public final AppCompatTextView textLan3;

  @NonNull
  public final AppCompatTextView textLan4;

  @NonNull
  public final AppCompatTextView textLan5;

  @NonNull
  public final AppCompatTextView textNotice;

  @NonNull
  public final AppCompatTextView textPortTop1;

  @NonNull
  public final AppCompatTextView textPortTop2;

  @NonNull
  public final AppCompatTextView textPortTop3;

  @NonNull
  public final AppCompatTextView textPortTop4;

  @NonNull
  public final AppCompatTextView textPortTop5;

  @NonNull
  public final AppCompatTextView textSingleCompleteAp;

  @NonNull
  public final AppCompatTextView textSingleCompleteVlan;

  @NonNull
  public final AppCompatTextView textSingleConfirmAp;

  @NonNull
  public final AppCompatTextView textSingleConfirmMethod;

  @NonNull
  public final AppCompatTextView textSingleConfirmType;

  @NonNull
  public final AppCompatTextView textSingleMethod;

  @NonNull
  public final AppCompatTextView textSingleTitle;

  @NonNull
  public final AppCompatTextView textSingleWiringInstruction;

  @NonNull
  public final AppCompatTextView textStep;

  @NonNull
  public final AppCompatTextView textStepTip;

  @NonNull
  public final AppCompatTextView textVlan;

  /**
   * The constructor is private, so bind is the only way to obtain an instance. It performs no
   * checks and relies on bind having rejected every null. Its parameters follow the same order as
   * the lookups, and many share a type. A swapped argument would therefore still compile while
   * wiring a field to the wrong view.
   */
  private ActivityGatewayIptvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPrimary, @NonNull AppCompatButton buttonSecondary,
      @NonNull LinearLayoutCompat cardDual, @NonNull LinearLayoutCompat cardSingle,
      @NonNull LinearLayoutCompat cardVlan, @NonNull View dividerCompleteVlan,
      @NonNull View dividerSingleCompleteAp, @NonNull View dividerSingleConfirmAp,
      @NonNull AppCompatEditText editSingleConfirmVlan, @NonNull AppCompatEditText editSingleVlan,
      @NonNull AppCompatImageView imageNotice, @NonNull ImageView imagePort1,
      @NonNull ImageView imagePort2, @NonNull ImageView imagePort3, @NonNull ImageView imagePort4,
      @NonNull ImageView imagePort5, @NonNull AppCompatImageView imageSingleComplete,
      @NonNull AppCompatImageView imageSingleSettings, @NonNull AppCompatImageView imageSingleWiring,
      @NonNull LinearLayoutCompat layoutActions, @NonNull LinearLayoutCompat layoutAuto,
      @NonNull LinearLayoutCompat layoutAutoAp, @NonNull LinearLayoutCompat layoutComplete,
      @NonNull LinearLayoutCompat layoutCompleteVlan, @NonNull LinearLayoutCompat layoutConfirm,
      @NonNull LinearLayoutCompat layoutConfirmSingle, @NonNull LinearLayoutCompat layoutConfirmVlan,
      @NonNull LinearLayoutCompat layoutNotice, @NonNull LinearLayout layoutPorts,
      @NonNull LinearLayoutCompat layoutSingleComplete, @NonNull LinearLayoutCompat layoutSingleCompleteAp,
      @NonNull LinearLayoutCompat layoutSingleConfirmAp, @NonNull LinearLayoutCompat layoutSingleSettings,
      @NonNull LinearLayoutCompat layoutSingleWiring, @NonNull LinearLayoutCompat layoutStart,
      @NonNull LinearLayoutCompat layoutTip, @NonNull LinearLayoutCompat layoutType,
      @NonNull LinearLayoutCompat layoutVlanDetail, @NonNull LinearLayoutCompat layoutVlanStep,
      @NonNull LinearLayoutCompat layoutWiring, @NonNull LayoutSecondTextTitleBinding pageTitle,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatToggleButton switchConfirmVlan,
      @NonNull AppCompatToggleButton switchVlan, @NonNull AppCompatTextView textAutoAp,
      @NonNull AppCompatTextView textCompleteAp, @NonNull AppCompatTextView textCompleteVlan,
      @NonNull AppCompatTextView textConfirmAp, @NonNull AppCompatTextView textConfirmType,
      @NonNull AppCompatTextView textConfirmVlan, @NonNull AppCompatTextView textDualTitle,
      @NonNull AppCompatTextView textLan1, @NonNull AppCompatTextView textLan2,
      @NonNull AppCompatTextView textLan3, @NonNull AppCompatTextView textLan4,
      @NonNull AppCompatTextView textLan5, @NonNull AppCompatTextView textNotice,
      @NonNull AppCompatTextView textPortTop1, @NonNull AppCompatTextView textPortTop2,
      @NonNull AppCompatTextView textPortTop3, @NonNull AppCompatTextView textPortTop4,
      @NonNull AppCompatTextView textPortTop5, @NonNull AppCompatTextView textSingleCompleteAp,
      @NonNull AppCompatTextView textSingleCompleteVlan, @NonNull AppCompatTextView textSingleConfirmAp,
      @NonNull AppCompatTextView textSingleConfirmMethod, @NonNull AppCompatTextView textSingleConfirmType,
      @NonNull AppCompatTextView textSingleMethod, @NonNull AppCompatTextView textSingleTitle,
      @NonNull AppCompatTextView textSingleWiringInstruction, @NonNull AppCompatTextView textStep,
      @NonNull AppCompatTextView textStepTip, @NonNull AppCompatTextView textVlan) {
    // Each assignment copies one argument into the field of the same name. The order of
    // assignments has no effect, since nothing reads the fields during construction.
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.cardDual = cardDual;
    this.cardSingle = cardSingle;
    this.cardVlan = cardVlan;
    this.dividerCompleteVlan = dividerCompleteVlan;
    this.dividerSingleCompleteAp = dividerSingleCompleteAp;
    this.dividerSingleConfirmAp = dividerSingleConfirmAp;
    this.editSingleConfirmVlan = editSingleConfirmVlan;
    this.editSingleVlan = editSingleVlan;
    this.imageNotice = imageNotice;
    this.imagePort1 = imagePort1;
    this.imagePort2 = imagePort2;
    this.imagePort3 = imagePort3;
    this.imagePort4 = imagePort4;
    this.imagePort5 = imagePort5;
    this.imageSingleComplete = imageSingleComplete;
    this.imageSingleSettings = imageSingleSettings;
    this.imageSingleWiring = imageSingleWiring;
    this.layoutActions = layoutActions;
    this.layoutAuto = layoutAuto;
    this.layoutAutoAp = layoutAutoAp;
    this.layoutComplete = layoutComplete;
    this.layoutCompleteVlan = layoutCompleteVlan;
    this.layoutConfirm = layoutConfirm;
    this.layoutConfirmSingle = layoutConfirmSingle;
    this.layoutConfirmVlan = layoutConfirmVlan;
    this.layoutNotice = layoutNotice;
    this.layoutPorts = layoutPorts;
    this.layoutSingleComplete = layoutSingleComplete;
    this.layoutSingleCompleteAp = layoutSingleCompleteAp;
    this.layoutSingleConfirmAp = layoutSingleConfirmAp;
    this.layoutSingleSettings = layoutSingleSettings;
    this.layoutSingleWiring = layoutSingleWiring;
    this.layoutStart = layoutStart;
    this.layoutTip = layoutTip;
    this.layoutType = layoutType;
    this.layoutVlanDetail = layoutVlanDetail;
    this.layoutVlanStep = layoutVlanStep;
    this.layoutWiring = layoutWiring;
    // pageTitle receives the nested binding built in bind, not the raw view found for page_title.
    this.pageTitle = pageTitle;
    this.scrollContent = scrollContent;
    this.switchConfirmVlan = switchConfirmVlan;
    this.switchVlan = switchVlan;
    this.textAutoAp = textAutoAp;
    this.textCompleteAp = textCompleteAp;
    this.textCompleteVlan = textCompleteVlan;
    this.textConfirmAp = textConfirmAp;
    this.textConfirmType = textConfirmType;
    this.textConfirmVlan = textConfirmVlan;
    this.textDualTitle = textDualTitle;
    this.textLan1 = textLan1;
    this.textLan2 = textLan2;
    this.textLan3 = textLan3;
    this.textLan4 = textLan4;
    this.textLan5 = textLan5;
    this.textNotice = textNotice;
    this.textPortTop1 = textPortTop1;
    this.textPortTop2 = textPortTop2;
    this.textPortTop3 = textPortTop3;
    this.textPortTop4 = textPortTop4;
    this.textPortTop5 = textPortTop5;
    this.textSingleCompleteAp = textSingleCompleteAp;
    this.textSingleCompleteVlan = textSingleCompleteVlan;
    this.textSingleConfirmAp = textSingleConfirmAp;
    this.textSingleConfirmMethod = textSingleConfirmMethod;
    this.textSingleConfirmType = textSingleConfirmType;
    this.textSingleMethod = textSingleMethod;
    this.textSingleTitle = textSingleTitle;
    this.textSingleWiringInstruction = textSingleWiringInstruction;
    this.textStep = textStep;
    this.textStepTip = textStepTip;
    this.textVlan = textVlan;
  }

  /**
   * Returns the same ConstraintLayout that bind received, as the ViewBinding interface requires.
   * This is the view a caller attaches to a parent or sets as screen content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A shorthand for the three-argument overload with no parent and no attaching. Without a parent,
   * the layout_ attributes on the root produce no layout parameters, and the caller must attach
   * the root itself, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityGatewayIptvBinding inflate(@NonNull LayoutInflater inflater) {
    // Because false is passed, the branch that calls addView on the parent is skipped, so the null
    // parent is never used.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because when it is true the root is added to parent directly.
   */
  @NonNull
  public static ActivityGatewayIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but false is always given here. This lets the inflater build layout
    // parameters for the root from parent. It also makes inflate return the layout's own root
    // instead of parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_gateway_iptv, parent, false);
    // Attaching is done by hand after inflation, with the layout parameters already built. addView
    // runs before bind, so if bind then throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, never parent, so the lookups search only the inflated
    // hierarchy.
    return bind(root);
  }

  /**
   * Builds the binding for a view already inflated from this layout, or for any hierarchy whose
   * root is a ConstraintLayout and that holds every required id with a matching widget class. An
   * absent id ends in NullPointerException. A view of the wrong class, or a root that is not a
   * ConstraintLayout, ends in ClassCastException.
   */
  @NonNull
  public static ActivityGatewayIptvBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block label and the String variable after the block share the name missingId. Java keeps
    // labels and variables in separate namespaces, so the two names do not clash.
    missingId: {
      // Lookups run in alphabetical order of the id names, from button_primary to text_vlan, and
      // this fixes which absence is reported. For example, if both layout_tip and card_vlan are
      // absent, card_vlan is checked earlier and is the one named.
      id = R.id.button_primary;
      // The declared type of each local decides the cast applied to the generic result of the
      // lookup. A view with this id that is not an AppCompatButton therefore throws
      // ClassCastException here, instead of reaching the missing-view message.
      AppCompatButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      AppCompatButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.card_dual;
      LinearLayoutCompat cardDual = ViewBindings.findChildViewById(rootView, id);
      if (cardDual == null) {
        break missingId;
      }

      id = R.id.card_single;
      LinearLayoutCompat cardSingle = ViewBindings.findChildViewById(rootView, id);
      if (cardSingle == null) {
        break missingId;
      }

      id = R.id.card_vlan;
      LinearLayoutCompat cardVlan = ViewBindings.findChildViewById(rootView, id);
      if (cardVlan == null) {
        break missingId;
      }

      id = R.id.divider_complete_vlan;
      // The dividers are requested as plain View, so no cast can fail for them and only their
      // absence is checked.
      View dividerCompleteVlan = ViewBindings.findChildViewById(rootView, id);
      if (dividerCompleteVlan == null) {
        break missingId;
      }

      id = R.id.divider_single_complete_ap;
      View dividerSingleCompleteAp = ViewBindings.findChildViewById(rootView, id);
      if (dividerSingleCompleteAp == null) {
        break missingId;
      }

      id = R.id.divider_single_confirm_ap;
      View dividerSingleConfirmAp = ViewBindings.findChildViewById(rootView, id);
      if (dividerSingleConfirmAp == null) {
        break missingId;
      }

      id = R.id.edit_single_confirm_vlan;
      // The lookups only find views. No text, listener or state is read or set on any of them
      // here.
      AppCompatEditText editSingleConfirmVlan = ViewBindings.findChildViewById(rootView, id);
      if (editSingleConfirmVlan == null) {
        break missingId;
      }

      id = R.id.edit_single_vlan;
      AppCompatEditText editSingleVlan = ViewBindings.findChildViewById(rootView, id);
      if (editSingleVlan == null) {
        break missingId;
      }

      id = R.id.image_notice;
      AppCompatImageView imageNotice = ViewBindings.findChildViewById(rootView, id);
      if (imageNotice == null) {
        break missingId;
      }

      id = R.id.image_port_1;
      // The port images are requested as ImageView, so an AppCompatImageView or any other
      // ImageView subclass placed under these ids also passes.
      ImageView imagePort1 = ViewBindings.findChildViewById(rootView, id);
      if (imagePort1 == null) {
        break missingId;
      }

      id = R.id.image_port_2;
      ImageView imagePort2 = ViewBindings.findChildViewById(rootView, id);
      if (imagePort2 == null) {
        break missingId;
      }

      id = R.id.image_port_3;
      ImageView imagePort3 = ViewBindings.findChildViewById(rootView, id);
      if (imagePort3 == null) {
        break missingId;
      }

      id = R.id.image_port_4;
      ImageView imagePort4 = ViewBindings.findChildViewById(rootView, id);
      if (imagePort4 == null) {
        break missingId;
      }

      id = R.id.image_port_5;
      ImageView imagePort5 = ViewBindings.findChildViewById(rootView, id);
      if (imagePort5 == null) {
        break missingId;
      }

      id = R.id.image_single_complete;
      AppCompatImageView imageSingleComplete = ViewBindings.findChildViewById(rootView, id);
      if (imageSingleComplete == null) {
        break missingId;
      }

      id = R.id.image_single_settings;
      AppCompatImageView imageSingleSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageSingleSettings == null) {
        break missingId;
      }

      id = R.id.image_single_wiring;
      AppCompatImageView imageSingleWiring = ViewBindings.findChildViewById(rootView, id);
      if (imageSingleWiring == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayoutCompat layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_auto;
      LinearLayoutCompat layoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuto == null) {
        break missingId;
      }

      id = R.id.layout_auto_ap;
      LinearLayoutCompat layoutAutoAp = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoAp == null) {
        break missingId;
      }

      id = R.id.layout_complete;
      LinearLayoutCompat layoutComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplete == null) {
        break missingId;
      }

      id = R.id.layout_complete_vlan;
      LinearLayoutCompat layoutCompleteVlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteVlan == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayoutCompat layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_confirm_single;
      LinearLayoutCompat layoutConfirmSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmSingle == null) {
        break missingId;
      }

      id = R.id.layout_confirm_vlan;
      LinearLayoutCompat layoutConfirmVlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmVlan == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayoutCompat layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_ports;
      // layoutPorts is the one container requested as plain LinearLayout. A LinearLayoutCompat
      // under this id would throw ClassCastException, because LinearLayoutCompat extends ViewGroup
      // and not LinearLayout.
      LinearLayout layoutPorts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPorts == null) {
        break missingId;
      }

      id = R.id.layout_single_complete;
      LinearLayoutCompat layoutSingleComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleComplete == null) {
        break missingId;
      }

      id = R.id.layout_single_complete_ap;
      LinearLayoutCompat layoutSingleCompleteAp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleCompleteAp == null) {
        break missingId;
      }

      id = R.id.layout_single_confirm_ap;
      LinearLayoutCompat layoutSingleConfirmAp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleConfirmAp == null) {
        break missingId;
      }

      id = R.id.layout_single_settings;
      LinearLayoutCompat layoutSingleSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleSettings == null) {
        break missingId;
      }

      id = R.id.layout_single_wiring;
      LinearLayoutCompat layoutSingleWiring = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleWiring == null) {
        break missingId;
      }

      id = R.id.layout_start;
      LinearLayoutCompat layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayoutCompat layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayoutCompat layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.layout_vlan_detail;
      LinearLayoutCompat layoutVlanDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutVlanDetail == null) {
        break missingId;
      }

      id = R.id.layout_vlan_step;
      LinearLayoutCompat layoutVlanStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutVlanStep == null) {
        break missingId;
      }

      id = R.id.layout_wiring;
      LinearLayoutCompat layoutWiring = ViewBindings.findChildViewById(rootView, id);
      if (layoutWiring == null) {
        break missingId;
      }

      id = R.id.page_title;
      // page_title is fetched as plain View because it is handed straight to the nested binding
      // rather than stored.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested bind runs only after the null check passes. Nothing here catches its
      // exceptions, so any failure inside it leaves this method unchanged and no binding is
      // returned.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.switch_confirm_vlan;
      // The toggles are requested as AppCompatToggleButton. A SwitchCompat or other CompoundButton
      // under these ids fails the cast, because SwitchCompat is not a subclass of it.
      AppCompatToggleButton switchConfirmVlan = ViewBindings.findChildViewById(rootView, id);
      if (switchConfirmVlan == null) {
        break missingId;
      }

      id = R.id.switch_vlan;
      AppCompatToggleButton switchVlan = ViewBindings.findChildViewById(rootView, id);
      if (switchVlan == null) {
        break missingId;
      }

      id = R.id.text_auto_ap;
      // Each text view is required. An id present in only some resource variants of the layout,
      // such as a landscape one, would make bind fail whenever another variant is inflated.
      AppCompatTextView textAutoAp = ViewBindings.findChildViewById(rootView, id);
      if (textAutoAp == null) {
        break missingId;
      }

      id = R.id.text_complete_ap;
      AppCompatTextView textCompleteAp = ViewBindings.findChildViewById(rootView, id);
      if (textCompleteAp == null) {
        break missingId;
      }

      id = R.id.text_complete_vlan;
      AppCompatTextView textCompleteVlan = ViewBindings.findChildViewById(rootView, id);
      if (textCompleteVlan == null) {
        break missingId;
      }

      id = R.id.text_confirm_ap;
      AppCompatTextView textConfirmAp = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmAp == null) {
        break missingId;
      }

      id = R.id.text_confirm_type;
      AppCompatTextView textConfirmType = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmType == null) {
        break missingId;
      }

      id = R.id.text_confirm_vlan;
      AppCompatTextView textConfirmVlan = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmVlan == null) {
        break missingId;
      }

      id = R.id.text_dual_title;
      AppCompatTextView textDualTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDualTitle == null) {
        break missingId;
      }

      id = R.id.text_lan_1;
      AppCompatTextView textLan1 = ViewBindings.findChildViewById(rootView, id);
      if (textLan1 == null) {
        break missingId;
      }

      id = R.id.text_lan_2;
      AppCompatTextView textLan2 = ViewBindings.findChildViewById(rootView, id);
      if (textLan2 == null) {
        break missingId;
      }

      id = R.id.text_lan_3;
      AppCompatTextView textLan3 = ViewBindings.findChildViewById(rootView, id);
      if (textLan3 == null) {
        break missingId;
      }

      id = R.id.text_lan_4;
      AppCompatTextView textLan4 = ViewBindings.findChildViewById(rootView, id);
      if (textLan4 == null) {
        break missingId;
      }

      id = R.id.text_lan_5;
      AppCompatTextView textLan5 = ViewBindings.findChildViewById(rootView, id);
      if (textLan5 == null) {
        break missingId;
      }

      id = R.id.text_notice;
      AppCompatTextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.text_port_top_1;
      AppCompatTextView textPortTop1 = ViewBindings.findChildViewById(rootView, id);
      if (textPortTop1 == null) {
        break missingId;
      }

      id = R.id.text_port_top_2;
      AppCompatTextView textPortTop2 = ViewBindings.findChildViewById(rootView, id);
      if (textPortTop2 == null) {
        break missingId;
      }

      id = R.id.text_port_top_3;
      AppCompatTextView textPortTop3 = ViewBindings.findChildViewById(rootView, id);
      if (textPortTop3 == null) {
        break missingId;
      }

      id = R.id.text_port_top_4;
      AppCompatTextView textPortTop4 = ViewBindings.findChildViewById(rootView, id);
      if (textPortTop4 == null) {
        break missingId;
      }

      id = R.id.text_port_top_5;
      AppCompatTextView textPortTop5 = ViewBindings.findChildViewById(rootView, id);
      if (textPortTop5 == null) {
        break missingId;
      }

      id = R.id.text_single_complete_ap;
      AppCompatTextView textSingleCompleteAp = ViewBindings.findChildViewById(rootView, id);
      if (textSingleCompleteAp == null) {
        break missingId;
      }

      id = R.id.text_single_complete_vlan;
      AppCompatTextView textSingleCompleteVlan = ViewBindings.findChildViewById(rootView, id);
      if (textSingleCompleteVlan == null) {
        break missingId;
      }

      id = R.id.text_single_confirm_ap;
      AppCompatTextView textSingleConfirmAp = ViewBindings.findChildViewById(rootView, id);
      if (textSingleConfirmAp == null) {
        break missingId;
      }

      id = R.id.text_single_confirm_method;
      AppCompatTextView textSingleConfirmMethod = ViewBindings.findChildViewById(rootView, id);
      if (textSingleConfirmMethod == null) {
        break missingId;
      }

      id = R.id.text_single_confirm_type;
      AppCompatTextView textSingleConfirmType = ViewBindings.findChildViewById(rootView, id);
      if (textSingleConfirmType == null) {
        break missingId;
      }

      id = R.id.text_single_method;
      AppCompatTextView textSingleMethod = ViewBindings.findChildViewById(rootView, id);
      if (textSingleMethod == null) {
        break missingId;
      }

      id = R.id.text_single_title;
      AppCompatTextView textSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSingleTitle == null) {
        break missingId;
      }

      id = R.id.text_single_wiring_instruction;
      AppCompatTextView textSingleWiringInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textSingleWiringInstruction == null) {
        break missingId;
      }

      id = R.id.text_step;
      AppCompatTextView textStep = ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
        break missingId;
      }

      id = R.id.text_step_tip;
      AppCompatTextView textStepTip = ViewBindings.findChildViewById(rootView, id);
      if (textStepTip == null) {
        break missingId;
      }

      id = R.id.text_vlan;
      AppCompatTextView textVlan = ViewBindings.findChildViewById(rootView, id);
      if (textVlan == null) {
        break missingId;
      }

      // Every local is non-null at this point. The root is cast to ConstraintLayout only now,
      // after all lookups, so a root of the wrong class shows up as ClassCastException only when
      // no view is missing.
      return new ActivityGatewayIptvBinding((ConstraintLayout) rootView, buttonPrimary,
          buttonSecondary, cardDual, cardSingle, cardVlan, dividerCompleteVlan,
          dividerSingleCompleteAp, dividerSingleConfirmAp, editSingleConfirmVlan, editSingleVlan,
          imageNotice, imagePort1, imagePort2, imagePort3, imagePort4, imagePort5,
          imageSingleComplete, imageSingleSettings, imageSingleWiring, layoutActions, layoutAuto,
          layoutAutoAp, layoutComplete, layoutCompleteVlan, layoutConfirm, layoutConfirmSingle,
          layoutConfirmVlan, layoutNotice, layoutPorts, layoutSingleComplete, layoutSingleCompleteAp,
          layoutSingleConfirmAp, layoutSingleSettings, layoutSingleWiring, layoutStart, layoutTip,
          layoutType, layoutVlanDetail, layoutVlanStep, layoutWiring, binding_pageTitle,
          scrollContent, switchConfirmVlan, switchVlan, textAutoAp, textCompleteAp, textCompleteVlan,
          textConfirmAp, textConfirmType, textConfirmVlan, textDualTitle, textLan1, textLan2, textLan3,
          textLan4, textLan5, textNotice, textPortTop1, textPortTop2, textPortTop3, textPortTop4,
          textPortTop5, textSingleCompleteAp, textSingleCompleteVlan, textSingleConfirmAp,
          textSingleConfirmMethod, textSingleConfirmType, textSingleMethod, textSingleTitle,
          textSingleWiringInstruction, textStep, textStepTip, textVlan);
    }
    // Control reaches here only through a break, so id still holds the first id whose lookup
    // returned null. The message names that resource in package:type/entry form, for example
    // "com.obrelor.router:id/button_primary" when the primary button is absent. Because the checks
    // run in a fixed order, only the earliest missing view is reported, even if several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException carrying the resource name. Code that must
    // tolerate a missing view has to catch this type, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
