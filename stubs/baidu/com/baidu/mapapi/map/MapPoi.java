// Stand-in for the Baidu map SDK, which can't be had here: the stand-in map has no points of interest.
package com.baidu.mapapi.map;

public class MapPoi {
}
