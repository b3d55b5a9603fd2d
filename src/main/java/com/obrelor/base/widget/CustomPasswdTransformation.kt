/*
 * Masks any text as exactly eight asterisks, which hides its real length.
 */
package com.obrelor.base.widget

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * 8个字符
 *
 */

class CustomPasswdTransformation : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View?): CharSequence {
        return PasswordCharSequence(source)
    }

    inner class PasswordCharSequence(
        private var mSource: CharSequence
    ) : CharSequence {
        /**
         * Fixed at 8, so a 3- or 20-character password both show as ********.
         */
        override val length: Int = 8
        override fun get(index: Int): Char {
            return '*'
        }

        override fun subSequence(start: Int, end: Int): CharSequence {
            return "*".repeat(end - start)
        }
    }

}
