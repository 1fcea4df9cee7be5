/*
 * Base fragment that inflates its layout, binds views with Butter Knife, then calls initView and
 * initData, in that order, each time the view is created. The root view is cached in mRootView and
 * reused if onCreateView runs again, but binding, initView and initData still repeat on that
 * reused view. It also builds an empty-data view and a no-network view. The retry button on the
 * no-network view hides it and calls reLoadData, which subclasses override.
 */
package cn.com.zallaro.shellbusiness.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melvelio.shellbusiness.R;

public abstract class BaseViewFragment extends BaseFragment {


    private Unbinder unbinder;

    protected View mRootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once per fragment instance, and later calls reuse the same view
        // tree.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding runs on every call, so each onDestroyView has a fresh Unbinder to release.
        unbinder = ButterKnife.bind(this, mRootView);
        initView(mRootView);
        initData();
        return mRootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home or up item finishes the host activity, and the superclass result is still
            // returned.
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    public void initData() {

    }

    /**
     * 空数据背景
     *
     * @param imageRes
     * @param text
     * @return
     */
    public View emptyView(int imageRes, String text) {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_base_layout, null);
        // -1 is MATCH_PARENT, so the empty view fills both dimensions of its parent.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ImageView ivEmptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty_icon);
        TextView tvEmptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        ivEmptyIcon.setImageResource(imageRes);
        tvEmptyText.setText(text);
        return emptyView;
    }

    /**
     * 无网络布局
     *
     * @return
     */
    public View noNetWorkView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_net_work_error, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        emptyView.findViewById(R.id.btn_load_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view is hidden before the reload, so it does not stay on screen while
                // the new request runs.
                emptyView.setVisibility(View.GONE);
                reLoadData();
            }
        });
        return emptyView;
    }

    /**
     * 重新加载
     */
    public void reLoadData() {

    }

    @Override
    public void fetchData() {

    }
}
