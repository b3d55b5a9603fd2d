/*
 * A DividerItemDecoration subclass that passes context and orientation straight to the parent and
 * adds nothing else.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class DisplayDividerItemDecoration extends DividerItemDecoration {

    public DisplayDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
