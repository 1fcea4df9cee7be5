// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, rx1), not served here: asks Android for
// runtime permissions and answers through rx1 Observables. Permissions already held answer at
// once; the others are asked of the user through a headless fragment of the activity (a context
// that is no activity cannot ask, so they answer denied).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsStandIn";

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** getInstance under the short name some callers use. */
    public static RxPermissions a(Context context) {
        return getInstance(context);
    }

    private boolean isGranted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(results -> {
            for (Permission permission : results) {
                if (!permission.b) {
                    return false;
                }
            }
            return true;
        });
    }

    /** request under the short name some callers use. */
    public Observable<Boolean> c(String... permissions) {
        return request(permissions);
    }

    /** One answer per permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> held = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    held.add(new Permission(permission, true));
                } else {
                    toAsk.add(permission);
                }
            }
            if (toAsk.isEmpty()) {
                return Observable.from(held);
            }
            Activity activity = findActivity(context);
            if (activity == null) {
                for (String permission : toAsk) {
                    held.add(new Permission(permission, false));
                }
                return Observable.from(held);
            }
            return Observable.concat(Observable.from(held), askUser(activity, toAsk.toArray(new String[0])));
        });
    }

    /** requestEach under the short name some callers use. */
    public Observable<Permission> d(String... permissions) {
        return requestEach(permissions);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static Observable<Permission> askUser(Activity activity, String[] permissions) {
        FragmentManager manager = activity.getFragmentManager();
        AskFragment fragment = (AskFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new AskFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment.ask(permissions);
    }

    /** Asks the user and hands on the answers. */
    public static class AskFragment extends Fragment {

        private int nextRequestCode = 1;
        private final android.util.SparseArray<ReplaySubject<Permission>> waiting = new android.util.SparseArray<>();

        public AskFragment() {
            setRetainInstance(true);
        }

        Observable<Permission> ask(String[] permissions) {
            int requestCode = nextRequestCode++;
            ReplaySubject<Permission> answers = ReplaySubject.create();
            waiting.put(requestCode, answers);
            requestPermissions(permissions, requestCode);
            return answers;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ReplaySubject<Permission> answers = waiting.get(requestCode);
            if (answers == null) {
                return;
            }
            waiting.remove(requestCode);
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answers.onNext(new Permission(permissions[i], granted));
            }
            answers.onCompleted();
        }
    }
}
