/*
 * Connects the views of the em_activity_edit_vpn layout to typed, final fields, so callers can
 * read them without doing their own lookups. An instance is created only through bind, which both
 * inflate overloads call after inflating the layout. bind finds each required child by its id and
 * throws at the first one missing; otherwise it passes every view to the private constructor. The
 * toolbar child is wrapped in its own EmCustomToolbarLayoutBinding rather than stored as a view.
 * Nothing changes after construction, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.IPInputView;
import com.obrelor.old.router.view.PrefixTextView;

/**
 * Holds one reference for each required child view, plus the root. Because the constructor is
 * private, the static bind method is the only path that builds one, so every instance has passed
 * all of bind's null checks.
 */
public final class EmActivityEditVpnBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the view it receives to LinearLayout, so a
   * layout whose root is another ViewGroup type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, set once in the constructor from the view that bind found, in
   * this case under id btn_delete. Adding, renaming or retyping a view in the layout means
   * changing the field, the constructor parameter, the lookup in bind and the argument list
   * together.
   */
  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDownload;

  /**
   * Most input fields share the CleanableEditText type. The two IPInputView fields and the one
   * DisplayPasswordEditText field differ, and each declared type must match the class used in the
   * layout or the assignment in bind throws.
   */
  @NonNull
  public final CleanableEditText editAddress;

  @NonNull
  public final CleanableEditText editAllowIp;

  @NonNull
  public final CleanableEditText editCert;

  @NonNull
  public final CleanableEditText editClientKey;

  @NonNull
  public final CleanableEditText editCredential;

  @NonNull
  public final CleanableEditText editDesc;

  /**
   * Typed IPInputView, unlike the CleanableEditText fields around it, as is editDns2.
   */
  @NonNull
  public final IPInputView editDns1;

  @NonNull
  public final IPInputView editDns2;

  @NonNull
  public final CleanableEditText editDomain;

  @NonNull
  public final CleanableEditText editHeart;

  @NonNull
  public final CleanableEditText editListener;

  @NonNull
  public final CleanableEditText editMtu;

  @NonNull
  public final CleanableEditText editOpenDomain;

  /**
   * The only field typed DisplayPasswordEditText; bind looks it up under id edit_passwd.
   */
  @NonNull
  public final DisplayPasswordEditText editPasswd;

  @NonNull
  public final CleanableEditText editPointAddr;

  @NonNull
  public final CleanableEditText editPointPort;

  @NonNull
  public final CleanableEditText editPrivateFile;

  @NonNull
  public final CleanableEditText editPublicFile;

  @NonNull
  public final CleanableEditText editRevoke;

  @NonNull
  public final CleanableEditText editShare;

  @NonNull
  public final CleanableEditText editStatic;

  @NonNull
  public final CleanableEditText editUser;

  /**
   * imageCopyPrivate and imageCopyPublic are the only ImageView fields. bind only checks that they
   * are present and attaches no listeners, so any click handling is left to the caller.
   */
  @NonNull
  public final ImageView imageCopyPrivate;

  @NonNull
  public final ImageView imageCopyPublic;

  /**
   * All container fields are LinearLayout except layoutPrivateKey. bind never checks that a found
   * child view actually sits inside any particular container.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutConnect;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutDomain;

  @NonNull
  public final LinearLayout layoutFile;

  @NonNull
  public final LinearLayout layoutGuardInter;

  @NonNull
  public final LinearLayout layoutOpenVpn;

  @NonNull
  public final LinearLayout layoutPasswd;

  /**
   * The one container typed ConstraintLayout. The view under id layout_private_key must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutPrivateKey;

  @NonNull
  public final LinearLayout layoutUser;

  /**
   * Label fields are split between PrefixTextView and plain TextView, following the view classes
   * used in the layout. Swapping a label's class there means changing its type here and in bind as
   * well.
   */
  @NonNull
  public final PrefixTextView textAddrLabel;

  @NonNull
  public final PrefixTextView textAllowLabel;

  @NonNull
  public final PrefixTextView textCertLabel;

  @NonNull
  public final PrefixTextView textClientKeyLabel;

  @NonNull
  public final PrefixTextView textCredentialLabel;

  @NonNull
  public final PrefixTextView textDescLabel;

  /**
   * Declared as plain TextView, as are textDns2Label, textHeartLabel, textMtuLabel,
   * textRevokeLabel, textShareLabel and textStaticLabel among the label fields.
   */
  @NonNull
  public final TextView textDns1Label;

  @NonNull
  public final TextView textDns2Label;

  @NonNull
  public final PrefixTextView textDomainLabel;

  @NonNull
  public final TextView textHeartLabel;

  @NonNull
  public final PrefixTextView textListenerLabel;

  @NonNull
  public final TextView textMtuLabel;

  @NonNull
  public final PrefixTextView textOpenDomainLabel;

  @NonNull
  public final PrefixTextView textPasswdLabel;

  @NonNull
  public final PrefixTextView textPointAddrLabel;

  @NonNull
  public final PrefixTextView textPointPortLabel;

  /**
   * textPrivate and textPublic are plain TextView fields that sit beside label fields with similar
   * names. Only the ids text_private and text_public link them to the layout.
   */
  @NonNull
  public final TextView textPrivate;

  @NonNull
  public final PrefixTextView textPrivateFileLabel;

  @NonNull
  public final PrefixTextView textPrivateLabel;

  @NonNull
  public final TextView textPublic;

  @NonNull
  public final PrefixTextView textPublicFileLabel;

  @NonNull
  public final PrefixTextView textPublicLabel;

  /**
   * textRefresh and textUpload are TextView fields without the Label suffix, and bind treats them
   * as required views like all the rest.
   */
  @NonNull
  public final TextView textRefresh;

  @NonNull
  public final TextView textRevokeLabel;

  @NonNull
  public final TextView textShareLabel;

  @NonNull
  public final TextView textStaticLabel;

  @NonNull
  public final TextView textUpload;

  @NonNull
  public final PrefixTextView textUserLabel;

  /**
   * Holds the EmCustomToolbarLayoutBinding built from the view under id toolbar, not that view
   * itself.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding toolbar;

  /**
   * Only assigns and checks nothing, relying on bind to have rejected every missing view first.
   * The parameter order must match the argument order at the end of bind. Because many adjacent
   * parameters share a type, swapping two of them would still compile and would quietly cross two
   * fields.
   */
  private EmActivityEditVpnBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDownload,
      @NonNull CleanableEditText editAddress, @NonNull CleanableEditText editAllowIp,
      @NonNull CleanableEditText editCert, @NonNull CleanableEditText editClientKey,
      @NonNull CleanableEditText editCredential, @NonNull CleanableEditText editDesc,
      @NonNull IPInputView editDns1, @NonNull IPInputView editDns2,
      @NonNull CleanableEditText editDomain, @NonNull CleanableEditText editHeart,
      @NonNull CleanableEditText editListener, @NonNull CleanableEditText editMtu,
      @NonNull CleanableEditText editOpenDomain, @NonNull DisplayPasswordEditText editPasswd,
      @NonNull CleanableEditText editPointAddr, @NonNull CleanableEditText editPointPort,
      @NonNull CleanableEditText editPrivateFile, @NonNull CleanableEditText editPublicFile,
      @NonNull CleanableEditText editRevoke, @NonNull CleanableEditText editShare,
      @NonNull CleanableEditText editStatic, @NonNull CleanableEditText editUser,
      @NonNull ImageView imageCopyPrivate, @NonNull ImageView imageCopyPublic,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutConnect,
      @NonNull LinearLayout layoutDesc, @NonNull LinearLayout layoutDomain,
      @NonNull LinearLayout layoutFile, @NonNull LinearLayout layoutGuardInter,
      @NonNull LinearLayout layoutOpenVpn, @NonNull LinearLayout layoutPasswd,
      @NonNull ConstraintLayout layoutPrivateKey, @NonNull LinearLayout layoutUser,
      @NonNull PrefixTextView textAddrLabel, @NonNull PrefixTextView textAllowLabel,
      @NonNull PrefixTextView textCertLabel, @NonNull PrefixTextView textClientKeyLabel,
      @NonNull PrefixTextView textCredentialLabel, @NonNull PrefixTextView textDescLabel,
      @NonNull TextView textDns1Label, @NonNull TextView textDns2Label,
      @NonNull PrefixTextView textDomainLabel, @NonNull TextView textHeartLabel,
      @NonNull PrefixTextView textListenerLabel, @NonNull TextView textMtuLabel,
      @NonNull PrefixTextView textOpenDomainLabel, @NonNull PrefixTextView textPasswdLabel,
      @NonNull PrefixTextView textPointAddrLabel, @NonNull PrefixTextView textPointPortLabel,
      @NonNull TextView textPrivate, @NonNull PrefixTextView textPrivateFileLabel,
      @NonNull PrefixTextView textPrivateLabel, @NonNull TextView textPublic,
      @NonNull PrefixTextView textPublicFileLabel, @NonNull PrefixTextView textPublicLabel,
      @NonNull TextView textRefresh, @NonNull TextView textRevokeLabel,
      @NonNull TextView textShareLabel, @NonNull TextView textStaticLabel,
      @NonNull TextView textUpload, @NonNull PrefixTextView textUserLabel,
      @NonNull EmCustomToolbarLayoutBinding toolbar) {
    // Each assignment stands alone and none reads another field, so their order has no effect.
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.editAddress = editAddress;
    this.editAllowIp = editAllowIp;
    this.editCert = editCert;
    this.editClientKey = editClientKey;
    this.editCredential = editCredential;
    this.editDesc = editDesc;
    this.editDns1 = editDns1;
    this.editDns2 = editDns2;
    this.editDomain = editDomain;
    this.editHeart = editHeart;
    this.editListener = editListener;
    this.editMtu = editMtu;
    this.editOpenDomain = editOpenDomain;
    this.editPasswd = editPasswd;
    this.editPointAddr = editPointAddr;
    this.editPointPort = editPointPort;
    this.editPrivateFile = editPrivateFile;
    this.editPublicFile = editPublicFile;
    this.editRevoke = editRevoke;
    this.editShare = editShare;
    this.editStatic = editStatic;
    this.editUser = editUser;
    this.imageCopyPrivate = imageCopyPrivate;
    this.imageCopyPublic = imageCopyPublic;
    this.layoutBottom = layoutBottom;
    this.layoutConnect = layoutConnect;
    this.layoutDesc = layoutDesc;
    this.layoutDomain = layoutDomain;
    this.layoutFile = layoutFile;
    this.layoutGuardInter = layoutGuardInter;
    this.layoutOpenVpn = layoutOpenVpn;
    this.layoutPasswd = layoutPasswd;
    this.layoutPrivateKey = layoutPrivateKey;
    this.layoutUser = layoutUser;
    this.textAddrLabel = textAddrLabel;
    this.textAllowLabel = textAllowLabel;
    this.textCertLabel = textCertLabel;
    this.textClientKeyLabel = textClientKeyLabel;
    this.textCredentialLabel = textCredentialLabel;
    this.textDescLabel = textDescLabel;
    this.textDns1Label = textDns1Label;
    this.textDns2Label = textDns2Label;
    this.textDomainLabel = textDomainLabel;
    this.textHeartLabel = textHeartLabel;
    this.textListenerLabel = textListenerLabel;
    this.textMtuLabel = textMtuLabel;
    this.textOpenDomainLabel = textOpenDomainLabel;
    this.textPasswdLabel = textPasswdLabel;
    this.textPointAddrLabel = textPointAddrLabel;
    this.textPointPortLabel = textPointPortLabel;
    this.textPrivate = textPrivate;
    this.textPrivateFileLabel = textPrivateFileLabel;
    this.textPrivateLabel = textPrivateLabel;
    this.textPublic = textPublic;
    this.textPublicFileLabel = textPublicFileLabel;
    this.textPublicLabel = textPublicLabel;
    this.textRefresh = textRefresh;
    this.textRevokeLabel = textRevokeLabel;
    this.textShareLabel = textShareLabel;
    this.textStaticLabel = textStaticLabel;
    this.textUpload = textUpload;
    this.textUserLabel = textUserLabel;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout the binding was built on. The covariant return type spares callers a
   * cast, and this is the view to add to a hierarchy when the one-argument inflate was used.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root has no parent and gets no layout params from
   * one. The caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static EmActivityEditVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means attachToParent is false here, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent and attaches it only when asked. parent may be null only
   * when attachToParent is false, because otherwise addView is called on it and throws
   * NullPointerException.
   */
  @NonNull
  public static EmActivityEditVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false. parent only supplies layout params
    // for the root, and attaching is done below with addView when requested, so both cases inflate
    // the same way.
    View root = inflater.inflate(R.layout.em_activity_edit_vpn, parent, false);
    if (attachToParent) {
      // Runs before bind, so when attachToParent is true the root is already in parent when the
      // lookups happen, and it remains there if bind throws.
      parent.addView(root);
    }
    // Every inflate path ends in this bind, so the same required-view checks apply whether the
    // layout was inflated here or elsewhere.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. rootView must be a LinearLayout whose
   * descendants include every required id. Otherwise this throws NullPointerException for the
   * first missing id, or ClassCastException when the root or a found view has the wrong class.
   */
  @NonNull
  public static EmActivityEditVpnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A labeled block, not a loop: a failed lookup jumps past it, while full success leaves
    // through the return inside it. So the code after the block runs only on failure, and by then
    // id holds the id that failed.
    missingId: {
      // id is set before each lookup, not after, so that at a break it names the view that was not
      // found.
      id = R.id.btn_delete;
      // ViewBindings.findChildViewById searches rootView's children and their subtrees, never
      // rootView itself, and when an id occurs more than once it returns the first match in child
      // order. If rootView is not a ViewGroup, nothing is found and btn_delete is reported
      // missing. The generic result is cast on assignment, so a view of the wrong class throws
      // ClassCastException here instead of producing null.
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.edit_address;
      CleanableEditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_allow_ip;
      CleanableEditText editAllowIp = ViewBindings.findChildViewById(rootView, id);
      if (editAllowIp == null) {
        break missingId;
      }

      id = R.id.edit_cert;
      CleanableEditText editCert = ViewBindings.findChildViewById(rootView, id);
      if (editCert == null) {
        break missingId;
      }

      id = R.id.edit_client_key;
      CleanableEditText editClientKey = ViewBindings.findChildViewById(rootView, id);
      if (editClientKey == null) {
        break missingId;
      }

      id = R.id.edit_credential;
      CleanableEditText editCredential = ViewBindings.findChildViewById(rootView, id);
      if (editCredential == null) {
        break missingId;
      }

      id = R.id.edit_desc;
      CleanableEditText editDesc = ViewBindings.findChildViewById(rootView, id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.edit_dns1;
      IPInputView editDns1 = ViewBindings.findChildViewById(rootView, id);
      if (editDns1 == null) {
        break missingId;
      }

      id = R.id.edit_dns2;
      IPInputView editDns2 = ViewBindings.findChildViewById(rootView, id);
      if (editDns2 == null) {
        break missingId;
      }

      id = R.id.edit_domain;
      CleanableEditText editDomain = ViewBindings.findChildViewById(rootView, id);
      if (editDomain == null) {
        break missingId;
      }

      id = R.id.edit_heart;
      CleanableEditText editHeart = ViewBindings.findChildViewById(rootView, id);
      if (editHeart == null) {
        break missingId;
      }

      id = R.id.edit_listener;
      CleanableEditText editListener = ViewBindings.findChildViewById(rootView, id);
      if (editListener == null) {
        break missingId;
      }

      id = R.id.edit_mtu;
      CleanableEditText editMtu = ViewBindings.findChildViewById(rootView, id);
      if (editMtu == null) {
        break missingId;
      }

      id = R.id.edit_open_domain;
      CleanableEditText editOpenDomain = ViewBindings.findChildViewById(rootView, id);
      if (editOpenDomain == null) {
        break missingId;
      }

      // A view at edit_passwd that is not a DisplayPasswordEditText throws ClassCastException at
      // this assignment rather than breaking out to the missing-view message.
      id = R.id.edit_passwd;
      DisplayPasswordEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.edit_point_addr;
      CleanableEditText editPointAddr = ViewBindings.findChildViewById(rootView, id);
      if (editPointAddr == null) {
        break missingId;
      }

      id = R.id.edit_point_port;
      CleanableEditText editPointPort = ViewBindings.findChildViewById(rootView, id);
      if (editPointPort == null) {
        break missingId;
      }

      id = R.id.edit_private_file;
      CleanableEditText editPrivateFile = ViewBindings.findChildViewById(rootView, id);
      if (editPrivateFile == null) {
        break missingId;
      }

      id = R.id.edit_public_file;
      CleanableEditText editPublicFile = ViewBindings.findChildViewById(rootView, id);
      if (editPublicFile == null) {
        break missingId;
      }

      id = R.id.edit_revoke;
      CleanableEditText editRevoke = ViewBindings.findChildViewById(rootView, id);
      if (editRevoke == null) {
        break missingId;
      }

      id = R.id.edit_share;
      CleanableEditText editShare = ViewBindings.findChildViewById(rootView, id);
      if (editShare == null) {
        break missingId;
      }

      id = R.id.edit_static;
      CleanableEditText editStatic = ViewBindings.findChildViewById(rootView, id);
      if (editStatic == null) {
        break missingId;
      }

      id = R.id.edit_user;
      CleanableEditText editUser = ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.image_copy_private;
      ImageView imageCopyPrivate = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyPrivate == null) {
        break missingId;
      }

      id = R.id.image_copy_public;
      ImageView imageCopyPublic = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyPublic == null) {
        break missingId;
      }

      // Containers are checked for presence in the same way as the leaf views; the tree is not
      // walked again to confirm that the views found earlier belong to them.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_connect;
      LinearLayout layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layout_domain;
      LinearLayout layoutDomain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDomain == null) {
        break missingId;
      }

      id = R.id.layout_file;
      LinearLayout layoutFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layout_guard_inter;
      LinearLayout layoutGuardInter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuardInter == null) {
        break missingId;
      }

      id = R.id.layout_open_vpn;
      LinearLayout layoutOpenVpn = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenVpn == null) {
        break missingId;
      }

      id = R.id.layout_passwd;
      LinearLayout layoutPasswd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswd == null) {
        break missingId;
      }

      // Its local is typed ConstraintLayout, unlike the LinearLayout containers before it,
      // matching the field.
      id = R.id.layout_private_key;
      ConstraintLayout layoutPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateKey == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.text_addr_label;
      PrefixTextView textAddrLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAddrLabel == null) {
        break missingId;
      }

      id = R.id.text_allow_label;
      PrefixTextView textAllowLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAllowLabel == null) {
        break missingId;
      }

      id = R.id.text_cert_label;
      PrefixTextView textCertLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCertLabel == null) {
        break missingId;
      }

      id = R.id.text_client_key_label;
      PrefixTextView textClientKeyLabel = ViewBindings.findChildViewById(rootView, id);
      if (textClientKeyLabel == null) {
        break missingId;
      }

      id = R.id.text_credential_label;
      PrefixTextView textCredentialLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCredentialLabel == null) {
        break missingId;
      }

      id = R.id.text_desc_label;
      PrefixTextView textDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDescLabel == null) {
        break missingId;
      }

      // From here the target type varies between TextView and PrefixTextView, and each local's
      // type must match the layout's view class for that id.
      id = R.id.text_dns1_label;
      TextView textDns1Label = ViewBindings.findChildViewById(rootView, id);
      if (textDns1Label == null) {
        break missingId;
      }

      id = R.id.text_dns2_label;
      TextView textDns2Label = ViewBindings.findChildViewById(rootView, id);
      if (textDns2Label == null) {
        break missingId;
      }

      id = R.id.text_domain_label;
      PrefixTextView textDomainLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDomainLabel == null) {
        break missingId;
      }

      id = R.id.text_heart_label;
      TextView textHeartLabel = ViewBindings.findChildViewById(rootView, id);
      if (textHeartLabel == null) {
        break missingId;
      }

      id = R.id.text_listener_label;
      PrefixTextView textListenerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textListenerLabel == null) {
        break missingId;
      }

      id = R.id.text_mtu_label;
      TextView textMtuLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMtuLabel == null) {
        break missingId;
      }

      id = R.id.text_open_domain_label;
      PrefixTextView textOpenDomainLabel = ViewBindings.findChildViewById(rootView, id);
      if (textOpenDomainLabel == null) {
        break missingId;
      }

      id = R.id.text_passwd_label;
      PrefixTextView textPasswdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPasswdLabel == null) {
        break missingId;
      }

      id = R.id.text_point_addr_label;
      PrefixTextView textPointAddrLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPointAddrLabel == null) {
        break missingId;
      }

      id = R.id.text_point_port_label;
      PrefixTextView textPointPortLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPointPortLabel == null) {
        break missingId;
      }

      id = R.id.text_private;
      TextView textPrivate = ViewBindings.findChildViewById(rootView, id);
      if (textPrivate == null) {
        break missingId;
      }

      id = R.id.text_private_file_label;
      PrefixTextView textPrivateFileLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateFileLabel == null) {
        break missingId;
      }

      id = R.id.text_private_label;
      PrefixTextView textPrivateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateLabel == null) {
        break missingId;
      }

      id = R.id.text_public;
      TextView textPublic = ViewBindings.findChildViewById(rootView, id);
      if (textPublic == null) {
        break missingId;
      }

      id = R.id.text_public_file_label;
      PrefixTextView textPublicFileLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPublicFileLabel == null) {
        break missingId;
      }

      id = R.id.text_public_label;
      PrefixTextView textPublicLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPublicLabel == null) {
        break missingId;
      }

      id = R.id.text_refresh;
      TextView textRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textRefresh == null) {
        break missingId;
      }

      id = R.id.text_revoke_label;
      TextView textRevokeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textRevokeLabel == null) {
        break missingId;
      }

      id = R.id.text_share_label;
      TextView textShareLabel = ViewBindings.findChildViewById(rootView, id);
      if (textShareLabel == null) {
        break missingId;
      }

      id = R.id.text_static_label;
      TextView textStaticLabel = ViewBindings.findChildViewById(rootView, id);
      if (textStaticLabel == null) {
        break missingId;
      }

      id = R.id.text_upload;
      TextView textUpload = ViewBindings.findChildViewById(rootView, id);
      if (textUpload == null) {
        break missingId;
      }

      id = R.id.text_user_label;
      PrefixTextView textUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (textUserLabel == null) {
        break missingId;
      }

      // The toolbar is sought as a plain View because only its presence is checked here; its inner
      // structure is left to EmCustomToolbarLayoutBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null. The resulting
      // binding, not the view, goes to the constructor.
      EmCustomToolbarLayoutBinding binding_toolbar = EmCustomToolbarLayoutBinding.bind(toolbar);

      // Every argument is non-null at this point. The root cast comes after all the lookups, so a
      // root that is a ViewGroup of another type fails here only once every id has been found.
      return new EmActivityEditVpnBinding((LinearLayout) rootView, btnDelete, btnDownload,
          editAddress, editAllowIp, editCert, editClientKey, editCredential, editDesc, editDns1,
          editDns2, editDomain, editHeart, editListener, editMtu, editOpenDomain, editPasswd,
          editPointAddr, editPointPort, editPrivateFile, editPublicFile, editRevoke, editShare,
          editStatic, editUser, imageCopyPrivate, imageCopyPublic, layoutBottom, layoutConnect,
          layoutDesc, layoutDomain, layoutFile, layoutGuardInter, layoutOpenVpn, layoutPasswd,
          layoutPrivateKey, layoutUser, textAddrLabel, textAllowLabel, textCertLabel,
          textClientKeyLabel, textCredentialLabel, textDescLabel, textDns1Label, textDns2Label,
          textDomainLabel, textHeartLabel, textListenerLabel, textMtuLabel, textOpenDomainLabel,
          textPasswdLabel, textPointAddrLabel, textPointPortLabel, textPrivate, textPrivateFileLabel,
          textPrivateLabel, textPublic, textPublicFileLabel, textPublicLabel, textRefresh,
          textRevokeLabel, textShareLabel, textStaticLabel, textUpload, textUserLabel,
          binding_toolbar);
    }
    // getResourceName turns the numeric id back into its full name in the form package:id/entry,
    // so a missing btn_delete gives a message ending in id/btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is what callers of bind and of both inflate overloads see for a missing
    // view. The message names the id but not the view class that was expected.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
