/*
 * Interface with no methods whose nested LooperHolder just carries one fixed Android Looper.
 */
package app.event;

import android.os.Looper;

public interface LooperProvider {

    class LooperHolder implements LooperProvider {

        public final Looper looper;

        public LooperHolder(Looper looper) {
            this.looper = looper;
        }
    }
}
