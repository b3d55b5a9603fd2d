/*
 * A TextView that adds spacing between paragraphs. It reads the spacing from its MultiLineTextView
 * styleable attributes and hands text to EMUtils.setParagraphSpacing together with the current
 * line spacing extra.
 */
package com.obrelor.old.router.Anew.EasyMesh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;

/**
 * 支持段落间距的多行文本view
 */

public class MultiLineTextView extends AppCompatTextView {
    private int paragraphSpacing;

    public MultiLineTextView(Context context) {
        this(context, null);
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiLineTextView);
        // Reads the first attribute of the styleable as pixels, defaulting to 0 when it is absent.
        paragraphSpacing = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        // Applies the spacing to text set from XML, after paragraphSpacing has been read.
        EMUtils.setParagraphSpacing(context, this, getText().toString(), paragraphSpacing, (int) getLineSpacingExtra());
    }

    /**
     * String overload; the float line spacing extra is cast to int, dropping any fraction of a
     * pixel.
     */
    public void setText(String content) {
        EMUtils.setParagraphSpacing(getContext(), this, content, paragraphSpacing, (int) getLineSpacingExtra());
    }
}
