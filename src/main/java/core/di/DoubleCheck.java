/*
 * Creates the delegate's value once and then returns it on every call, using double-checked
 * locking. get reads the volatile instance without a lock, and only while it still holds the
 * UNINITIALIZED marker does it lock and check again. After the first creation the delegate
 * reference is dropped. reentrantCheck rejects the case where a nested get on the same wrapper
 * already stored a different value.
 */
package core.di;

/** Thread-safe provider wrapper that caches the value. */
public final class DoubleCheck<T> implements javax.inject.Provider<T> {
    /**
     * A unique marker object rather than null, so a delegate that returns null is also cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(javax.inject.Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // instance is reread here because delegate.get() may have called get on this
                    // wrapper again on the same thread and stored a value; the lock is reentrant.
                    // The same value is accepted and a different one throws.
                    instance = reentrantCheck(instance, result);

                    // Null out the reference to the delegate since it will no longer be needed.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + newInstance
                    + ". This is likely "
                    + "due to a circular dependency.");
        }
        return newInstance;
    }

}
