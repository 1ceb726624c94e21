// Stand-in for RxPermissions' headless fragment (com.tbruyelle.rxpermissions2): sends the requests to the activity and takes the answers.
package com.tbruyelle.rxpermissions2;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.AsyncSubject;

/**
 * Unlike the library's fragment, this one is not retained across configuration changes, and its
 * answers carry no rationale flag.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private static final String ACTION_REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final Map<String, AsyncSubject<Permission>> subjects = new HashMap<>();

    public RxPermissionsFragment() {
    }

    boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    AsyncSubject<Permission> getSubject(String permission) {
        return subjects.get(permission);
    }

    void setSubject(String permission, AsyncSubject<Permission> subject) {
        subjects.put(permission, subject);
    }

    /**
     * Asks the activity, which shows the system's permission screen. Where the system has no such
     * screen (a host without a permission controller), nobody can be asked: each permission then
     * answers as it stands.
     */
    @SuppressWarnings("deprecation")
    void ask(String[] permissions) {
        if (new Intent(ACTION_REQUEST_PERMISSIONS).resolveActivity(requireContext().getPackageManager()) != null) {
            requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
            return;
        }
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = isGranted(permissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        onRequestPermissionsResult(PERMISSIONS_REQUEST_CODE, permissions, results);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            AsyncSubject<Permission> subject = subjects.remove(permissions[i]);
            // The library logs an error and stops at a permission it has no request for; this stub
            // skips it and goes on.
            if (subject == null) {
                continue;
            }
            subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            subject.onComplete();
        }
    }
}
