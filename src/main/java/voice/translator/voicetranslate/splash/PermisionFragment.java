/*
 * Takes the user through two permission steps before the host activity's main content is shown.
 * The allow button first checks the draw-over-other-apps permission and, if it is missing, opens
 * its system settings screen; once it is granted, the next tap requests storage read, storage
 * write and camera through Dexter. When all three are granted and the host is MainActivity, its
 * permission layout is hidden and its main layout shown; otherwise a non-cancelable dialog offers
 * a button backed by OpenSettingsListener. onActivityResult uses awaitingOverlayResult to decide
 * whether a return from settings re-runs the check.
 */
package voice.translator.voicetranslate.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.translator.shared.util.OpenSettingsListener;

import voice.translator.voicetranslate.R;

public class PermisionFragment extends Fragment {

    public View permissionView;
    public TextView allowButton;
    /**
     * Set just before the overlay settings screen opens, so the next result that onActivityResult
     * receives only clears it instead of re-requesting.
     */
    public boolean awaitingOverlayResult = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        permissionView = inflater.inflate(R.layout.permmision_fragment, container, false);
        allowButton = permissionView.findViewById(R.id.allow_button);
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasOverlayPermission()) {
                    requestStoragePermissions();
                } else {
                    awaitingOverlayResult = true;
                    requestOverlayPermission();
                }
            }
        });

        return permissionView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not examined; only the flag separates the overlay screen's return from
        // any other, such as the app details page opened by openAppSettings. Example: coming back
        // from the app details page with the flag false re-checks overlay access, then asks for
        // storage and camera again.
        if (awaitingOverlayResult) {
            awaitingOverlayResult = false;
        } else {
            if (hasOverlayPermission()) {
                requestStoragePermissions();
            } else {
                // This path opens the overlay screen without setting the flag, so that screen's
                // result also comes through this else branch.
                requestOverlayPermission();
            }
        }
    }


    /**
     * Overlay access is a runtime setting only from Android 6.0 (API 23); on older versions it is
     * treated as granted.
     */
    public boolean hasOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    public final void requestStoragePermissions() {
        Dexter.withContext(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Requires all three; denying any one of them, e.g. camera alone, shows
                        // the settings dialog.
                        if (report.areAllPermissionsGranted()) {

                            // The layout switch happens only when the host is MainActivity; any
                            // other host sees no visible change.
                            if(PermisionFragment.this.getActivity() instanceof MainActivity) {
                                ((MainActivity)PermisionFragment.this.getActivity()).permissionLayout.setVisibility(View.GONE);
                                ((MainActivity)PermisionFragment.this.getActivity()).mainLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            showPermissionDialog(PermisionFragment.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues the request without showing a rationale, so the system prompt
                        // still appears.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    public final void requestOverlayPermission() {
        // Below API 23, or when access is already granted, no screen is opened and no result
        // reaches onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, 1234);
            }
        }
    }

    public static void showPermissionDialog(PermisionFragment permisionFragment) {

        // setCancelable(false) means the dialog closes only through its positive button.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(permisionFragment.getActivity(),
                R.style.AlertDialogTheme);
        builder.setTitle("Need Permissions");
        builder.setCancelable(false);
        builder.setMessage(
                "This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton(
                "GOTO SETTINGS", new OpenSettingsListener(permisionFragment));
        builder.create().show();
    }

    /**
     * Opens this app's details page in system settings. Its result comes back to onActivityResult
     * with code 101.
     */
    public static void openAppSettings(PermisionFragment permisionFragment) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", permisionFragment.getActivity().getPackageName(), null);
        intent.setData(uri);
        permisionFragment.startActivityForResult(intent, 101);
    }


}
