/*
 * Reports the whole current text of a field as a trimmed string once per edit, through
 * afterTextChanged only, so the listener never sees the changed parts on their own.
 */
package com.melvelio.shellbusiness.input;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the input's text, trimmed, to the listener after each change.
 */
public class TrimmedTextWatcher implements TextWatcher {

    private TextResultListener listener;

    public TrimmedTextWatcher(TextResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            // Trimming affects only the reported value; the field keeps its spaces.
            listener.onTextResult(s.toString().trim());
        }
    }
}
