/*
 * Makes one substring of a TextView's text clickable and styled, with this object acting as the
 * ClickableSpan over that substring. The three-argument constructors take or load the full text
 * and the clickable part; initClickTextView then places the span and puts the text on the view. A
 * tap is forwarded to the ItextClick set through setItextClick. Colour and underline are read each
 * time the span is drawn, so the chained setters take effect on the next redraw, which update can
 * force.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUtils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obrelor.old.router.R;

public class MyClickText extends ClickableSpan {

    private Context mContxt;
    private TextView tvClick;

    private ItextClick itextClick;

    private int resId = R.color.blue;
    private boolean isUnderline = true;

    private String mTips;
    private String mClickStr;
    private SpannableString mSpannableString;
    private int mResTips, mResClickStr;
    private int start, end;

    public MyClickText(Context context) {
        mContxt = context;
    }

    /**
     * Both texts come from string resource ids here, and initClickTextView resolves them because
     * mTips and mClickStr are still null.
     */
    public MyClickText(Context context, TextView tv, int mResTvShow, int mResTvClick) {
        mContxt = context;
        tvClick = tv;
        mResTips = mResTvShow;
        mResClickStr = mResTvClick;
        initClickTextView();
    }

    /** The same with the texts themselves instead of string resources. */
    public MyClickText(Context context, TextView tv, String tvShow, String tvClick) {
        mContxt = context;
        this.tvClick = tv;
        mTips = tvShow;
        mClickStr = tvClick;
        initClickTextView();
    }

    private void initClickTextView() {
        // A text given directly wins over a resource id; only a text that is still null is read
        // from resources.
        if (mTips == null) mTips = mContxt.getString(mResTips);
        if (mClickStr == null) mClickStr = mContxt.getString(mResClickStr);
        mSpannableString = new SpannableString(mTips);

        if (mTips.contains(mClickStr)) {
            // The last occurrence is used: for "Agree to Terms" with "Terms", start is 9 and end
            // is 14. If the click text is absent, the span covers 0 to 0 and nothing is clickable.
            start = mTips.lastIndexOf(mClickStr);
            end = start + mClickStr.length();
        } else {
            start = 0;
            end = 0;
        }
        mSpannableString.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvClick.setText(mSpannableString);
        tvClick.setMovementMethod(LinkMovementMethod.getInstance());
        // 点击时不显示高亮背景
        tvClick.setHighlightColor(0);
    }

    public void update() {
        tvClick.setText(mSpannableString);
    }

    public MyClickText setColor(int resId) {
        this.resId = resId;
        return this;
    }

    public MyClickText setUnderline(boolean isUnderline) {
        this.isUnderline = isUnderline;
        return this;
    }

    public void setItextClick(ItextClick itextClick) {
        this.itextClick = itextClick;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mContxt.getResources().getColor(resId));
        //下划线
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (itextClick != null) {
            itextClick.myClick();
        }
    }

    public interface ItextClick{
        void myClick();
    }
}
