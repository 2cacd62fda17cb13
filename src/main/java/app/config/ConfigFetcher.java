/*
 * Runs config loading and fetching on an injected executor and caches the load as one Task that
 * callers share. getConfigTask() returns that task. It starts a ConfigLoadTask against the
 * ConfigStore only when no task exists or the last one ended unsuccessfully. fetchConfig() chains
 * a ConfigFetchTask with a FetchContinuation. The static await() lets a thread block on any such
 * task with a timeout.
 */
package app.config;

import app.fetch.FetchContinuation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.load.ConfigLoadTask;

import app.call.ConfigFetchTask;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetcher {
    /**
     * A plain HashMap keyed by string; this class adds no locking around it.
     */
    public static final Map<String, ConfigFetcher> INSTANCES = new HashMap<>();
    // Runs listener callbacks directly on the calling thread.
    public static final Executor DIRECT_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    public final ExecutorService executor;
    public final ConfigStore configStore;
    public Task<ConfigPayload> cachedTask;

    public synchronized Task<ConfigPayload> getConfigTask() {
        Task<ConfigPayload> task = cachedTask;
        // A running or successful task is reused. A completed task that failed or was canceled is
        // replaced by a new load. Because the method is synchronized, concurrent callers receive
        // the same task.
        if (task == null || (task.isComplete() && !cachedTask.isSuccessful())) {
            cachedTask = Tasks.call(executor, new ConfigLoadTask(configStore));
            return cachedTask;
        }
        return cachedTask;
    }

    public Task<ConfigPayload> fetchConfig(ConfigPayload configPayload) {
        Task<ConfigPayload> call = Tasks.call(executor, new ConfigFetchTask(this, configPayload));
        ExecutorService executorService = executor;
        // The continuation runs on the same executor and only after ConfigFetchTask succeeds. A
        // failure there skips FetchContinuation and fails the returned task.
        return call.onSuccessTask(executorService, new FetchContinuation(this, true, configPayload));
    }

    /**
     * Blocks for at most the given timeout. The listener is registered three times on the direct
     * executor, so whichever callback fires counts the latch down on the completing thread. Throws
     * TimeoutException when nothing fires in time, and ExecutionException wrapping getException() when
     * isSuccessful() is false.
     */
    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        AwaitListener awaitListener = new AwaitListener();
        Executor executor = DIRECT_EXECUTOR;
        task.addOnSuccessListener(executor, awaitListener);
        task.addOnFailureListener(executor, awaitListener);
        task.addOnCanceledListener(executor, awaitListener);
        if (!awaitListener.latch.await(timeout, timeUnit)) {
            throw new TimeoutException("Task await timed out.");
        }
        // Once the latch opens the task is complete, so isSuccessful() alone chooses between
        // returning the result and throwing. A canceled task takes the exception path.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public ConfigFetcher(ExecutorService executorService, ConfigStore configStore) {
        executor = executorService;
        this.configStore = configStore;
        cachedTask = null;
    }

    public static class AwaitListener<TResult> implements OnSuccessListener<TResult>, OnFailureListener, OnCanceledListener {
        /**
         * Count 1: the first callback releases await(), and later calls to countDown have no
         * effect.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onCanceled() {
            latch.countDown();
        }

        @Override
        public void onFailure(Exception exc) {
            latch.countDown();
        }

        @Override
        public void onSuccess(TResult tresult) {
            latch.countDown();
        }
    }
}
