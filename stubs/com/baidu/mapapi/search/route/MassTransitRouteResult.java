// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search.route): the answer to a MassTransit route search (never made here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
