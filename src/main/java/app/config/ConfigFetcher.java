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

import v5.c_2;
import v5.e_2;
import v5.f_2;
import v5.i_2;
import v5.l_2;

/**
 * Caches one load task per fetcher. INSTANCES is a static map shared by every caller in the
 * process.
 */
public class ConfigFetcher {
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
    public i_2<ConfigPayload> cachedTask;

    /**
     * Synchronized so that concurrent callers share one task. A new ConfigLoadTask is started only
     * when no task exists, or when r() is true and s() is false. Otherwise the existing task is
     * returned.
     */
    public synchronized i_2<ConfigPayload> getConfigTask() {
        i_2<ConfigPayload> task = cachedTask;
        if (task == null || (task.r() && !cachedTask.s())) {
            cachedTask = l_2.c(executor, new ConfigLoadTask(configStore));
            return cachedTask;
        }
        return cachedTask;
    }

    /**
     * Runs ConfigFetchTask on the executor, then chains FetchContinuation on the same executor.
     * The returned task is the chained one, not the first.
     */
    public i_2<ConfigPayload> fetchConfig(ConfigPayload configPayload) {
        i_2<ConfigPayload> call = l_2.c(executor, new ConfigFetchTask(this, configPayload));
        ExecutorService executorService = executor;
        return call.t(executorService, new FetchContinuation(this, true, configPayload));
    }

    /**
     * Blocks for at most the given timeout. The listener is registered three times on the direct
     * executor, so whichever callback fires counts the latch down on the completing thread. Throws
     * TimeoutException when nothing fires in time, and ExecutionException wrapping n() when s() is
     * false.
     */
    public static <TResult> TResult await(i_2<TResult> task, long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        AwaitListener awaitListener = new AwaitListener();
        Executor executor = DIRECT_EXECUTOR;
        task.i(executor, awaitListener);
        task.f(executor, awaitListener);
        task.a(executor, awaitListener);
        if (!awaitListener.latch.await(j, timeUnit)) {
            throw new TimeoutException("Task await timed out.");
        }
        if (task.s()) {
            return task.o();
        }
        throw new ExecutionException(task.n());
    }

    public ConfigFetcher(ExecutorService executorService, ConfigStore configStore) {
        executor = executorService;
        this.configStore = configStore;
        cachedTask = null;
    }

    /**
     * The latch starts at one, so the first of the three callbacks releases the waiter and any
     * later calls have no effect.
     */
    public static class AwaitListener<TResult> implements f_2<TResult>, e_2, c_2 {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void c() {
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
