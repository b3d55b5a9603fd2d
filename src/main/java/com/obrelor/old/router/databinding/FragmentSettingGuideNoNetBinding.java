/*
 * Wraps the fragment_setting_guide_no_net layout in a holder with typed fields for its header
 * binding, an image, an AppCompatTextView and three text views. Both inflate overloads build the
 * view tree and pass its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind looks up each required id beneath the root and calls the private constructor only when
 * every lookup succeeds; otherwise it throws, naming the first id it could not find. The fields
 * are final, so a holder stays tied to the one tree it was bound from.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class FragmentSettingGuideNoNetBinding implements ViewBinding {
    /**
     * Root of the bound tree, handed back by getRoot; bind casts the view it receives to
     * LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Holds a nested binding built from the view with id header_layout, so the header's own
     * children are reached through that object rather than through this class.
     */
    @NonNull
    public final LayoutHeaderSaveBinding headerLayout;
    @NonNull
    public final ImageView ivNoNet;
    @NonNull
    public final AppCompatTextView textJump;
    @NonNull
    public final TextView tvNoNet;
    @NonNull
    public final TextView tvNoNetSettleContent;
    @NonNull
    public final TextView tvNoNetSettleTitle;

    /**
     * Private, so instances come only from bind, which passes in a found, non-null view for each
     * argument.
     */
    private FragmentSettingGuideNoNetBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull ImageView ivNoNet,
            @NonNull AppCompatTextView textJump, @NonNull TextView tvNoNet,
            @NonNull TextView tvNoNetSettleContent, @NonNull TextView tvNoNetSettleTitle) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.ivNoNet = ivNoNet;
        this.textJump = textJump;
        this.tvNoNet = tvNoNet;
        this.tvNoNetSettleContent = tvNoNetSettleContent;
        this.tvNoNetSettleTitle = tvNoNetSettleTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingGuideNoNetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_ attributes on the layout's root element have no container to be
        // resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingGuideNoNetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
        // rather than parent; parent still supplies layout params during inflation.
        View root = inflater.inflate(R.layout.fragment_setting_guide_no_net, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, because it is
            // dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingGuideNoNetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every failed lookup breaks out of this block and skips the return, leaving id set to the
        // id that failed so the code after the block can report it.
        missingId: {
            id = R.id.header_layout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

            id = R.id.iv_no_net;
            ImageView ivNoNet = ViewBindings.findChildViewById(rootView, id);
            if (ivNoNet == null) {
                break missingId;
            }

            id = R.id.text_jump;
            AppCompatTextView textJump = ViewBindings.findChildViewById(rootView, id);
            if (textJump == null) {
                break missingId;
            }

            id = R.id.tv_no_net;
            TextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
            if (tvNoNet == null) {
                break missingId;
            }

            id = R.id.tv_no_net_settle_content;
            TextView tvNoNetSettleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoNetSettleContent == null) {
                break missingId;
            }

            id = R.id.tv_no_net_settle_title;
            TextView tvNoNetSettleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoNetSettleTitle == null) {
                break missingId;
            }

            return new FragmentSettingGuideNoNetBinding((LinearLayout) rootView, binding_headerLayout,
                    ivNoNet, textJump, tvNoNet, tvNoNetSettleContent, tvNoNetSettleTitle);
        }
        // getResourceName gives the package:type/entry form of the id, so if iv_no_net is absent
        // the message ends in id/iv_no_net.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
