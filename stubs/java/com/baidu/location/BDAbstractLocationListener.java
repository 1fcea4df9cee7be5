// Stand-in for the Baidu location SDK's BDAbstractLocationListener, not served here: the callback a
// LocationClient reports its fixes to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
