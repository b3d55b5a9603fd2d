/*
 * Wraps one inflated item_router_action_unit tree, exposing its LinearLayout root and three
 * children: a logo ImageView, a title TextView and a ConstraintLayout. inflate builds the tree and
 * delegates to bind. bind looks up each child by id and throws, naming the first absent one, so a
 * returned instance always has all three fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class ItemRouterActionUnitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView idItemRouterActionLogo;

    @NonNull
    public final TextView idItemRouterActionTitle;

    @NonNull
    public final ConstraintLayout idToolBoxUpdateState;

    /**
     * Private, so bind is the only caller, and it calls only after each child has passed its null
     * check.
     */
    private ItemRouterActionUnitBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView idItemRouterActionLogo, @NonNull TextView idItemRouterActionTitle,
            @NonNull ConstraintLayout idToolBoxUpdateState) {
        this.rootView = rootView;
        this.idItemRouterActionLogo = idItemRouterActionLogo;
        this.idItemRouterActionTitle = idItemRouterActionTitle;
        this.idToolBoxUpdateState = idToolBoxUpdateState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRouterActionUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRouterActionUnitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so root stays the item's own top view. parent, when given,
        // still supplies layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_router_action_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout; otherwise the cast when constructing throws
     * ClassCastException after all three lookups succeed.
     */
    @NonNull
    public static ItemRouterActionUnitBinding bind(@NonNull View rootView) {
        // Each lookup records its id; the first missing view breaks out and is reported below.
        int id;
        missingId: {
            id = R.id.id_item_router_action_logo;
            ImageView idItemRouterActionLogo = ViewBindings.findChildViewById(rootView, id);
            if (idItemRouterActionLogo == null) {
                break missingId;
            }

            id = R.id.id_item_router_action_title;
            TextView idItemRouterActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (idItemRouterActionTitle == null) {
                break missingId;
            }

            id = R.id.id_tool_box_update_state;
            ConstraintLayout idToolBoxUpdateState = ViewBindings.findChildViewById(rootView, id);
            if (idToolBoxUpdateState == null) {
                break missingId;
            }

            return new ItemRouterActionUnitBinding((LinearLayout) rootView, idItemRouterActionLogo,
                    idItemRouterActionTitle, idToolBoxUpdateState);
        }
        // id holds the first lookup that returned null; for example, it is
        // R.id.id_item_router_action_title when the logo was found but the title was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
