// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, rx1), not served here: the answer for
// one permission, under the short field names the callers read (a = name, b = granted).
package com.tbruyelle.rxpermissions;

public class Permission {

    public final String a;
    public final boolean b;

    public Permission(String name, boolean granted) {
        this.a = name;
        this.b = granted;
    }

    @Override
    public String toString() {
        return "Permission{" + a + ", granted=" + b + '}';
    }
}
