// Stand-in for the Baidu map SDK's overlay description (a renderer), written from the app's callers.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
