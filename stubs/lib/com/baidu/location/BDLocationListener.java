/* Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves: only what the app calls.
 * Receives position fixes from a LocationClient on the main thread. */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
