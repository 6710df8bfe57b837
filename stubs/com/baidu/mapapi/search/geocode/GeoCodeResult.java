// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search.geocode): the answer to an address lookup (never asked here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
