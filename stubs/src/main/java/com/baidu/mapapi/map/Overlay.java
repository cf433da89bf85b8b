// Stand-in for the Baidu map SDK's overlay (a renderer), written from the app's callers: what addOverlay returns.
package com.baidu.mapapi.map;

public class Overlay {
}
