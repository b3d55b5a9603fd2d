/*
 * Binds one row of the item_batch_upgrade_device layout, a ConstraintLayout root that is also
 * exposed as layoutRoot. inflate creates the row and passes it to bind. bind resolves seven
 * required children by ID in a fixed order and takes layoutRoot from the root itself without a
 * lookup. The first missing child aborts with an exception naming its ID, so an instance always
 * has all fields set.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

public final class ItemBatchUpgradeDeviceBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; the same object is stored again in layoutRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageCheck;

    @NonNull
    public final AppCompatImageView imageIcon;

    /**
     * Assigned from the root in bind, never looked up by ID, so it cannot be the cause of a
     * missing-view error.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final AppCompatTextView textNewVersion;

    @NonNull
    public final AppCompatTextView textNodeName;

    @NonNull
    public final AppCompatTextView textPrimary;

    @NonNull
    public final AppCompatTextView textState;

    @NonNull
    public final AppCompatTextView textVersion;

    private ItemBatchUpgradeDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageCheck, @NonNull AppCompatImageView imageIcon,
            @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatTextView textNewVersion,
            @NonNull AppCompatTextView textNodeName, @NonNull AppCompatTextView textPrimary,
            @NonNull AppCompatTextView textState, @NonNull AppCompatTextView textVersion) {
        this.rootView = rootView;
        this.imageCheck = imageCheck;
        this.imageIcon = imageIcon;
        this.layoutRoot = layoutRoot;
        this.textNewVersion = textNewVersion;
        this.textNodeName = textNodeName;
        this.textPrimary = textPrimary;
        this.textState = textState;
        this.textVersion = textVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBatchUpgradeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent. The row is left unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBatchUpgradeDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attachment, when requested,
        // happens afterwards with addView, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_batch_upgrade_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBatchUpgradeDeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order: image_check, image_icon, text_new_version,
            // text_node_name, text_primary, text_state, text_version. id is reassigned before each
            // one.
            id = R.id.image_check;
            AppCompatImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
            if (imageCheck == null) {
                break missingId;
            }

            id = R.id.image_icon;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            // The root stands in for its own ID without a null check; a non-ConstraintLayout root
            // fails this cast with ClassCastException.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.text_new_version;
            AppCompatTextView textNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (textNewVersion == null) {
                break missingId;
            }

            id = R.id.text_node_name;
            AppCompatTextView textNodeName = ViewBindings.findChildViewById(rootView, id);
            if (textNodeName == null) {
                break missingId;
            }

            id = R.id.text_primary;
            AppCompatTextView textPrimary = ViewBindings.findChildViewById(rootView, id);
            if (textPrimary == null) {
                break missingId;
            }

            id = R.id.text_state;
            AppCompatTextView textState = ViewBindings.findChildViewById(rootView, id);
            if (textState == null) {
                break missingId;
            }

            id = R.id.text_version;
            AppCompatTextView textVersion = ViewBindings.findChildViewById(rootView, id);
            if (textVersion == null) {
                break missingId;
            }

            // Built only after all seven lookups succeed. layoutRoot and the root argument are the
            // same view.
            return new ItemBatchUpgradeDeviceBinding((ConstraintLayout) rootView, imageCheck,
                    imageIcon, layoutRoot, textNewVersion, textNodeName, textPrimary, textState,
                    textVersion);
        }
        // Example: if text_primary and text_state are both missing, the lookups stop at
        // text_primary, so only that ID is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // The lookup failure surfaces as an unchecked NullPointerException, so callers of inflate
        // or bind see it without declaring it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
