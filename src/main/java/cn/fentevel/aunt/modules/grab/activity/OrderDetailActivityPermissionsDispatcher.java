/*
 * Decides how a phone call request goes ahead: call at once when CALL_PHONE is held, otherwise
 * store it as the static PENDING_CALL and either show the activity's rationale or ask the system
 * directly. The system's answer, forwarded from the activity, either grants the pending call or
 * routes to the denied or never-ask handler, and then clears PENDING_CALL.
 */
package cn.fentevel.aunt.modules.grab.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes calls to OrderDetailActivity's annotated methods by name. Renaming call,
 * showRationaleForCall or the two show… handlers breaks this class.
 */
final class OrderDetailActivityPermissionsDispatcher {
    private static final int REQUEST_CALL = 0;

    private static final String[] PERMISSION_CALL = new String[]{"android.permission.CALL_PHONE"};

    /**
     * Only one pending call exists at a time; a second request made before the answer replaces the
     * first, and the first number is lost.
     */
    private static GrantableRequest PENDING_CALL;

    private OrderDetailActivityPermissionsDispatcher() {
    }

    static void callWithCheck(OrderDetailActivity target, String phone) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call(phone);
        } else {
            PENDING_CALL = new CallPermissionRequest(target, phone);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL)) {
                target.showRationaleForCall(PENDING_CALL);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
            }
        }
    }

    static void onRequestPermissionsResult(OrderDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CALL != null) {
                        PENDING_CALL.grant();
                    }
                } else {
                    // A denial with no rationale advised means the user chose not to be asked
                    // again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL)) {
                        target.showNeverAskForCall();
                    } else {
                        target.showDeniedForCall();
                    }
                }
                // Cleared on every result for REQUEST_CALL, so a later grant can't call an earlier
                // number.
                PENDING_CALL = null;
                break;
            default:
                break;
        }
    }

    private static final class CallPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so a pending request does not keep a finished activity alive; each method
         * does nothing once the activity has been collected.
         */
        private final WeakReference<OrderDetailActivity> weakTarget;

        private final String phone;

        private CallPermissionRequest(OrderDetailActivity target, String phone) {
            this.weakTarget = new WeakReference<>(target);
            this.phone = phone;
        }

        @Override
        public void proceed() {
            OrderDetailActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }

        @Override
        public void cancel() {
            OrderDetailActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCall();
        }

        @Override
        public void grant() {
            OrderDetailActivity target = weakTarget.get();
            if (target == null) return;
            target.call(phone);
        }

    }
}
