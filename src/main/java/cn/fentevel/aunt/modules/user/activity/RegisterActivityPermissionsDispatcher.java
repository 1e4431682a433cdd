/*
 * Gates RegisterActivity's camera and gallery picks behind runtime permissions. Each WithCheck
 * method runs the pick at once when the permissions are held. When the platform says a rationale
 * is due, it asks the activity to show one. Otherwise it requests the permissions under a request
 * code of its own. The activity must forward its onRequestPermissionsResult here, where that code
 * selects the pick, never-ask or denied callback. The rationale path hands the activity a
 * PermissionRequest whose proceed sends the same request and whose cancel reports a denial.
 */
package cn.fentevel.aunt.modules.user.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes RegisterActivity's photo permission checks and results to its annotated methods by name.
 */
final class RegisterActivityPermissionsDispatcher {
    /**
     * Codes 0 and 1 must stay distinct, because onRequestPermissionsResult tells the two flows
     * apart only by them.
     */
    private static final int REQUEST_PICKFROMCAMERA = 0;

    /**
     * Both must be granted before pickFromCamera runs, while the gallery flow needs storage alone.
     */
    private static final String[] PERMISSION_PICKFROMCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_PICKFROMGALARY = 1;

    private static final String[] PERMISSION_PICKFROMGALARY = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private RegisterActivityPermissionsDispatcher() {
    }

    static void pickFromCameraWithCheck(RegisterActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMCAMERA)) {
            target.pickFromCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKFROMCAMERA)) {
            target.showRationaleForCamera(new PickFromCameraPermissionRequest(target));
        } else {
            // With no rationale due, the system is asked directly and the answer returns through
            // the activity's result callback with request code 0.
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMCAMERA, REQUEST_PICKFROMCAMERA);
        }
    }

    static void pickFromGalaryWithCheck(RegisterActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMGALARY)) {
            target.pickFromGalary();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKFROMGALARY)) {
            target.showRationaleForGalary(new PickFromGalaryPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMGALARY, REQUEST_PICKFROMGALARY);
        }
    }

    /**
     * Takes the requestCode and grantResults the activity received; an unknown code, such as one
     * from another request in the activity, falls to default and is ignored.
     */
    static void onRequestPermissionsResult(RegisterActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICKFROMCAMERA:
                // verifyPermissions needs every result granted, so granting the camera but
                // refusing storage still leads into the denial branches.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickFromCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKFROMCAMERA)) {
                    // No rationale due after a denial means "don't ask again" was chosen.
                    target.showNeverAskForCamera();
                } else {
                    // A rationale still being due after the refusal means a plain denial, and the
                    // user can be asked again.
                    target.showDeniedForCamera();
                }
                break;
            case REQUEST_PICKFROMGALARY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickFromGalary();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKFROMGALARY)) {
                    // Same split as the camera case: no rationale due after a refusal means
                    // never-ask, otherwise a plain denial.
                    target.showNeverAskForGalary();
                } else {
                    target.showDeniedForGalary();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept by the activity while its rationale shows; the weak reference lets a destroyed activity
     * be collected, and then proceed and cancel do nothing.
     */
    private static final class PickFromCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<RegisterActivity> weakTarget;

        private PickFromCameraPermissionRequest(RegisterActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            RegisterActivity target = weakTarget.get();
            if (target == null) return;
            // Reuses request code 0 so the reply goes through the camera case of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMCAMERA, REQUEST_PICKFROMCAMERA);
        }

        @Override
        public void cancel() {
            RegisterActivity target = weakTarget.get();
            if (target == null) return;
            // Declining the rationale counts as a plain denial, not as never-ask.
            target.showDeniedForCamera();
        }
    }

    /**
     * Gallery counterpart of the camera request, with request code 1 and the storage permission
     * only.
     */
    private static final class PickFromGalaryPermissionRequest implements PermissionRequest {
        private final WeakReference<RegisterActivity> weakTarget;

        private PickFromGalaryPermissionRequest(RegisterActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            RegisterActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMGALARY, REQUEST_PICKFROMGALARY);
        }

        @Override
        public void cancel() {
            RegisterActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForGalary();
        }
    }
}
