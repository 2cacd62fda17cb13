/*
 * Receives lifecycle events: create, attach, start, resume, pause, stop and destroy.
 */
package app.base;

public interface LifecycleListener {

    void onCreate();

    void onResume();

    void onDestroy();

    void onAttach();

    void onPause();

    void onStart();

    void onStop();
}
