/*
 * Holds one boolean fixed at construction and exposes it read-only through getEnabled.
 */
package com.melvelio.shellbusiness.yuntongxun.data;

public class FlagHolder
{
    private boolean enabled;

    public FlagHolder(boolean flag)
    {
        enabled = flag;
    }

    public boolean getEnabled()
    {
        return enabled;
    }
}
