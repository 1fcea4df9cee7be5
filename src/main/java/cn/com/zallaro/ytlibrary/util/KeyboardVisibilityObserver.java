/*
 * Detects the soft keyboard appearing and disappearing by watching global layout passes of a root
 * view. The constructor registers the observer with the view tree at once, so no separate start
 * call is needed. Each layout pass compares the hidden part of the window with a quarter of the
 * screen height. Only when the stored shown/hidden state flips does it call every added listener,
 * in insertion order.
 */
package cn.com.zallaro.ytlibrary.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 键盘监听
 *
 */
public class KeyboardVisibilityObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private boolean keyboardShown;
    private int keyboardHeight;
    private final List<KeyboardStateListener> listeners = new LinkedList<>();

    public KeyboardVisibilityObserver(View rootView) {
        this(rootView, false);
    }

    public KeyboardVisibilityObserver(View rootView, boolean initialState) {
        this.rootView = rootView;
        this.keyboardShown = initialState;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int[] screeSize = ScreenUtils.getScreenSize(rootView.getContext());
        int screenHeight = screeSize[1];
        // The keyboard height is the root view height minus the visible frame height; e.g. root
        // 1920 and visible 1000 give 920, which is above the 480 threshold of a 1920-pixel screen,
        // so the keyboard counts as shown.
        int keyboardHeight = rootView.getRootView().getHeight() - (rect.bottom - rect.top);

        // Checking keyboardShown first means repeated layout passes in the same state notify
        // nobody; a height exactly equal to a quarter changes neither state.
        if (!keyboardShown && keyboardHeight > screenHeight / 4) {
            keyboardShown = true;
            notifyKeyboardShown(keyboardHeight);
        } else if (keyboardShown && keyboardHeight < screenHeight / 4) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(KeyboardStateListener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (KeyboardStateListener listener : listeners) {
            // Null listeners may be added and are skipped here.
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface KeyboardStateListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
