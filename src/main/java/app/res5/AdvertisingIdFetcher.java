/*
 * Reads the advertising ID and the limit-ad-tracking flag from Google Play services by binding to
 * its identifier service and making two raw Binder transactions, blocking the calling thread until
 * they finish. fetchAdvertisingId must run off the main thread. The connection object hands the
 * binder from the service callback to the waiting caller through a one-slot queue. Every failure,
 * checked or not, reaches the caller unchanged through sneakyThrow, and once bound, the service is
 * unbound whether or not the transactions succeed.
 */
package app.res5;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdFetcher {

    public static final class AdvertisingInfo {
        public final String advertisingId;
        public final boolean limitAdTracking;

        public AdvertisingInfo(String idString, boolean limitAdTracking) {
            advertisingId = idString;
            this.limitAdTracking = limitAdTracking;
        }
    }

    public static final class AdvertisingServiceConnection
            implements ServiceConnection {
        /**
         * Set by the first takeBinder call, so a connection can hand out its binder only once.
         */
        public boolean already = false;
        /**
         * Capacity one holds the single binder until takeBinder removes it.
         */
        public final LinkedBlockingQueue<IBinder> receiver = new LinkedBlockingQueue<>(1);

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.receiver.put(service);
            } catch (InterruptedException e) {
                return;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Blocks until onServiceConnected supplies the binder; a second call on the same
         * connection throws IllegalStateException.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (already) {
                throw new IllegalStateException();
            } else {
                already = true;
                return receiver.take();
            }
        }
    }

    public static AdvertisingInfo fetchAdvertisingId(Context ctx) {
        try {
            // Service connection callbacks are delivered on the main thread, so blocking that
            // thread in takeBinder would prevent the binder from ever arriving.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            } else {
                try {
                    // Throws PackageManager.NameNotFoundException when the Play Store package is
                    // absent, which ends the fetch before any bind.
                    ctx.getPackageManager().getPackageInfo("com.android.vending", 0);
                } catch (Exception e) {
                    throw e;
                }

                AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
                Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                intent.setPackage("com.google.android.gms");

                // When bindService returns false, the IOException is thrown outside the inner try,
                // so its finally does not unbind.
                if (!ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    throw new IOException("Google Play connection failed");
                } else {
                    try {
                        IBinder service = connection.takeBinder();
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();

                        String advertisingId;
                        // Both parcels are recycled in finally, so they go back to the pool even
                        // when transact or readException throws.
                        try {
                            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                            service.transact(1, data, reply, 0);
                            // Rethrows any exception the service wrote into the reply, before the
                            // payload is read.
                            reply.readException();
                            advertisingId = reply.readString();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }

                        // New parcels are needed for the second call because the first pair was
                        // already recycled.
                        data = Parcel.obtain();
                        reply = Parcel.obtain();

                        boolean limitAdTracking;
                        try {
                            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                            data.writeInt(1);
                            service.transact(2, data, reply, 0);
                            reply.readException();
                            // Any nonzero int counts as limited tracking.
                            limitAdTracking = 0 != reply.readInt();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }

                        AdvertisingInfo info = new AdvertisingInfo(advertisingId, limitAdTracking);
                        return info;
                    } catch (Exception e) {
                        throw e;
                    } finally {
                        // An unbind failure is only printed, so it cannot replace the returned
                        // info or the exception already in flight.
                        try {
                            ctx.unbindService(connection);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // The original throwable, including a checked IOException or NameNotFoundException,
            // reaches the caller even though the method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails; the RuntimeException return
        // type lets the caller write throw.
        throw (T) thrown;
    }
}
