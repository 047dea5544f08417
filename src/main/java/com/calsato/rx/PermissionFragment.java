/*
 * Keeps one fragment alive across configuration changes to run runtime permission requests and
 * turn each answer into an Rx result. Callers store a PublishSubject per permission name with
 * putSubject, then call requestPermissionsFor. The system answer reaches
 * onRequestPermissionsResult, which gathers rationale flags and hands everything to
 * handleRequestResult. That method emits one PermissionResult per permission on its subject,
 * completes the subject and removes it. A subject must therefore be stored before the request is
 * sent.
 */
package com.calsato.rx;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PermissionFragment extends Fragment {

  /**
   * Holds pending requests keyed by permission name, from putSubject until the result is
   * delivered; a second put for the same name replaces the earlier subject, which putSubject
   * returns.
   */
  private Map<String, io.reactivex.subjects.PublishSubject<PermissionResult>> subjects = new HashMap<>();
  private boolean debug;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the subjects map across rotation, so an answer that arrives afterwards still finds its
    // subject.
    setRetainInstance(true);
  }

  @TargetApi(Build.VERSION_CODES.M) void requestPermissionsFor(String[] permissions) {
    // The fixed code 42 is the only request code onRequestPermissionsResult accepts.
    requestPermissions(permissions, 42);
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != 42) {
      return;
    }
    // Rationale flags are read right after the answer, one per index, so they line up with
    // permissions and grantResults.
    boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
    for (int i = 0; i < permissions.length; i++) {
      shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
    }
    handleRequestResult(permissions, grantResults, shouldShowRequestPermissionRationale);
  }

  void handleRequestResult(String[] permissions, int[] grantResults,
      boolean[] shouldShowRequestPermissionRationale) {
    int numPermissions = permissions.length;
    for (int i = 0; i < numPermissions; i++) {
      log("onRequestPermissionsResult  " + permissions[i]);
      io.reactivex.subjects.PublishSubject<PermissionResult> subject = subjects.get(permissions[i]);
      // Returns at the first permission with no stored subject, so later permissions in the same
      // result are not emitted.
      if (subject == null) {
        Log.e("RxPermissions",
            "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
        return;
      }
      // Removing before emitting lets a subscriber that requests the same permission again store a
      // fresh subject without it being removed here.
      subjects.remove(permissions[i]);
      // Any code other than PERMISSION_GRANTED counts as not granted.
      boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
      subject.onNext(
          new PermissionResult(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
      subject.onComplete();
    }
  }

  @TargetApi(Build.VERSION_CODES.M) boolean isGranted(String permission) {
    return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  @TargetApi(Build.VERSION_CODES.M) boolean isRevoked(String permission) {
    return getActivity()
        .getPackageManager()
        .isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
  }

  public io.reactivex.subjects.PublishSubject<PermissionResult> getSubject(String permission) {
    return subjects.get(permission);
  }

  public boolean hasSubject(String permission) {
    return subjects.containsKey(permission);
  }

  public io.reactivex.subjects.PublishSubject<PermissionResult> putSubject(String permission,
      io.reactivex.subjects.PublishSubject<PermissionResult> subject) {
    return subjects.put(permission, subject);
  }

  void log(String message) {
    if (debug) {
      Log.d("RxPermissions", message);
    }
  }
}
