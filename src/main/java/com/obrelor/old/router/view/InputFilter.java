/*
 * Holds the form's text filters. MatchFilter takes every piece of a typed or pasted insertion that
 * its pattern matches out of the text before the text reaches the field.
 */
package com.obrelor.old.router.view;

import android.text.Spanned;

import java.util.regex.Pattern;

/** Input filters of the router forms. */
public class InputFilter {

    /** Drops the typed characters that the pattern matches. */
    public static class MatchFilter implements android.text.InputFilter {

        private final Pattern mPattern;

        public MatchFilter(Pattern pattern) {
            mPattern = pattern;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the inserted range start..end is examined, not the text already in the field.
            String typed = source.subSequence(start, end).toString();
            String kept = mPattern.matcher(typed).replaceAll("");
            // Returning null tells the framework to accept the insertion unchanged; otherwise the
            // stripped text replaces it, so a pattern of \s turns pasted "a b" into "ab".
            return kept.equals(typed) ? null : kept;
        }
    }
}
