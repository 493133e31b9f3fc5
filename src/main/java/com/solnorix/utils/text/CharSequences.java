package com.solnorix.utils.text;

import android.support.annotation.Nullable;

/**
 * Character sequence utils
 */
public final class CharSequences {

    /**
     * Returns true if a character sequence is empty (zero-length).
     */
    public static boolean isEmpty(@Nullable final CharSequence sequence) {
        // Null counts as empty, so callers need no separate null check.
        return sequence == null || sequence.length() == 0;
    }

    /**
     * Returns true if a character sequence is not empty (zero-length).
     */
    public static boolean isNotEmpty(@Nullable final CharSequence sequence) {
        return !isEmpty(sequence);
    }

    /**
     * Returns true if a character sequence is empty or is all whitespaces.
     */
    public static boolean isBlank(@Nullable final CharSequence sequence) {
        // Whitespace follows Character.isWhitespace, so tabs and line breaks count as blank; null
        // and empty return true.
        if (!isEmpty(sequence)) {
            final int length = sequence.length();
            // Returns on the first non-whitespace character, so only all-whitespace input scans
            // the whole sequence.
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(sequence.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns false if a character sequence is empty or is all whitespaces.
     */
    public static boolean isNotBlank(@Nullable final CharSequence sequence) {
        return !isBlank(sequence);
    }
}
