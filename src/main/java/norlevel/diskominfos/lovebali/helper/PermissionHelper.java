package norlevel.diskominfos.lovebali.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.integration.android.IntentIntegrator;

import norlevel.diskominfos.lovebali.activity.CaptureActivityPortrait;

/**
 * Scans a QR code with the camera. The result comes back to the activity's onActivityResult under
 * IntentIntegrator's request code, for IntentIntegrator.parseActivityResult.
 */
public class PermissionHelper {
    private static final String PERMISSION_FRAGMENT_TAG = "camera_permission";

    private FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks for the camera first when it is not yet allowed, and scans once it is.
     */
    public void scanQrCode() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan(activity);
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Reuses the fragment already added, so repeated taps never add a second one.
        Fragment fragment = fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new CameraPermissionFragment();
            // commitNow attaches the fragment at once. requestPermissions throws on a fragment not
            // yet attached.
            fragmentManager.beginTransaction().add(fragment, PERMISSION_FRAGMENT_TAG).commitNow();
        }
        // The answer goes to CameraPermissionFragment, which checks this request code.
        fragment.requestPermissions(new String[] {Manifest.permission.CAMERA}, Constant.SCAN_QR_CODE);
    }

    private static void startScan(Activity activity) {
        // The scan runs in CaptureActivityPortrait with the orientation locked.
        new IntentIntegrator(activity)
                .setCaptureActivity(CaptureActivityPortrait.class)
                .setOrientationLocked(true)
                .initiateScan();
    }

    /**
     * Receives the camera permission answer, which the activities do not forward. It has no view.
     */
    public static class CameraPermissionFragment extends Fragment {

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // A denial or an empty result (a cancelled dialog) does nothing. So does a fragment
            // already detached from its activity.
            if (requestCode == Constant.SCAN_QR_CODE
                    && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && getActivity() != null) {
                startScan(getActivity());
            }
        }
    }
}
