// Stand-in for RxPermissions' headless fragment: sends a permission request to Android and turns the
// answer into a combined Permission for the waiting subscriber.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import java.util.HashMap;
import java.util.Map;

/**
 * Each request gets its own code, counting up from 42, and is answered once with one combined
 * Permission. An empty result counts as denied, and the rationale flag comes only from denied
 * permissions.
 */
public class RxPermissionsFragment extends Fragment {
    private final Map<Integer, ReplaySubject<Permission>> pending = new HashMap<>();
    private int nextRequestCode = 42;

    Observable<Permission> request(String[] permissions) {
        int requestCode = nextRequestCode++;
        ReplaySubject<Permission> subject = ReplaySubject.create();
        pending.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ReplaySubject<Permission> subject = pending.remove(requestCode);
        if (subject == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        boolean rationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        subject.onNext(new Permission(granted, rationale));
        subject.onComplete();
    }
}
