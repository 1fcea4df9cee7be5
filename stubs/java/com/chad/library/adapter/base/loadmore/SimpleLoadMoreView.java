// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served here: the load-more
// row used when the caller sets none.
package com.chad.library.adapter.base.loadmore;

public final class SimpleLoadMoreView extends LoadMoreView {
}
