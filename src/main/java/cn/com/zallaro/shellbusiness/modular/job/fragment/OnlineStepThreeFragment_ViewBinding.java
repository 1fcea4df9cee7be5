/*
 * A ButterKnife binding that looks up the fragment's three views by id in source, assigns them to
 * its fields, and sends taps on the add-photo image to onViewClicked through a debouncing
 * listener. unbind clears those fields and the listener, and calling it a second time throws.
 */
package cn.com.zallaro.shellbusiness.modular.job.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class OnlineStepThreeFragment_ViewBinding implements Unbinder {
    private OnlineStepThreeFragment target;

    /**
     * Kept so that unbind can remove the click listener after the target's field has been nulled.
     */
    private View addPhotoView;

    @UiThread
    public OnlineStepThreeFragment_ViewBinding(final OnlineStepThreeFragment target, View source) {
        this.target = target;

        View view;
        // The description strings name the field in the error raised when the id is missing or the
        // view has another type.
        target.etTaskNeedInfo = Utils.findRequiredViewAsType(source, R.id.et_task_need_info, "field 'etTaskNeedInfo'", EditText.class);
        target.simpleImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_image_recycler_view, "field 'simpleImageRecyclerView'", RecyclerView.class);
        // The same view serves as both field and click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_step_simple_add_photo, "field 'ivStepSimpleAddPhoto' and method 'onViewClicked'");
        target.ivStepSimpleAddPhoto = Utils.castView(view, R.id.iv_step_simple_add_photo, "field 'ivStepSimpleAddPhoto'", ImageView.class);
        addPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineStepThreeFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTaskNeedInfo = null;
        target.simpleImageRecyclerView = null;
        target.ivStepSimpleAddPhoto = null;

        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
    }
}
