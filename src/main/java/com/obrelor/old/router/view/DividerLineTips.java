/*
 * Builds a vertical LinearLayout with a full-width divider line and a hint TextView under it,
 * which starts hidden. The constructor reads colors, line height, hint text and hint padding from
 * the DividerLineTips styleable by index, each either as a resource reference or as a literal
 * value. setFocus swaps the line between its normal and focus colors. showTips focuses the line
 * and reveals the hint, lostFocus reverses both, and hideTips only hides the hint. The hint's
 * visibility changes only while hasTips is set, which tracks whether the current text is
 * non-empty.
 */
package com.obrelor.old.router.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.Utils;

// 下划线，控制下划线的颜色，提示语，提示语颜色
public class DividerLineTips extends LinearLayout {

    private int lineColor;
    private int lineFocusColor;
    private String tips;
    private int tipsColor;
    private int lineHeight;
    private int[] tipsPadding = new int[4];

    private View mDividerLine;
    private TextView mTvTips;
    private boolean hasTips;
    private boolean showTips;
    private Paint mPaint;
    private int tipsResId;


    public DividerLineTips(Context context) {
        this(context, null);
    }

    public DividerLineTips(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerLineTips(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DividerLineTips);
        // Each attribute is tried as a resource id first. A non-zero id is resolved through
        // Resources; otherwise the raw value is read, and a missing height here defaults to
        // Utils.dp2px(1) pixels.
        int tmpLineHeight = array.getResourceId(2, 0);
        if (tmpLineHeight == 0){
            lineHeight = (int) array.getDimension(2, Utils.dp2px(1));
        }else {
            lineHeight = (int) context.getResources().getDimension(tmpLineHeight);
        }

        int tmpLineColor = array.getResourceId(0,0);
        if (tmpLineColor == 0){
            lineColor = array.getColor(0, Color.BLACK);
        }else {
            lineColor = context.getResources().getColor(tmpLineColor);
        }

        int tmpFocusColor = array.getResourceId(1,0);
        if (tmpFocusColor == 0){
            lineFocusColor = array.getColor(1, Color.BLACK);
        }else {
            lineFocusColor = context.getResources().getColor(tmpFocusColor);
        }

        // If there is no string value, the attribute is tried as a string resource. With no
        // resource either, the hint is empty, so hasTips is false and the show and hide calls
        // never touch the TextView.
        String sTips = array.getString(3);
        if (sTips == null){
            tipsResId = array.getResourceId(3, 0);
            if (tipsResId == 0){
                tips = "";
            }else {
                tips = context.getString(tipsResId);
            }
        }else {
            tips = sTips;
        }

        hasTips = !TextUtils.isEmpty(tips);

        int tipColor = array.getResourceId(4, 0);
        if (tipColor == 0){
            tipsColor = array.getColor(4, Color.BLACK);
        }else {
            tipsColor = context.getResources().getColor(tipColor);
        }

        // Padding is stored in setPadding order: index 6 becomes left, 8 top, 7 right and 5
        // bottom.
        tipsPadding[0] = (int) array.getDimension(6, 0);
        tipsPadding[1] = (int) array.getDimension(8, 0);
        tipsPadding[2] = (int) array.getDimension(7, 0);
        tipsPadding[3] = (int) array.getDimension(5, 0);
        array.recycle();

        showTips = true;

        setOrientation(VERTICAL);
        // The line is a plain View whose background carries the line color and whose height is
        // lineHeight pixels.
        ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,lineHeight);
        mDividerLine = new View(context);
        mDividerLine.setBackgroundColor(lineColor);
        mDividerLine.setLayoutParams(lineParams);
        addView(mDividerLine);

        ViewGroup.LayoutParams tipsParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvTips = new TextView(context);
        mTvTips.setLayoutParams(tipsParams);
        mTvTips.setText(tips);
        mTvTips.setTextColor(tipsColor);
        mTvTips.setPadding(tipsPadding[0],tipsPadding[1],tipsPadding[2],tipsPadding[3]);
        addView(mTvTips);

        // The hint starts GONE, so it takes no space until showTips runs.
        mTvTips.setVisibility(GONE);
    }

    public void setFocus(boolean focus){
        mDividerLine.setBackgroundColor(focus?lineFocusColor:lineColor);
    }

    public void lostFocus(){
        setFocus(false);
        if (hasTips){
            mTvTips.setVisibility(GONE);
        }
        invalidate();
    }

    public void showTips() {
        setFocus(true);
        if (hasTips){
            mTvTips.setVisibility(VISIBLE);
        }
        invalidate();
    }

    public void hideTips() {
        if (hasTips){
            mTvTips.setVisibility(GONE);
        }
        invalidate();
    }

    /**
     * Recomputes hasTips, so a null or empty text disables later show and hide calls; the hint's
     * current visibility is left as it is.
     */
    public void setTips(String tips) {
        this.tips = tips;
        hasTips = !TextUtils.isEmpty(tips);
        mTvTips.setText(tips);
        invalidate();
    }
}
