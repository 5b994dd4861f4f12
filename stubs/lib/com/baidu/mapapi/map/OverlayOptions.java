/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what the app calls.
 * Base type of things added to the map with BaiduMap.addOverlay. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
