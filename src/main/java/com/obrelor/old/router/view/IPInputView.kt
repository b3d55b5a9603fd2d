/*
 * Takes an IPv4 address as four numeric fields separated by three small dot views in a horizontal
 * row. Input filters keep each field to at most three digits with a value from 0 to 255. Text
 * watchers move focus forward once a field cannot take another digit, and key and editor listeners
 * handle backspace and IME Next/Done. Every edit reports the joined address to the change
 * listener, and also to the complete listener once all four fields have text. Attributes are read
 * before the child views are built, because the builders use them.
 */
package com.obrelor.old.router.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.obrelor.old.router.R

class IPInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MAX_OCTET_VALUE = 255
        private const val MIN_OCTET_VALUE = 0
    }

    private val editTexts = arrayOfNulls<EditText>(4)
    private val dots = arrayOfNulls<View>(3)
    private var onIpChangeListener: ((String) -> Unit)? = null
    private var onIpCompleteListener: ((String) -> Unit)? = null

    private var dotColor = Color.BLACK
    private var dotSize = 4
    private var editTextBackground = android.R.drawable.editbox_background
    private var textColor = Color.BLACK
    private var textSize = 14f

    init {
        orientation = HORIZONTAL
        initAttributes(attrs)
        initViews()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.IPInputView)
            dotColor = typedArray.getColor(R.styleable.IPInputView_dotColor, Color.BLACK)
            // The default of 4 is raw pixels, not dp, and it also applies when no attributes are
            // given.
            dotSize = typedArray.getDimensionPixelSize(R.styleable.IPInputView_dotSize, 4)
            textColor = typedArray.getColor(R.styleable.IPInputView_android_textColor, Color.BLACK)
            // getDimension returns pixels while setTextSize expects sp, so the value is divided by
            // scaledDensity. For example, 28 px at a scaled density of 2 gives 14. The default
            // works out to 14 at any density.
            textSize = typedArray.getDimension(
                R.styleable.IPInputView_android_textSize,
                14f * resources.displayMetrics.scaledDensity
            ) / resources.displayMetrics.scaledDensity
            editTextBackground = typedArray.getResourceId(
                R.styleable.IPInputView_android_background,
                android.R.drawable.editbox_background
            )
            typedArray.recycle()
        }
    }

    private fun initViews() {
        removeAllViews()
        for (i in 0 until 4) {
            editTexts[i] = createEditText()
            addView(editTexts[i])
            if (i < 3) {
                dots[i] = createDotView()
                addView(dots[i])
            }
        }
        setupTextWatchers()
        setupFocusListeners()
    }

    private fun createEditText(): EditText {
        return EditText(context).apply {
            // Zero width with weight 1 gives the four fields equal shares of the width left after
            // the dots.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                setMargins(2, 2, 2, 2)
            }
            inputType = InputType.TYPE_CLASS_NUMBER
            // LengthFilter runs first and may shorten the inserted text. The second filter then
            // rejects non-digit input, and any edit whose resulting text exceeds 255, by returning
            // an empty replacement; returning null accepts the edit. With "25" in the field,
            // typing 6 gives "256" and is dropped, while typing 5 gives "255" and is kept.
            // Deletions have an empty source and pass.
            filters = arrayOf(
                InputFilter.LengthFilter(3),
                InputFilter { source, start, end, dest, dstart, dend ->
                    if (source.isNotEmpty() && !source.matches("\\d+".toRegex())) {
                        return@InputFilter ""
                    }

                    val newText = dest.toString().replaceRange(dstart, dend, source.subSequence(start, end)).toString()
                    if (newText.isNotEmpty()) {
                        val number = newText.toIntOrNull()
                        if (number != null && number !in MIN_OCTET_VALUE..MAX_OCTET_VALUE) {
                            return@InputFilter ""
                        }
                    }
                    null
                }
            )
            gravity = Gravity.CENTER
            setSingleLine()
            setBackgroundResource(editTextBackground)
            setTextColor(textColor)
            setTextSize(this@IPInputView.textSize)
            setPadding(8, 8, 8, 8)
        }
    }

    private fun createDotView(): View {
        return View(context).apply {
            layoutParams = LayoutParams(dotSize, dotSize).apply {
                setMargins(8, 0, 8, 0)
            }
            setBackgroundColor(dotColor)
        }
    }

    private fun setupTextWatchers() {
        editTexts.forEachIndexed { csindex, editText ->
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    // Move to the next field once no further digit can be entered
                    when {
                        // Three digits is the maximum. Two digits above 25 also advance, since any
                        // third digit would give at least 260, while "25" waits because "255" is
                        // still valid. The last field never advances.
                        text.length == 3 && csindex < 3 -> editTexts[csindex + 1]?.requestFocus()
                        text.length == 2 -> text.toIntOrNull()?.let {
                            if (it > 25 && csindex < 3) {
                                editTexts[csindex + 1]?.requestFocus()
                            }
                        }
                    }
                    // Both listeners run on every edit, including edits made by setIpAddress and
                    // clear. The complete listener fires again on each edit while all fields are
                    // filled.
                    notifyIpChanged()
                    if (isIpComplete()) {
                        onIpCompleteListener?.invoke(getIpAddress())
                    }
                }
            })
        }
    }

    private fun setupFocusListeners() {
        editTexts.forEachIndexed {csindex,  editText ->
            editText?.setOnKeyListener { _, keyCode, event ->
                // Backspace in an empty field jumps to the end of the previous one
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // Only the key-down is handled. Returning true stops the empty field from also
                    // processing that press.
                    editTexts[csindex]?.let { currentEditText ->
                        if (currentEditText.text.isEmpty() && csindex > 0) {
                            editTexts[csindex - 1]?.apply {
                                requestFocus()
                                setSelection(text?.length ?: 0)
                            }
                            return@setOnKeyListener true
                        }
                    }
                }
                false
            }
        }

        editTexts.forEachIndexed { csindex, editText ->
            editText?.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // Next on the last field, and Done on an incomplete address, fall through to
                    // false and leave the default editor action in place.
                    EditorInfo.IME_ACTION_NEXT -> {
                        if (csindex < 3) {
                            editTexts[csindex + 1]?.requestFocus()
                            return@setOnEditorActionListener true
                        }
                    }
                    EditorInfo.IME_ACTION_DONE -> {
                        if (isIpComplete()) {
                            onIpCompleteListener?.invoke(getIpAddress())
                            return@setOnEditorActionListener true
                        }
                    }
                }
                false
            }
        }
    }

    fun getIpAddress(): String {
        // Empty fields join as empty strings, so a partial entry reads like "192.168..". Only when
        // all four fields are empty is "" returned instead of "...".
        return editTexts.joinToString(".") { it?.text?.toString() ?: "" }
            .let { if (it.replace(".", "").isEmpty()) "" else it }
    }

    fun setIpAddress(ip: String) {
        // Ignored unless the string splits into exactly four parts. Each setText passes through
        // the field's input filters, so an octet they reject, such as "300", leaves that field
        // empty. The watchers run per field and may move focus.
        ip.split(".").takeIf { it.size == 4 }?.let { octets ->
            octets.forEachIndexed { csindex, octet ->
                editTexts[csindex]?.setText(octet)
            }
            editTexts[3]?.setSelection(editTexts[3]?.text?.length ?: 0)
        }
    }

    /**
     * Only checks that every field has text; the filters already keep values within 0..255.
     */
    fun isIpComplete(): Boolean {
        return editTexts.all { (it?.text?.length ?: 0) > 0 }
    }

    /**
     * Each clear runs that field's watcher, so the change listener receives the shrinking address
     * before focus returns to the first field.
     */
    fun clear() {
        editTexts.forEach { it?.text?.clear() }
        editTexts.firstOrNull()?.requestFocus()
    }

    fun setOnIpChangeListener(listener: (String) -> Unit) {
        onIpChangeListener = listener
    }

    fun setOnIpCompleteListener(listener: (String) -> Unit) {
        onIpCompleteListener = listener
    }

    private fun notifyIpChanged() {
        onIpChangeListener?.invoke(getIpAddress())
    }

    /**
     * Affects only the dot views that exist now; dotColor keeps the value read from attributes.
     */
    fun setDotColor(color: Int) {
        dots.forEach { it?.setBackgroundColor(color) }
    }

    /**
     * Affects only the existing fields; editTextBackground keeps the value read from attributes.
     */
    fun setEditTextBackground(resId: Int) {
        editTexts.forEach { it?.setBackgroundResource(resId) }
    }
}
