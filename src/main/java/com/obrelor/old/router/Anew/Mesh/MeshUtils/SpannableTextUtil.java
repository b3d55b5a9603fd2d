/*
 * Builds a text with several clickable, coloured substrings and reports each tap by the index of
 * the matched target. setClickParam must run before setTextView, which shows the built text and
 * enables link clicks. The listener may be set at any time, because each span reads it when
 * tapped.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUtils;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obrelor.old.router.R;

public class SpannableTextUtil {

    private boolean mUnderLine = false;
    private Context mContext;
    private int mColor;
    private SpannableStringBuilder stringBuilder;
    private ITextListener mListener;


    public SpannableTextUtil(Context context, boolean underLine, int colorIds) {
        this.mContext = context;
        this.mUnderLine = underLine;
        this.mColor = colorIds;
    }

    public SpannableTextUtil setClickParam(String textContext, String... targets) {
        stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(textContext);
        for (int i = 0; i < targets.length; i++) {
            String target = targets[i];
            // Only the first occurrence is marked, and each target must occur in textContext or
            // start is -1. For "Read Terms and Privacy" with targets "Terms" and "Privacy", spans
            // 5–10 and 15–22 report positions 0 and 1.
            int start = textContext.indexOf(target);
            int end = start + target.length();
            ClickTextSpan span = new ClickTextSpan(i);
            // EXCLUSIVE_INCLUSIVE lets text inserted right at a span's end join that span.
            stringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    public SpannableTextUtil setTextView(TextView view) {
        // 点击时不显示高亮背景
        view.setHighlightColor(Color.TRANSPARENT);
        view.setText(stringBuilder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public void setClickListener(ITextListener textListener) {
        this.mListener = textListener;
    }


    public class ClickTextSpan extends ClickableSpan {

        private int position;

        public ClickTextSpan(int pos) {
            position = pos;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (mListener != null) {
                mListener.onClickText(position);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Uses the colour and underline setting given to the constructor.
            super.updateDrawState(ds);
            // mColor is a colour resource id, resolved through the context returned by
            // NetWorkUtils rather than through mContext.
            ds.setColor(NetWorkUtils.getInstence().getMain().getResources().getColor(mColor));
            ds.setUnderlineText(mUnderLine);
        }
    }

    public interface ITextListener {
        void onClickText(int pos);
    }
}
