package com.melvelio.shellbusiness.widget.swipemenu;

/**
 * State of the swipe menu row that was touched last: its menu closed, or open on the right.
 */
public enum SwipeState {
    CLOSE,
    RIGHTOPEN
}
