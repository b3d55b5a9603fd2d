/*
 * A ClickableSpan that draws its text in a color resource, blue by default, with an optional
 * underline, and forwards clicks to an OnTextClick callback. setColor and setUnderline return this
 * for chaining. updateDrawState resolves the color through the stored Context each time the span
 * is drawn.
 */
package com.obrelor.old.router.Anew.EasyMesh.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obrelor.old.router.R;

/**
 * 可以点击的spannable
 */

public class MultiClickText extends ClickableSpan {
    private String mClickStr;
    private int start;
    private int end;
    private int resId = R.color.blue;
    private boolean isUnderline = true;
    private Context mContxt;


    private String mTips;

    private SpannableString mSpannableString;
    private int mResTips;
    private int mResClickStr;

    public MultiClickText(Context context) {
        this.mContxt = context;
    }

    /**
     * Takes a color resource id, not a color value, because updateDrawState passes it to getColor.
     */
    public MultiClickText setColor(int res) {
        this.resId = res;
        return this;
    }

    public MultiClickText setUnderline(boolean underline) {
        this.isUnderline = underline;
        return this;
    }


    public void setOnTextClick(OnTextClick mOnTextClick) {
        this.mOnTextClick = mOnTextClick;
    }

    private OnTextClick mOnTextClick;

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mContxt.getResources().getColor(resId));
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(View widget) {
        // A click with no callback set is ignored.
        if (mOnTextClick != null) {
            mOnTextClick.myClick();
        }
    }

    public interface OnTextClick {
        void myClick();
    }
}
