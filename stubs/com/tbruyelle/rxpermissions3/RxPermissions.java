// stand-in for RxPermissions (com.tbruyelle.rxpermissions3), written from the app's calls: no system dialog; each
// request is answered from the permission's current state (ContextCompat.checkSelfPermission), so a Robolectric
// test grants with shadowOf(application).grantPermissions(...)
package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Permission check(String name) {
        boolean granted = isGranted(name);
        return new Permission(name, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name));
    }

    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(this::check);
    }

    /** one Permission for all: granted if all are, rationale if any denied one wants it */
    public Observable<Permission> requestEachCombined(String... permissions) {
        // With no permissions this stub emits one granted Permission with an empty name, as the
        // loop starts from true; RxPermissions throws IllegalArgumentException instead.
        return Observable.fromArray(permissions).map(this::check).toList().map(list -> {
            List<String> names = new ArrayList<>();
            boolean granted = true;
            boolean rationale = false;
            for (Permission permission : list) {
                names.add(permission.name);
                granted &= permission.granted;
                rationale |= permission.shouldShowRequestPermissionRationale;
            }
            return new Permission(String.join(", ", names), granted, rationale);
        }).toObservable();
    }

    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return false;
                }
            }
            return true;
        });
    }
}
