package cn.com.zallaro.shellbusiness.customview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.melvelio.shellbusiness.R;

/**
 * Footer row of the paged lists: "loading", "load failed" and "no more" views.
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
