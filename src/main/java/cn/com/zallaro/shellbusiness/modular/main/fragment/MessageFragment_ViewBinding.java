/*
 * Binds MessageFragment's header, list and refresh layout. The constructor finds each view in the
 * inflated layout by id and assigns it to the fragment's package-visible field, throwing if a view
 * is missing or of another type. unbind nulls those fields and clears its own target.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // The string names the field in the error thrown when the id is absent.
        target.rlMsgHeader = Utils.findRequiredViewAsType(source, R.id.rl_msg_header, "field 'rlMsgHeader'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMsgHeader = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
