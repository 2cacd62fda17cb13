/*
 * Keeps one pending permission callback and one pending activity-result callback, and passes this
 * fragment's matching answers to them: a permission answer becomes one Boolean, and an activity
 * result goes to onResult or onCancel.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.base.ResultCallback;
import app.result.IntentResultCallback;

/**
 * A fragment without a view, added to an activity by faq.FaqStore(FragmentActivity), that asks for
 * permissions and starts activities for a result on the activity's behalf and hands the answers to
 * the callbacks kept here.
 */
public class ProcessFragment extends Fragment {
    public ResultCallback<? super Boolean> permissionCallback;
    public IntentResultCallback resultCallback;
    public Context context;

    public void startForResult(Intent intent, IntentResultCallback callback) {
        resultCallback = callback;
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultCallback<? super Boolean> callback = permissionCallback;
        // The field is cleared before the call, so each request is answered once and a callback
        // that asks again can leave a new one.
        permissionCallback = null;
        if (callback == null) return;
        // An empty result, such as a request the user dismissed, counts as refused; for [GRANTED,
        // DENIED] the loop stops at the second entry and gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        callback.onResult(granted);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResultCallback callback = resultCallback;
        // The request code is not checked and resultCallback is never cleared, so any result code
        // other than RESULT_OK, including RESULT_CANCELED, goes to onCancel of the last callback
        // stored.
        if (callback != null && resultCode == Activity.RESULT_OK) {
            callback.onResult(data);
        } else if (callback != null) {
            callback.onCancel();
        }
    }
}
