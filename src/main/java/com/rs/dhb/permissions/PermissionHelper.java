/*
 * Wraps Android runtime permission requests behind a chained builder: with, runtime, permissions,
 * then request. When every permission is already granted, request calls the handler at once,
 * before it returns. Otherwise it adds a PermissionFragment with no view, passing the permission
 * array through its arguments and the handler through a field. Once created, the fragment asks the
 * system for the permissions, builds the list of granted ones from the answer, removes itself and
 * then calls the handler. openAppSettings is separate from this flow and only opens the app's
 * system settings page.
 */
package com.rs.dhb.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: PermissionHelper.with(activity).runtime().permissions(...).request(handler).
 * Permissions already granted are answered at once; the others are asked for through a headless
 * fragment, which hands the answer to the handler.
 */
public class PermissionHelper {
    private static final String FRAGMENT_TAG = "dhb_permission_fragment";

    private final FragmentActivity activity;
    /**
     * The array starts empty, so calling request without permissions finds nothing missing and
     * reports an empty list with true.
     */
    private String[] permissions = new String[0];

    private PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(FragmentActivity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper runtime() {
        // This returns the same instance and changes no state.
        return this;
    }

    public PermissionHelper permissions(String[] permissions, String rationaleTitle, String rationaleMessage) {
        // The array is stored as given and must not be null, because hasPermissions loops over it.
        // The two rationale texts are not stored.
        this.permissions = permissions;
        return this;
    }

    public void request(ClickHandler handler) {
        // All-granted case: the handler is called synchronously and no fragment is added.
        if (hasPermissions(activity, permissions, null, null)) {
            handler.onResult(Arrays.asList(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // The handler is kept only in this field and not in the arguments, so the fragment needs
        // it to be set before it is created.
        fragment.handler = handler;
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        // The add is committed asynchronously, so the request starts later, in the fragment's
        // onCreate; commitAllowingStateLoss lets the add go through even after the activity state
        // has been saved.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static boolean hasPermissions(Context context, String[] permissions, String rationaleTitle, String rationaleMessage) {
        for (String permission : permissions) {
            // The check stops at the first missing permission; an empty array gives true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings, where the user can grant permissions. */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Asks for the permissions once it is attached and reports the answer. */
    public static class PermissionFragment extends Fragment {
        /**
         * Answers that arrive with any other request code are ignored.
         */
        private static final int REQUEST_CODE = 0x2a;
        ClickHandler handler;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permissions = getArguments() == null ? null : getArguments().getStringArray("permissions");
            // With no handler or no permission array there is nothing to ask for or report to, so
            // the fragment only removes itself.
            if (handler == null || permissions == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            List<String> granted = new ArrayList<>();
            // Answers are paired by index: grantResults[i] is the result for permissions[i].
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
            }
            // The handler is taken before remove, so the callback still runs after the fragment
            // has been detached.
            ClickHandler h = handler;
            remove();
            if (h != null) {
                // allow is true only when something was asked and all of it was granted. For
                // example, 2 asked and 1 granted gives a list of 1 with false, and empty answer
                // arrays give an empty list with false.
                h.onResult(granted, permissions.length > 0 && granted.size() == permissions.length);
            }
        }

        private void remove() {
            // When the fragment is not attached there is no manager, so nothing is removed.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
