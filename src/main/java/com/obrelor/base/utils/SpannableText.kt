/*
 * Builds styled text for a TextView: a set method turns a plain string into a
 * SpannableStringBuilder with click, bold or color spans, and setTextView then puts that builder
 * on the view. Each set method starts a new builder, so only the spans from the last one called
 * are shown. Click spans report an index through ITextListener. When tapped or drawn, they read
 * the enclosing object's listener, color and underline setting, so these can change after the text
 * is shown.
 */
package com.obrelor.base.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

class SpannableText constructor(var mContext: Context, var mUnderLine : Boolean = false, color: Int = android.R.color.holo_blue_light) {

    /**
     * This is a color resource id, not a color value. It is resolved through the resources each
     * time a span is created or drawn.
     */
    var mColor: Int = color

    private var stringBuilder: SpannableStringBuilder? = null

    private var mListener: ITextListener? = null

    /**
     * Marks the first case-sensitive occurrence of each target as clickable and reports the
     * target's index in the argument list. For "Agree to Terms and Privacy" with targets "Terms"
     * and "Privacy", spans cover 9..14 as position 0 and 19..26 as position 1.
     */
    fun setClickParam(textContent: String, vararg targets: String): SpannableText {
        stringBuilder = SpannableStringBuilder()
        stringBuilder!!.append(textContent)
        for (i in targets.indices) {
            var strStartIndex = textContent.indexOf(targets[i], 0, false)
            var strEndIndex = strStartIndex + targets[i].length
            // A target that is not found gets an empty span at 0. It covers no text, and later
            // targets keep their own indices.
            if (strStartIndex == -1) {
                strEndIndex = 0
                strStartIndex = 0
            }
            val span = ClickTextSpan(i)
            stringBuilder!!.setSpan(span, strStartIndex, strEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * Makes every non-overlapping occurrence of target clickable, numbered 0, 1, 2 in order. With
     * skipStr, the search starts where skipStr last begins; if skipStr is absent, the start is -1
     * and no span is added. For "call 110 or 110" and target "110", spans cover 5..8 as 0 and
     * 12..15 as 1.
     */
    fun setMultiSameClick(textContent: String, target: String, skipStr: String = ""): SpannableText {
        val mstartposition  = if(skipStr.length>0) textContent.lastIndexOf(skipStr) else 0
        stringBuilder = SpannableStringBuilder()
        stringBuilder!!.append(textContent)
        var skipStartIndex  = mstartposition
        var clickPosition =  0
        while (skipStartIndex!=-1){
            skipStartIndex = textContent.indexOf(target, skipStartIndex ,false )
            if(skipStartIndex!=-1){
                val strEndIndex = skipStartIndex + target.length
                val span = ClickTextSpan(clickPosition)
                stringBuilder!!.setSpan(span, skipStartIndex, strEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                skipStartIndex   = strEndIndex
                clickPosition++
            }
        }

        return this
    }

    /**
     * Uses the same first-occurrence search as setClickParam, but applies bold instead of a click
     * span.
     */
    fun setBoldParam(textContent: String, vararg targets: String): SpannableText {
        stringBuilder = SpannableStringBuilder()
        stringBuilder!!.append(textContent)
        for (str in targets) {
            var strStartIndex = textContent.indexOf(str, 0, false)
            var strEndIndex = strStartIndex + str.length
            if (strStartIndex == -1) {
                strEndIndex = 0
                strStartIndex = 0
            }
            val span = StyleSpan(Typeface.BOLD)
            stringBuilder!!.setSpan(span, strStartIndex, strEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * Colors every occurrence of target, matched case-insensitively. The span excludes both ends,
     * so text inserted beside it stays uncolored.
     */
    fun setMultiColor(textContent: String, target: String): SpannableText {
        stringBuilder = SpannableStringBuilder(textContent)
        var index = 0
        while (index != -1) {
            index = textContent.indexOf(target, index, true)
            if (index != -1) {
                val indexEnd = index + target.length
                val span = ForegroundColorSpan(mContext.resources.getColor(mColor))
                stringBuilder!!.setSpan(span, index, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = indexEnd
            }
        }
        return this
    }

    fun setUniqueSpanText(textContent: String, colorTxt: String, vararg boldTxts: String): SpannableText {
        stringBuilder = SpannableStringBuilder(textContent)
        val strStartIndex = textContent.indexOf(colorTxt, 0, false)
        val strEndIndex = strStartIndex + colorTxt.length
        val span = ForegroundColorSpan(mContext.resources.getColor(mColor))
        // The guard is needed because a missing colorTxt gives a start of -1, which setSpan cannot
        // take. The bold entries below fall back to an empty span at 0 instead.
        if (strStartIndex != -1) {
            stringBuilder?.setSpan(span, strStartIndex, strEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (str in boldTxts) {
            var strStartIndex_bold = textContent.indexOf(str, 0, false)
            var strEndIndex_bold=  strStartIndex_bold + str.length
            if (strStartIndex_bold == -1) {
                strEndIndex_bold=  0
                strStartIndex_bold = 0
            }
            val span_Style = StyleSpan(Typeface.BOLD)
            stringBuilder!!.setSpan(span_Style, strStartIndex_bold, strEndIndex_bold,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * LinkMovementMethod routes taps to the ClickTextSpan objects, and the transparent highlight
     * hides the tap flash. If no set method has run yet, the text becomes null.
     */
    fun setTextView(textView: TextView, isClick: Boolean = true): SpannableText {
        if (isClick) {
            textView.highlightColor = Color.TRANSPARENT
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = stringBuilder
        return this
    }

    /**
     * The listener is read at click time, so it may be set before or after setTextView. It returns
     * Unit, so it ends a call chain.
     */
    fun setClickListener(listener: ITextListener) {
        mListener = listener
    }

    interface ITextListener {
        fun onClickText(position: Int)
    }

   /**
    * Each span keeps its own clickTime, so the 800 ms guard applies per span rather than across
    * spans. The first tap always passes because clickTime starts at 0.
    */
   inner class ClickTextSpan(private val position: Int) : ClickableSpan() {
        private var clickTime: Long = 0
        override fun onClick(widget: View) {
            // Ignore repeated clicks within 800 ms
            if (System.currentTimeMillis() - clickTime < 800) {
                return
            }
            clickTime = System.currentTimeMillis()
            mListener?.onClickText(position)
        }

        /**
         * Runs after the superclass applies the link style, then replaces its color with mColor
         * and its underline with mUnderLine.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.color = mContext.resources.getColor(mColor)
            textPaint.isUnderlineText = mUnderLine
        }

    }

}
