/*
 * Runs the open-location action only after both fine and coarse location permissions are granted.
 * openLocationWithCheck either calls openLocation right away, asks the fragment to show a
 * rationale, or requests the permissions. The system result must then be routed into
 * onRequestPermissionsResult, which picks openLocation, showNeverAsk or showDenied. Both paths
 * share one request code and one permission array.
 */
package cn.fentevel.aunt.modules.grab.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GrabFragmentPermissionsDispatcher {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores every other
     * code.
     */
    private static final int REQUEST_OPENLOCATION = 1;

    /**
     * Both entries must be granted; hasSelfPermissions and verifyPermissions check the whole set.
     */
    private static final String[] PERMISSION_OPENLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};


    private GrabFragmentPermissionsDispatcher() {
    }

    static void openLocationWithCheck(GrabFragment grabFragment) {
        if (!PermissionUtils.hasSelfPermissions(grabFragment.getActivity(), PERMISSION_OPENLOCATION)) {
            // A rationale is shown only after an earlier denial; the fragment then continues
            // through proceed or cancel on the request object.
            if (PermissionUtils.shouldShowRequestPermissionRationale(grabFragment, PERMISSION_OPENLOCATION)) {
                grabFragment.showRationale(new OpenLocationPermissionRequest(grabFragment));
            } else {
                grabFragment.requestPermissions(PERMISSION_OPENLOCATION, REQUEST_OPENLOCATION);
            }
        } else {
            grabFragment.openLocation();
        }
    }

    static void onRequestPermissionsResult(GrabFragment grabFragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    grabFragment.openLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(grabFragment, PERMISSION_OPENLOCATION)) {
                    grabFragment.showNeverAsk();
                } else {
                    grabFragment.showDenied();
                }
                break;
        }
    }

    private static final class OpenLocationPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale dialog does not keep a destroyed fragment alive; both
         * callbacks do nothing once it is collected.
         */
        private final WeakReference<GrabFragment> weakTarget;

        private OpenLocationPermissionRequest(GrabFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            GrabFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Re-enters the normal flow: the answer comes back through onRequestPermissionsResult
            // with the same request code.
            target.requestPermissions(PERMISSION_OPENLOCATION, REQUEST_OPENLOCATION);
        }

        @Override
        public void cancel() {
            GrabFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDenied();
        }
    }
}
