/*
 * Lazily created singleton that caches whether the app holds the ACCESS_NETWORK_STATE and
 * WAKE_LOCK permissions. Each check asks the Context on the first call, stores the answer in a
 * Boolean field, and returns the stored value after that, so a permission granted or revoked later
 * is not seen while the instance lives. It also holds a token and a deque of intents.
 */
package app.topic;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

public class PermissionChecker {
    public static PermissionChecker instance = null;
    public String token = null;
    /**
     * null means not yet checked; checkWakeLockPermission fills it once.
     */
    public Boolean hasWakeLockPermission = null;
    /**
     * null means not yet checked; checkNetworkStatePermission fills it once.
     */
    public Boolean hasNetworkPermission = null;
    public final Queue<Intent> pendingIntents = new ArrayDeque();

    /**
     * The synchronized modifier and the inner block both lock the class, so concurrent first calls
     * still get a single instance.
     */
    public static synchronized PermissionChecker getInstance() {
        PermissionChecker permissionChecker;
        synchronized (PermissionChecker.class) {
            if (instance == null) {
                instance = new PermissionChecker();
            }
            permissionChecker = instance;
        }
        return permissionChecker;
    }

    public boolean checkNetworkStatePermission(Context context) {
        if (this.hasNetworkPermission == null) {
            // checkCallingOrSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
            // held.
            this.hasNetworkPermission = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        if (!this.hasNetworkPermission.booleanValue()) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        return this.hasNetworkPermission.booleanValue();
    }

    public boolean checkWakeLockPermission(Context context) {
        if (this.hasWakeLockPermission == null) {
            this.hasWakeLockPermission = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        if (!this.hasWakeLockPermission.booleanValue()) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        return this.hasWakeLockPermission.booleanValue();
    }
}
