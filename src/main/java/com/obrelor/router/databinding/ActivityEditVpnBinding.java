/*
 * Inflates or wraps the activity_edit_vpn layout and resolves its views by resource id into typed
 * public final fields, so callers reach each widget without their own findViewById calls. Control
 * enters through either inflate overload, which both end in bind, or directly through bind for a
 * hierarchy that already exists. bind looks up the ids in a fixed order and stops at the first one
 * that is absent, reporting it by name. If every id is found, bind passes the views to the private
 * constructor in the same order as the fields. A finished instance only holds references; it never
 * inflates again or tracks later changes to the hierarchy.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.old.router.view.PrefixTextView;
import com.obrelor.router.R;

/**
 * The constructor is private, so an instance can only come from bind, directly or through inflate.
 * That path guarantees that no field is null once construction succeeds.
 */
public final class ActivityEditVpnBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its type is fixed to ConstraintLayout by the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this one is final and set once in the constructor, so a binding
   * keeps pointing at the exact view objects it was built with.
   */
  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final AppCompatTextView btnImport;

  @NonNull
  public final AppCompatTextView btnRefresh;

  /**
   * Several input fields, such as editCertRevokeList, editDnsServer1, editDnsServer2,
   * editHeartbeat, editMtu, editShareKey and editStaticKey, have no PrefixTextView field with a
   * matching name here. Code that pairs edit and text fields by name must not assume a partner
   * exists for each one.
   */
  @NonNull
  public final ClearEditText editAddress;

  @NonNull
  public final ClearEditText editAllowIp;

  @NonNull
  public final ClearEditText editCertAuth;

  @NonNull
  public final ClearEditText editCertRevokeList;

  @NonNull
  public final ClearEditText editClientCredential;

  @NonNull
  public final ClearEditText editClientKey;

  @NonNull
  public final ClearEditText editDesc;

  @NonNull
  public final ClearEditText editDnsServer1;

  @NonNull
  public final ClearEditText editDnsServer2;

  @NonNull
  public final ClearEditText editEndpointAddress;

  @NonNull
  public final ClearEditText editEndpointPort;

  @NonNull
  public final ClearEditText editFilePrivate;

  @NonNull
  public final ClearEditText editFilePublic;

  @NonNull
  public final ClearEditText editHeartbeat;

  @NonNull
  public final ClearEditText editIp;

  @NonNull
  public final ClearEditText editMtu;

  @NonNull
  public final ClearEditText editOpenIp;

  /**
   * editPassword alone is declared as PasswdEditText, and bind assigns the view with id
   * edit_password to that type. Changing that widget's class in the layout means changing this
   * declaration as well.
   */
  @NonNull
  public final PasswdEditText editPassword;

  @NonNull
  public final ClearEditText editPort;

  @NonNull
  public final ClearEditText editShareKey;

  @NonNull
  public final ClearEditText editStaticKey;

  @NonNull
  public final ClearEditText editUsername;

  /**
   * The two copy images are plain image views; any click handling for them has to be attached by
   * whoever holds the binding.
   */
  @NonNull
  public final AppCompatImageView imageCopyPrivate;

  @NonNull
  public final AppCompatImageView imageCopyPublic;

  /**
   * These containers are exposed so that their visibility or contents can be changed as a block.
   * Hiding a ViewGroup also hides everything inside it.
   */
  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutConnect;

  @NonNull
  public final LinearLayoutCompat layoutFile;

  @NonNull
  public final LinearLayoutCompat layoutGuardKey;

  @NonNull
  public final LinearLayoutCompat layoutInterface;

  @NonNull
  public final LinearLayoutCompat layoutOpen;

  /**
   * Not a view but the binding of an included layout, built by LayoutSecondTextTitleBinding.bind
   * inside bind. Reach the title's children through that binding's own fields and its top view
   * through its getRoot.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final PrefixTextView textAddress;

  @NonNull
  public final PrefixTextView textAllowIp;

  @NonNull
  public final PrefixTextView textCertAuth;

  @NonNull
  public final PrefixTextView textClientCredential;

  @NonNull
  public final PrefixTextView textClientKey;

  @NonNull
  public final PrefixTextView textDesc;

  @NonNull
  public final PrefixTextView textEndpointAddress;

  @NonNull
  public final PrefixTextView textEndpointPort;

  @NonNull
  public final PrefixTextView textFilePrivate;

  @NonNull
  public final PrefixTextView textFilePublic;

  @NonNull
  public final PrefixTextView textIp;

  @NonNull
  public final PrefixTextView textOpenIp;

  /**
   * textPassword, textPrivateValue, textPublicValue, textRevokeLabel, textStaticKey and
   * textUsername are AppCompatTextView rather than PrefixTextView. Methods specific to
   * PrefixTextView are therefore not available on them without changing both the layout and these
   * declarations.
   */
  @NonNull
  public final AppCompatTextView textPassword;

  @NonNull
  public final PrefixTextView textPort;

  @NonNull
  public final PrefixTextView textPrivateKey;

  @NonNull
  public final AppCompatTextView textPrivateValue;

  @NonNull
  public final PrefixTextView textPublicKey;

  @NonNull
  public final AppCompatTextView textPublicValue;

  @NonNull
  public final AppCompatTextView textRevokeLabel;

  @NonNull
  public final AppCompatTextView textStaticKey;

  @NonNull
  public final AppCompatTextView textUsername;

  /**
   * Arguments are positional and many share a type, most of all ClearEditText and PrefixTextView.
   * Swapping two of them in bind's call would still compile and silently attach a field to the
   * wrong view. For that reason the field order, this parameter list and the argument list in
   * bind's return must change together.
   */
  private ActivityEditVpnBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnDelete,
      @NonNull AppCompatButton btnDownload, @NonNull AppCompatTextView btnImport,
      @NonNull AppCompatTextView btnRefresh, @NonNull ClearEditText editAddress,
      @NonNull ClearEditText editAllowIp, @NonNull ClearEditText editCertAuth,
      @NonNull ClearEditText editCertRevokeList, @NonNull ClearEditText editClientCredential,
      @NonNull ClearEditText editClientKey, @NonNull ClearEditText editDesc,
      @NonNull ClearEditText editDnsServer1, @NonNull ClearEditText editDnsServer2,
      @NonNull ClearEditText editEndpointAddress, @NonNull ClearEditText editEndpointPort,
      @NonNull ClearEditText editFilePrivate, @NonNull ClearEditText editFilePublic,
      @NonNull ClearEditText editHeartbeat, @NonNull ClearEditText editIp,
      @NonNull ClearEditText editMtu, @NonNull ClearEditText editOpenIp,
      @NonNull PasswdEditText editPassword, @NonNull ClearEditText editPort,
      @NonNull ClearEditText editShareKey, @NonNull ClearEditText editStaticKey,
      @NonNull ClearEditText editUsername, @NonNull AppCompatImageView imageCopyPrivate,
      @NonNull AppCompatImageView imageCopyPublic, @NonNull LinearLayoutCompat layoutBottom,
      @NonNull LinearLayoutCompat layoutConnect, @NonNull LinearLayoutCompat layoutFile,
      @NonNull LinearLayoutCompat layoutGuardKey, @NonNull LinearLayoutCompat layoutInterface,
      @NonNull LinearLayoutCompat layoutOpen, @NonNull LayoutSecondTextTitleBinding pageTitle,
      @NonNull PrefixTextView textAddress, @NonNull PrefixTextView textAllowIp,
      @NonNull PrefixTextView textCertAuth, @NonNull PrefixTextView textClientCredential,
      @NonNull PrefixTextView textClientKey, @NonNull PrefixTextView textDesc,
      @NonNull PrefixTextView textEndpointAddress, @NonNull PrefixTextView textEndpointPort,
      @NonNull PrefixTextView textFilePrivate, @NonNull PrefixTextView textFilePublic,
      @NonNull PrefixTextView textIp, @NonNull PrefixTextView textOpenIp,
      @NonNull AppCompatTextView textPassword, @NonNull PrefixTextView textPort,
      @NonNull PrefixTextView textPrivateKey, @NonNull AppCompatTextView textPrivateValue,
      @NonNull PrefixTextView textPublicKey, @NonNull AppCompatTextView textPublicValue,
      @NonNull AppCompatTextView textRevokeLabel, @NonNull AppCompatTextView textStaticKey,
      @NonNull AppCompatTextView textUsername) {
    // Plain assignments with no checks. Non-null values are ensured earlier by bind's null test on
    // each lookup, not by this constructor.
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnImport = btnImport;
    this.btnRefresh = btnRefresh;
    this.editAddress = editAddress;
    this.editAllowIp = editAllowIp;
    this.editCertAuth = editCertAuth;
    this.editCertRevokeList = editCertRevokeList;
    this.editClientCredential = editClientCredential;
    this.editClientKey = editClientKey;
    this.editDesc = editDesc;
    this.editDnsServer1 = editDnsServer1;
    this.editDnsServer2 = editDnsServer2;
    this.editEndpointAddress = editEndpointAddress;
    this.editEndpointPort = editEndpointPort;
    this.editFilePrivate = editFilePrivate;
    this.editFilePublic = editFilePublic;
    this.editHeartbeat = editHeartbeat;
    this.editIp = editIp;
    this.editMtu = editMtu;
    this.editOpenIp = editOpenIp;
    this.editPassword = editPassword;
    this.editPort = editPort;
    this.editShareKey = editShareKey;
    this.editStaticKey = editStaticKey;
    this.editUsername = editUsername;
    this.imageCopyPrivate = imageCopyPrivate;
    this.imageCopyPublic = imageCopyPublic;
    this.layoutBottom = layoutBottom;
    this.layoutConnect = layoutConnect;
    this.layoutFile = layoutFile;
    this.layoutGuardKey = layoutGuardKey;
    this.layoutInterface = layoutInterface;
    this.layoutOpen = layoutOpen;
    this.pageTitle = pageTitle;
    this.textAddress = textAddress;
    this.textAllowIp = textAllowIp;
    this.textCertAuth = textCertAuth;
    this.textClientCredential = textClientCredential;
    this.textClientKey = textClientKey;
    this.textDesc = textDesc;
    this.textEndpointAddress = textEndpointAddress;
    this.textEndpointPort = textEndpointPort;
    this.textFilePrivate = textFilePrivate;
    this.textFilePublic = textFilePublic;
    this.textIp = textIp;
    this.textOpenIp = textOpenIp;
    this.textPassword = textPassword;
    this.textPort = textPort;
    this.textPrivateKey = textPrivateKey;
    this.textPrivateValue = textPrivateValue;
    this.textPublicKey = textPublicKey;
    this.textPublicValue = textPublicValue;
    this.textRevokeLabel = textRevokeLabel;
    this.textStaticKey = textStaticKey;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on each call; nothing is inflated or looked up again here.
    return rootView;
  }

  /**
   * With a null parent the root is inflated detached. Layout parameters declared on the layout's
   * root element are then not resolved against any parent type until the view is added somewhere.
   */
  @NonNull
  public static ActivityEditVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the three-argument overload never reaches its
    // addView branch from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets LayoutInflater build layout params for
    // the root from the parent's type. It still returns the inflated root itself rather than
    // parent, and that root is what bind needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_edit_vpn, parent, false);
    // Attaching happens only when requested. parent is dereferenced on this path, so a caller
    // passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a lookup fails, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a hierarchy from any source, not only from inflate. It needs rootView to be a
   * ConstraintLayout and each required id to be present beneath it.
   */
  @NonNull
  public static ActivityEditVpnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it with
    // break. Because id is assigned before each lookup, it still holds the id that was not found
    // when the break happens.
    missingId: {
      // ViewBindings.findChildViewById returns null when no view under rootView carries the id.
      // The result type is inferred from the assignment, so a view that has the id but a different
      // class fails here with ClassCastException instead of taking the null branch.
      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Lookups run in the same alphabetical order as the fields. For example, with btn_delete
      // present and btn_download absent, the break leaves id equal to R.id.btn_download, and none
      // of the later lookups run.
      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_import;
      AppCompatTextView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      AppCompatTextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.edit_address;
      ClearEditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_allow_ip;
      ClearEditText editAllowIp = ViewBindings.findChildViewById(rootView, id);
      if (editAllowIp == null) {
        break missingId;
      }

      id = R.id.edit_cert_auth;
      ClearEditText editCertAuth = ViewBindings.findChildViewById(rootView, id);
      if (editCertAuth == null) {
        break missingId;
      }

      id = R.id.edit_cert_revoke_list;
      ClearEditText editCertRevokeList = ViewBindings.findChildViewById(rootView, id);
      if (editCertRevokeList == null) {
        break missingId;
      }

      id = R.id.edit_client_credential;
      ClearEditText editClientCredential = ViewBindings.findChildViewById(rootView, id);
      if (editClientCredential == null) {
        break missingId;
      }

      id = R.id.edit_client_key;
      ClearEditText editClientKey = ViewBindings.findChildViewById(rootView, id);
      if (editClientKey == null) {
        break missingId;
      }

      id = R.id.edit_desc;
      ClearEditText editDesc = ViewBindings.findChildViewById(rootView, id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.edit_dns_server1;
      ClearEditText editDnsServer1 = ViewBindings.findChildViewById(rootView, id);
      if (editDnsServer1 == null) {
        break missingId;
      }

      id = R.id.edit_dns_server2;
      ClearEditText editDnsServer2 = ViewBindings.findChildViewById(rootView, id);
      if (editDnsServer2 == null) {
        break missingId;
      }

      id = R.id.edit_endpoint_address;
      ClearEditText editEndpointAddress = ViewBindings.findChildViewById(rootView, id);
      if (editEndpointAddress == null) {
        break missingId;
      }

      id = R.id.edit_endpoint_port;
      ClearEditText editEndpointPort = ViewBindings.findChildViewById(rootView, id);
      if (editEndpointPort == null) {
        break missingId;
      }

      id = R.id.edit_file_private;
      ClearEditText editFilePrivate = ViewBindings.findChildViewById(rootView, id);
      if (editFilePrivate == null) {
        break missingId;
      }

      id = R.id.edit_file_public;
      ClearEditText editFilePublic = ViewBindings.findChildViewById(rootView, id);
      if (editFilePublic == null) {
        break missingId;
      }

      id = R.id.edit_heartbeat;
      ClearEditText editHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (editHeartbeat == null) {
        break missingId;
      }

      id = R.id.edit_ip;
      ClearEditText editIp = ViewBindings.findChildViewById(rootView, id);
      if (editIp == null) {
        break missingId;
      }

      id = R.id.edit_mtu;
      ClearEditText editMtu = ViewBindings.findChildViewById(rootView, id);
      if (editMtu == null) {
        break missingId;
      }

      id = R.id.edit_open_ip;
      ClearEditText editOpenIp = ViewBindings.findChildViewById(rootView, id);
      if (editOpenIp == null) {
        break missingId;
      }

      // The found view must really be a PasswdEditText; a layout that declares a different class
      // under edit_password fails at this assignment.
      id = R.id.edit_password;
      PasswdEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_port;
      ClearEditText editPort = ViewBindings.findChildViewById(rootView, id);
      if (editPort == null) {
        break missingId;
      }

      id = R.id.edit_share_key;
      ClearEditText editShareKey = ViewBindings.findChildViewById(rootView, id);
      if (editShareKey == null) {
        break missingId;
      }

      id = R.id.edit_static_key;
      ClearEditText editStaticKey = ViewBindings.findChildViewById(rootView, id);
      if (editStaticKey == null) {
        break missingId;
      }

      id = R.id.edit_username;
      ClearEditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      // Image and container lookups follow the same find-then-null-check pattern; each one is
      // required, so removing any of these ids from the layout makes every bind call fail.
      id = R.id.image_copy_private;
      AppCompatImageView imageCopyPrivate = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyPrivate == null) {
        break missingId;
      }

      id = R.id.image_copy_public;
      AppCompatImageView imageCopyPublic = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyPublic == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_connect;
      LinearLayoutCompat layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }

      id = R.id.layout_file;
      LinearLayoutCompat layoutFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layout_guard_key;
      LinearLayoutCompat layoutGuardKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuardKey == null) {
        break missingId;
      }

      id = R.id.layout_interface;
      LinearLayoutCompat layoutInterface = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterface == null) {
        break missingId;
      }

      id = R.id.layout_open;
      LinearLayoutCompat layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.page_title;
      // page_title is fetched as a plain View because it is the top of an included layout. This
      // null check catches the case where the include itself is absent.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so LayoutSecondTextTitleBinding.bind never
      // receives null. Any exception it throws propagates from this call and bypasses the
      // missingId path below.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      // The label lookups that follow use the same pattern; a missing label is as fatal as a
      // missing input.
      id = R.id.text_address;
      PrefixTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_allow_ip;
      PrefixTextView textAllowIp = ViewBindings.findChildViewById(rootView, id);
      if (textAllowIp == null) {
        break missingId;
      }

      id = R.id.text_cert_auth;
      PrefixTextView textCertAuth = ViewBindings.findChildViewById(rootView, id);
      if (textCertAuth == null) {
        break missingId;
      }

      id = R.id.text_client_credential;
      PrefixTextView textClientCredential = ViewBindings.findChildViewById(rootView, id);
      if (textClientCredential == null) {
        break missingId;
      }

      id = R.id.text_client_key;
      PrefixTextView textClientKey = ViewBindings.findChildViewById(rootView, id);
      if (textClientKey == null) {
        break missingId;
      }

      id = R.id.text_desc;
      PrefixTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_endpoint_address;
      PrefixTextView textEndpointAddress = ViewBindings.findChildViewById(rootView, id);
      if (textEndpointAddress == null) {
        break missingId;
      }

      id = R.id.text_endpoint_port;
      PrefixTextView textEndpointPort = ViewBindings.findChildViewById(rootView, id);
      if (textEndpointPort == null) {
        break missingId;
      }

      id = R.id.text_file_private;
      PrefixTextView textFilePrivate = ViewBindings.findChildViewById(rootView, id);
      if (textFilePrivate == null) {
        break missingId;
      }

      id = R.id.text_file_public;
      PrefixTextView textFilePublic = ViewBindings.findChildViewById(rootView, id);
      if (textFilePublic == null) {
        break missingId;
      }

      id = R.id.text_ip;
      PrefixTextView textIp = ViewBindings.findChildViewById(rootView, id);
      if (textIp == null) {
        break missingId;
      }

      id = R.id.text_open_ip;
      PrefixTextView textOpenIp = ViewBindings.findChildViewById(rootView, id);
      if (textOpenIp == null) {
        break missingId;
      }

      // The field is typed as AppCompatTextView, so any view class that assigns to it is accepted
      // here. That includes PrefixTextView only if PrefixTextView extends AppCompatTextView, which
      // this code does not show.
      id = R.id.text_password;
      AppCompatTextView textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_port;
      PrefixTextView textPort = ViewBindings.findChildViewById(rootView, id);
      if (textPort == null) {
        break missingId;
      }

      id = R.id.text_private_key;
      PrefixTextView textPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateKey == null) {
        break missingId;
      }

      id = R.id.text_private_value;
      AppCompatTextView textPrivateValue = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateValue == null) {
        break missingId;
      }

      id = R.id.text_public_key;
      PrefixTextView textPublicKey = ViewBindings.findChildViewById(rootView, id);
      if (textPublicKey == null) {
        break missingId;
      }

      id = R.id.text_public_value;
      AppCompatTextView textPublicValue = ViewBindings.findChildViewById(rootView, id);
      if (textPublicValue == null) {
        break missingId;
      }

      id = R.id.text_revoke_label;
      AppCompatTextView textRevokeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textRevokeLabel == null) {
        break missingId;
      }

      id = R.id.text_static_key;
      AppCompatTextView textStaticKey = ViewBindings.findChildViewById(rootView, id);
      if (textStaticKey == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id resolved, which is what makes the
      // @NonNull on each field hold.
      id = R.id.text_username;
      AppCompatTextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all the child lookups have already passed.
      return new ActivityEditVpnBinding((ConstraintLayout) rootView, btnDelete, btnDownload,
          btnImport, btnRefresh, editAddress, editAllowIp, editCertAuth, editCertRevokeList,
          editClientCredential, editClientKey, editDesc, editDnsServer1, editDnsServer2,
          editEndpointAddress, editEndpointPort, editFilePrivate, editFilePublic, editHeartbeat,
          editIp, editMtu, editOpenIp, editPassword, editPort, editShareKey, editStaticKey,
          editUsername, imageCopyPrivate, imageCopyPublic, layoutBottom, layoutConnect, layoutFile,
          layoutGuardKey, layoutInterface, layoutOpen, binding_pageTitle, textAddress, textAllowIp,
          textCertAuth, textClientCredential, textClientKey, textDesc, textEndpointAddress,
          textEndpointPort, textFilePrivate, textFilePublic, textIp, textOpenIp, textPassword,
          textPort, textPrivateKey, textPrivateValue, textPublicKey, textPublicValue,
          textRevokeLabel, textStaticKey, textUsername);
    }
    // Reached only through a break. getResourceName turns the failed id into the
    // package:type/entry form, so a missing text_username gives a name ending in id/text_username.
    // An id unknown to these resources would make getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance. The
    // message carries the resource name so the missing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
