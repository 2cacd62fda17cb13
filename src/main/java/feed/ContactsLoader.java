/*
 * Delivers a list of upload items to a callback through a Handler. The handler keeps only a weak
 * reference to its loader. It drops a message whose list is null, whose loader has been collected,
 * or whose loader is marked destroyed.
 */
package feed;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Message;

import com.galnovo.common.CommonAppContext;

import java.lang.ref.WeakReference;
import java.util.List;

import app.base.ResultCallback;

import app.upload2.UploadItem;

public class ContactsLoader {

    public ContentResolver resolver;
    public ResultCallback<List<UploadItem>> callback;
    public ResultHandler handler;
    public boolean destroyed;

    public static class ResultHandler extends Handler {

        /**
         * A weak reference lets pending messages avoid keeping the loader alive.
         */
        private final WeakReference<ContactsLoader> ownerRef;

        public ResultHandler(ContactsLoader owner) {
            this.ownerRef = new WeakReference<ContactsLoader>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            List<UploadItem> items = (List<UploadItem>) msg.obj;
            ContactsLoader owner = this.ownerRef.get();
            if (owner != null && items != null && !owner.destroyed) {
                if (owner.callback != null) {
                    owner.callback.onResult(items);
                }
            }
        }

    }

    public ContactsLoader() {
        this.resolver = CommonAppContext.instance.getContentResolver();
        // The no-argument Handler constructor binds to the calling thread's Looper, so this
        // constructor must run on a thread that has one.
        this.handler = new ResultHandler(this);
    }

}
