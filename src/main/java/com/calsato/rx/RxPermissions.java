package com.calsato.rx;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permission checks and requests for an activity, answered through a headless
 * PermissionFragment that is added to the activity once and then reused.
 */
public class RxPermissions {

  private static final String TAG = "RxPermissions";

  private final PermissionFragment permissionFragment;

  public RxPermissions(Activity activity) {
    permissionFragment = getPermissionFragment(activity);
  }

  private PermissionFragment getPermissionFragment(Activity activity) {
    FragmentManager fragmentManager = activity.getFragmentManager();
    PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(TAG);
    if (fragment == null) {
      fragment = new PermissionFragment();
      fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
      // The fragment must be attached before isGranted asks it through its activity.
      fragmentManager.executePendingTransactions();
    }
    return fragment;
  }

  /** Before Android M every permission of the manifest is granted at install time. */
  public boolean isGranted(String permission) {
    return !isMarshmallow() || permissionFragment.isGranted(permission);
  }

  /**
   * Asks for the permissions that are not granted yet, when subscribed. Emits true once if all of
   * them end up granted, false otherwise.
   */
  public Observable<Boolean> request(final String... permissions) {
    return Observable.defer(new Callable<ObservableSource<PermissionResult>>() {
      @Override
      public ObservableSource<PermissionResult> call() throws Exception {
        return requestResults(permissions);
      }
    }).toList().toObservable().map(new Function<List<PermissionResult>, Boolean>() {
      @Override
      public Boolean apply(List<PermissionResult> results) throws Exception {
        for (PermissionResult result : results) {
          if (!result.granted) {
            return false;
          }
        }
        return true;
      }
    });
  }

  private Observable<PermissionResult> requestResults(String... permissions) {
    List<Observable<PermissionResult>> results = new ArrayList<>(permissions.length);
    List<String> unrequested = new ArrayList<>();
    for (String permission : permissions) {
      if (isGranted(permission)) {
        results.add(Observable.just(new PermissionResult(permission, true, false)));
        continue;
      }
      if (permissionFragment.isRevoked(permission)) {
        results.add(Observable.just(new PermissionResult(permission, false, false)));
        continue;
      }
      // A permission already waiting for its answer shares that answer instead of asking twice.
      PublishSubject<PermissionResult> subject = permissionFragment.getSubject(permission);
      if (subject == null) {
        unrequested.add(permission);
        subject = PublishSubject.create();
        permissionFragment.putSubject(permission, subject);
      }
      results.add(subject);
    }
    if (!unrequested.isEmpty()) {
      permissionFragment.requestPermissionsFor(unrequested.toArray(new String[unrequested.size()]));
    }
    // All subjects are subscribed at once, so no answer is missed whatever order they arrive in.
    return Observable.merge(results);
  }

  private boolean isMarshmallow() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }
}
