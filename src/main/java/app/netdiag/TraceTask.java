package app.netdiag;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.support.TaskConfig;

/**
 * Probes the route to a host as far as an app can without raw sockets: the name lookup, then a TCP
 * connect to port 443 (else 80) of each address the name gives, each step timed, within the
 * config's time limit. The lines go to the callback as the result's route.
 */
public class TraceTask {
    public final String address;
    public final TaskConfig config;
    public final Callback callback;

    public TraceTask(String address, TaskConfig config, Callback callback) {
        this.address = address;
        this.config = config;
        this.callback = callback;
    }

    public Result run() {
        Result result = new Result();
        long deadline = System.currentTimeMillis() + config.timeoutSeconds * 1000L;
        long start = System.nanoTime();
        InetAddress[] hosts;
        try {
            hosts = InetAddress.getAllByName(address);
            result.route.append("dns " + address + " " + (System.nanoTime() - start) / 1000000L + " ms").append('\n');
        } catch (Exception e) {
            result.route.append("dns " + address + " failed: " + e).append('\n');
            hosts = new InetAddress[0];
        }
        for (InetAddress host : hosts) {
            for (int port : new int[]{443, 80}) {
                int left = (int) (deadline - System.currentTimeMillis());
                if (left <= 0) {
                    result.route.append(host.getHostAddress() + " out of time").append('\n');
                    break;
                }
                long t0 = System.nanoTime();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(host, port), left);
                    result.route.append(host.getHostAddress() + ":" + port + " " + (System.nanoTime() - t0) / 1000000L + " ms").append('\n');
                    break;
                } catch (Exception e) {
                    result.route.append(host.getHostAddress() + ":" + port + " failed: " + e.getMessage()).append('\n');
                }
            }
        }
        callback.onResult(result);
        return result;
    }

    public interface Callback {
        default void onResult(Result result) {
        }
    }

    public static class Result {
        /** One line a step. */
        public final StringBuilder route = new StringBuilder();
        /** The lines as one text, set by whoever shows them. */
        public String text;
    }
}
