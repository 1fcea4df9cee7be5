// Stand-in for the Baidu search SDK's PoiDetailResult, not served here: answer of a POI detail search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
