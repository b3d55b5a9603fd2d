/*
 * Binds a screen under a LinearLayout root for adding an entry by typed input or by choosing from
 * a list. It holds two buttons, two CleanableEditText fields, an included toolbar, two
 * LinearLayout sections, a RecyclerView and two DividerLineTips. The inflate overloads inflate the
 * layout and call bind, which resolves the ten children in field order. bind builds the binding
 * only when every child, including those the toolbar's own bind requires, is found, and otherwise
 * throws naming the first missing ID.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

/**
 * Binding for res/layout/em_activity_black_add.xml.
 */
public final class EmActivityBlackAddBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the passed view to LinearLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnSelectAdd;

  /**
   * etInputMac and etInputName share a type, so their IDs and argument positions are all that keep
   * the two fields apart.
   */
  @NonNull
  public final CleanableEditText etInputMac;

  @NonNull
  public final CleanableEditText etInputName;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * inputMacLayout and selectMacLayout are separate LinearLayouts; bind requires both to exist,
   * whichever one a caller shows.
   */
  @NonNull
  public final LinearLayout inputMacLayout;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvChooseDev;

  @NonNull
  public final LinearLayout selectMacLayout;

  @NonNull
  public final DividerLineTips tipsMac;

  @NonNull
  public final DividerLineTips tipsName;

  /**
   * The parameter order matches the call in bind. The same-typed pairs, the two Buttons, two
   * CleanableEditTexts, two LinearLayouts and two DividerLineTips, would compile if swapped but
   * would wire the wrong views.
   */
  private EmActivityBlackAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnSelectAdd, @NonNull CleanableEditText etInputMac,
      @NonNull CleanableEditText etInputName, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull LinearLayout inputMacLayout,
      @NonNull RecyclerView rvChooseDev, @NonNull LinearLayout selectMacLayout,
      @NonNull DividerLineTips tipsMac, @NonNull DividerLineTips tipsName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSelectAdd = btnSelectAdd;
    this.etInputMac = etInputMac;
    this.etInputName = etInputName;
    this.header = header;
    this.inputMacLayout = inputMacLayout;
    this.rvChooseDev = rvChooseDev;
    this.selectMacLayout = selectMacLayout;
    this.tipsMac = tipsMac;
    this.tipsName = tipsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityBlackAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityBlackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_black_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityBlackAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup saves its ID first, so a break leaves id naming the view that failed. For
    // example, if btn_add and btn_select_add resolve but et_input_mac does not, id is
    // R.id.et_input_mac.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_select_add;
      Button btnSelectAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAdd == null) {
        break missingId;
      }

      id = R.id.et_input_mac;
      CleanableEditText etInputMac = ViewBindings.findChildViewById(rootView, id);
      if (etInputMac == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      CleanableEditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      // The include is fetched as a plain View and then typed by
      // EmCustomToolbarLayoutBinding.bind. A view missing inside the include throws from that
      // nested call with the inner ID.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.input_mac_layout;
      LinearLayout inputMacLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputMacLayout == null) {
        break missingId;
      }

      id = R.id.rv_choose_dev;
      RecyclerView rvChooseDev = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseDev == null) {
        break missingId;
      }

      id = R.id.select_mac_layout;
      LinearLayout selectMacLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMacLayout == null) {
        break missingId;
      }

      id = R.id.tips_mac;
      DividerLineTips tipsMac = ViewBindings.findChildViewById(rootView, id);
      if (tipsMac == null) {
        break missingId;
      }

      id = R.id.tips_name;
      DividerLineTips tipsName = ViewBindings.findChildViewById(rootView, id);
      if (tipsName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; a different root type
      // fails this cast with ClassCastException.
      return new EmActivityBlackAddBinding((LinearLayout) rootView, btnAdd, btnSelectAdd,
          etInputMac, etInputName, binding_header, inputMacLayout, rvChooseDev,
          selectMacLayout, tipsMac, tipsName);
    }
    // Only a break reaches here; getResourceName turns the saved int into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
