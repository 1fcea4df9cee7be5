// Stand-in for the Baidu search SDK's PoiIndoorResult, not served here: answer of an indoor POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
