// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, served by no registry here).
// Asks the Android permission API: with(..).permission(..).request(callback) requests the permissions not yet
// granted through a headless fragment and reports granted and denied ones to the callback;
// isGranted checks them; startPermissionActivity opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(androidx.fragment.app.Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /**
     * Nothing checks that the permissions are declared in the manifest. Permissions the library
     * grants through special settings pages get no special handling: each goes through the
     * ordinary runtime request.
     */
    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) denied.add(p);
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            callback.onDenied(denied, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.all = new ArrayList<>(permissions);
        fragment.toRequest = denied.toArray(new String[0]);
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return isGranted(context, permissions.toArray(new String[0]));
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        // This always opens the app's details page, where the library opens the page of the
        // specific permission when one exists.
        Intent intent = settingsIntent(context);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    public static void startPermissionActivity(androidx.fragment.app.Fragment fragment, List<String> permissions) {
        startPermissionActivity(fragment.requireActivity(), permissions);
    }

    /** Opens the settings page and, back from it, tells the callback whether the permissions are granted. */
    public static void startPermissionActivity(Activity activity, String[] permissions, OnPermissionPageCallback callback) {
        PageFragment fragment = new PageFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        activity.getFragmentManager().beginTransaction().add(fragment, PageFragment.TAG).commitAllowingStateLoss();
    }

    private static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that makes one permission request and removes itself. */
    public static final class RequestFragment extends android.app.Fragment {
        static final String TAG = "XXPermissions.request";
        private static final int CODE = 0x5858;
        OnPermissionCallback callback;
        List<String> all;
        String[] toRequest;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                remove();
                return;
            }
            requestPermissions(toRequest, CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != CODE || callback == null) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String p : all) {
                if (isGranted(getActivity(), p)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    if (!shouldShowRequestPermissionRationale(p)) never = true;
                }
            }
            OnPermissionCallback cb = callback;
            callback = null;
            remove();
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) cb.onDenied(denied, never);
        }

        private void remove() {
            FragmentManager fm = getFragmentManager();
            if (fm != null) fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Headless fragment that opens the settings page and reports on return. */
    public static final class PageFragment extends android.app.Fragment {
        static final String TAG = "XXPermissions.page";
        private static final int CODE = 0x5859;
        OnPermissionPageCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) return;
            startActivityForResult(settingsIntent(getActivity()), CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != CODE || callback == null) return;
            OnPermissionPageCallback cb = callback;
            callback = null;
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (isGranted(getActivity(), permissions)) cb.onGranted();
            else cb.onDenied();
        }
    }
}
