/*
 * Filters the asked permissions down to those not yet held, requests only those, and routes the
 * system's answer back to the listener saved by the last requestRunTimePermission call. One
 * listener field and one request code are shared, so a second request made before the first
 * answers replaces the first listener.
 */
package com.galvaro.eat.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.galvaro.eat.util.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities; asks for run-time permissions and reports the answer to a
 * PermissionListener.
 */
public class BaseActivity extends FragmentActivity {
    private static final int PERMISSION_REQUEST_CODE = 1;
    private PermissionListener mPermissionListener;

    public void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are requested; for example, with READ_PHONE_STATE held and
            // WRITE_EXTERNAL_STORAGE not, the dialog asks for the second alone.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // When every permission is already held, the listener hears onGranted() at once and no
        // dialog is shown.
        if (permissionList.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to requests made with another code are not reported to the listener.
        if (requestCode != PERMISSION_REQUEST_CODE || mPermissionListener == null) {
            return;
        }
        List<String> grantedPermission = new ArrayList<>();
        List<String> deniedPermission = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermission.add(permissions[i]);
            } else {
                deniedPermission.add(permissions[i]);
            }
        }
        if (deniedPermission.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            // A partial grant calls the list form of onGranted first, then onDenied, so the
            // listener hears both halves.
            mPermissionListener.onGranted(grantedPermission);
            mPermissionListener.onDenied(deniedPermission);
        }
    }
}
