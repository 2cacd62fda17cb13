/*
 * Resolves the host once, then runs count reachability probes one after another and records each
 * probe's round-trip time in a Result. The whole time limit is split evenly across the probes.
 * describe fills the Result's text before the callback sees it, and the same Result is also
 * returned. A failed lookup or probe stops the probing, but the callback still runs.
 */
package app.netdiag;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import app.support.TaskConfig;

/**
 * Checks that a host answers: count probes of InetAddress.isReachable, each timed, within the
 * config's time limit, and hands the times to the callback.
 */
public class PingTask {
    public final String address;
    public final int count;
    public final TaskConfig config;
    public final Callback callback;

    public PingTask(String address, int count, TaskConfig config, Callback callback) {
        this.address = address;
        this.count = count;
        this.config = config;
        this.callback = callback;
    }

    public Result run() {
        Result result = new Result(address);
        // Gives each probe an equal share of the limit, never below 500 ms. timeoutSeconds 10 and
        // count 4 give 10000 / 4 = 2500 ms; timeoutSeconds 1 and count 4 give 250, raised to 500.
        // Math.max(1, count) avoids dividing by zero when count is 0, and then no probe runs.
        int perProbeMs = Math.max(500, config.timeoutSeconds * 1000 / Math.max(1, count));
        try {
            InetAddress host = InetAddress.getByName(address);
            result.ip = host.getHostAddress();
            for (int i = 0; i < count; i++) {
                long start = System.nanoTime();
                boolean reached = host.isReachable(perProbeMs);
                long ms = (System.nanoTime() - start) / 1000000L;
                result.times.add(reached ? ms : -1L);
                if (reached) result.received++;
            }
        } catch (Exception e) {
            // Probes already taken stay in times, so "sent" in describe counts the probes that
            // finished, which can be fewer than count.
            result.error = e.toString();
        }
        result.text = result.describe();
        callback.onResult(result);
        return result;
    }

    public interface Callback {
        default void onResult(Result result) {
        }
    }

    public static class Result {
        public final String address;
        public String ip;
        public String error;
        public int received;
        /** Milliseconds of each probe, -1 for one with no answer. */
        public final List<Long> times = new ArrayList<>();
        public String text;

        public Result(String address) {
            this.address = address;
        }

        public String describe() {
            StringBuilder sb = new StringBuilder("PING ").append(address);
            if (ip != null) sb.append(" (").append(ip).append(")");
            sb.append('\n');
            // Times [12, -1] with received 1 give "seq=1 time=12 ms", then "seq=2 timeout", then
            // "2 sent, 1 received".
            for (int i = 0; i < times.size(); i++) {
                long t = times.get(i);
                sb.append("seq=").append(i + 1).append(t < 0 ? " timeout" : " time=" + t + " ms").append('\n');
            }
            sb.append(times.size()).append(" sent, ").append(received).append(" received");
            if (error != null) sb.append('\n').append(error);
            return sb.toString();
        }
    }
}
