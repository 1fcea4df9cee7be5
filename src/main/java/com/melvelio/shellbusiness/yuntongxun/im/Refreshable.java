/*
 * Declares a single no-argument run callback with no result.
 */
package com.melvelio.shellbusiness.yuntongxun.im;

public interface Refreshable {

    void run();
}
