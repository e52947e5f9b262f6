package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One permission request from an activity or fragment (PermissionUtils.fromActivity/fromFragment):
 * name the permissions, then request them; the callback gets whether all were granted and the
 * granted and denied lists. Permissions already granted are not asked again.
 */
public class PermissionRequest2 {

    public interface RequestCallback {
        void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList);
    }

    private static final String FRAGMENT_TAG = "app.permission.PermissionRequest2";

    @Nullable
    private final FragmentActivity activity;
    @Nullable
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    PermissionRequest2(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    PermissionRequest2(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public PermissionRequest2 permissions(@NonNull List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public PermissionRequest2 permission(@NonNull String permission) {
        this.permissions.add(permission);
        return this;
    }

    /** Names the permissions; withCallback then asks for them. */
    public PermissionRequest2 request(@NonNull List<String> permissions) {
        return permissions(permissions);
    }

    public void withCallback(@NonNull RequestCallback callback) {
        request(callback);
    }

    public void request(@NonNull RequestCallback callback) {
        Context context = activity != null ? activity : fragment.requireContext();
        List<String> granted = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                toAsk.add(permission);
            }
        }
        if (toAsk.isEmpty()) {
            callback.onResult(true, granted, new ArrayList<>());
            return;
        }
        FragmentManager manager = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RequestFragment requestFragment = new RequestFragment();
        requestFragment.setRequest(toAsk, granted, callback);
        manager.beginTransaction().add(requestFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /** Headless fragment that runs the system permission request and reports the result once. */
    public static class RequestFragment extends Fragment {
        private List<String> toAsk;
        private List<String> alreadyGranted;
        private RequestCallback callback;
        private ActivityResultLauncher<String[]> launcher;

        void setRequest(List<String> toAsk, List<String> alreadyGranted, RequestCallback callback) {
            this.toAsk = toAsk;
            this.alreadyGranted = alreadyGranted;
            this.callback = callback;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    this::onPermissionsResult);
            if (callback == null) {
                // Recreated without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(toAsk.toArray(new String[0]));
        }

        private void onPermissionsResult(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>(alreadyGranted);
            List<String> denied = new ArrayList<>();
            for (String permission : toAsk) {
                if (Boolean.TRUE.equals(result.get(permission))) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            RequestCallback target = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (target != null) {
                target.onResult(denied.isEmpty(), granted, denied);
            }
        }
    }
}
