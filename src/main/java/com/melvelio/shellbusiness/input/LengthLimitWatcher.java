package com.melvelio.shellbusiness.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps an input at most maxLength characters long (cutting off what goes beyond), shows the count
 * as "n/maxLength" in the counter view and hands the text to the listener after each change.
 */
public class LengthLimitWatcher implements TextWatcher {

    private int maxLength;
    private TextView counterView;
    private TextResultListener listener;

    public LengthLimitWatcher(int maxLength, TextView counterView, TextResultListener listener) {
        this.maxLength = maxLength;
        this.counterView = counterView;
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
        if (s.length() > maxLength) {
            // Deleting re-enters this watcher with the shortened text, which then reports it.
            s.delete(maxLength, s.length());
            return;
        }
        if (counterView != null) {
            counterView.setText(s.length() + "/" + maxLength);
        }
        if (listener != null) {
            listener.onTextResult(s.toString());
        }
    }
}
