// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served here: the row type of
// an item shown by a BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
