package com.melvelio.shellbusiness.widget.swipemenu;

/**
 * State of the swipe menu row that was touched last: its menu closed, or open on one side.
 */
public enum SwipeState {
    CLOSE,
    LEFTOPEN,
    RIGHTOPEN
}
