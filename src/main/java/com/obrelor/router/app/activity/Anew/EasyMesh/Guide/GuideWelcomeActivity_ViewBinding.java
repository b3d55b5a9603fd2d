/*
 * Connects GuideWelcomeActivity's annotated image field to the view with id iv_welcome, and clears
 * it on unbind.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuideWelcomeActivity_ViewBinding implements Unbinder {
    private GuideWelcomeActivity target;

    public GuideWelcomeActivity_ViewBinding(GuideWelcomeActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GuideWelcomeActivity_ViewBinding(GuideWelcomeActivity target, View source) {
        this.target = target;

        target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'mIvWelcome'", ImageView.class);
    }

    @Override
    public void unbind() {
        GuideWelcomeActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvWelcome = null;
    }
}
