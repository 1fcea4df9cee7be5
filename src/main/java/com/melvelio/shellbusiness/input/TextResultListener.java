package com.melvelio.shellbusiness.input;

/**
 * Receives the current text of an input after each change.
 */
public interface TextResultListener {

    void onTextResult(String text);
}
