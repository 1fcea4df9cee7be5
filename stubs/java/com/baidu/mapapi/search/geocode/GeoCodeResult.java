// Stand-in for the Baidu search SDK's GeoCodeResult, not served here: answer of a forward geocode.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
