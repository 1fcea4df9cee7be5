/*
 * Moves a view horizontally, animated or at once, and always resets its vertical translation to 0.
 * Both methods first cancel an Animator stored in the view's tag under R.anim.property_anim and
 * the view's own property animator, so a running animation does not fight the new position. Both
 * do nothing for a null view or on SDK level 14 or lower.
 */
package com.melvelio.shellbusiness.yuntongxun.common;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.view.View;

import com.melvelio.shellbusiness.R;

public class ViewAnimHelper {
    @TargetApi(14)
    public static void animateTranslate(View view, long duration, float transX, final AnimatorCallback callback) {
        // isSdkAtMost is inclusive, so level 14 itself is skipped as well.
        if (view == null || DeviceVersion.isSdkAtMost(14)) {
            return;
        } else {

            // The tag holds an Animator that other code may have started on this view; a value of
            // another type would fail this cast.
            Animator animator = (Animator) view.getTag(R.anim.property_anim);
            if (animator != null) {
                animator.cancel();
            }

            view.animate().cancel();
            if (callback == null) {
                // view.animate() returns the same animator each time, so the listener is cleared
                // explicitly to stop a listener from an earlier call firing here.
                view.animate().setDuration(duration).translationX(transX).translationY(0).setListener(null);
            } else {
                view.animate().setDuration(duration).translationX(transX).translationY(0).setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs when the translation finishes; a cancelled run reports to onCancel
                        // through the method below.
                        callback.onEnd();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        callback.onCancel();
                    }
                });
            }

        }
    }


    /**
     * Sets the final position without animating, after stopping both kinds of animation so neither
     * moves the view afterwards.
     */
    @TargetApi(14)
    public static void translateInstant(View view, float transX) {
        if (view == null || DeviceVersion.isSdkAtMost(14)) {
            return;
        } else {
            Animator animator = (Animator) view.getTag(R.anim.property_anim);
            if (animator != null) {
                animator.cancel();
            }
            view.animate().cancel();
            view.setTranslationX(transX);
            view.setTranslationY(0);
        }
    }

    public interface AnimatorCallback {
        void onEnd();

        void onCancel();
    }
}
