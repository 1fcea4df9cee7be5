/*
 * Keeps one process-wide stack of open activities. Callers push activities in; the finish helpers
 * here remove each activity from the stack and then call finish on it. Each bulk helper first
 * copies its targets into a separate list and only then removes and finishes them, so the stack is
 * never changed while it is being iterated. logoutToLogin follows the same pattern, then uses the
 * MainActivity it kept to open LoginActivity.
 */
package cn.com.zallaro.shellbusiness.util;

import android.app.Activity;
import android.content.Intent;

import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    private Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 从堆栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        if (activities != null) {
            if (activities.size() > 0 && activity != null) {
                activities.remove(activity);
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // With one activity or none, nothing is finished, so the last remaining activity is never
        // closed through this method.
        if (activities == null || activities.size() <= 1)
            return;
        Activity temp = null;
        // Stack iterates from the oldest pushed entry, so the first exact class match wins;
        // subclasses of cls do not match because equals compares classes exactly.
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                temp = activity;
                break;
            }
        }
        if (temp != null) {
            removeActivity(temp);
            temp.finish();
        }
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        // Pushing the same instance again is ignored, so each activity appears at most once.
        if (!activities.contains(activity)) {
            activities.push(activity);
        }
    }

    /**
     * 结束除MainActivity外的所有Activity
     */
    public void finishAllExceptMain() {
        if (activities == null) {
            return;
        }
        if (activities.size() <= 1) {
            return;
        }
        // Every MainActivity instance is kept; the rest are gathered first because removing from
        // the stack inside this loop would break its iterator.
        List<Activity> tempList = new ArrayList<>();
        for (Activity activity : activities) {
            if (!activity.getClass().equals(MainActivity.class)) {
                tempList.add(activity);
            }
        }
        for (Activity activity : tempList) {
            removeActivity(activity);
            activity.finish();
        }
    }

    public void finishAllExceptTop() {
        if (activities == null) {
            return;
        }
        if (activities.size() <= 1) {
            return;
        }
        // The copy takes everything below the top: [A, B, C] yields [A, B], and only C survives.
        // Copying is needed because subList is a view that removal would invalidate.
        List<Activity> currentActivityStack = new ArrayList<>(activities.subList(0, activities.size() - 1));
        for (Activity activity : currentActivityStack) {
            removeActivity(activity);
            activity.finish();
        }
    }

    public void logoutToLogin() {
        if (activities == null) {
            return;
        }
        if (activities.isEmpty()) {
            return;
        }
        // Already on the login screen, so there is nothing to do.
        if (activities.lastElement() instanceof LoginActivity) {
            return;
        }
        Activity main = null;
        List<Activity> tempList = new ArrayList<>();
        for (Activity activity : activities) {
            if (!activity.getClass().equals(MainActivity.class)) {
                tempList.add(activity);
            } else {
                // If several MainActivity instances are present, the last one met in the stack is
                // the one used below.
                main = activity;
            }
        }
        for (Activity activity : tempList) {
            removeActivity(activity);
            activity.finish();
        }
        if (main != null) {
            // Login is started before main finishes because main is the context that launches it;
            // with no MainActivity in the stack, nothing here launches LoginActivity.
            main.startActivity(new Intent(main, LoginActivity.class));
            removeActivity(main);
            main.finish();
        }
    }

    public Stack<Activity> getActivities() {
        return this.activities;
    }
}
