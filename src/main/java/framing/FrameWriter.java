/*
 * Declares the operations for writing frames on a multiplexed connection: the preface, settings
 * and their acknowledgement, stream headers, data, resets, pings, window updates and go-away. It
 * extends Closeable, so callers close it when done. goAway, windowUpdate and maxDataLength declare
 * no IOException.
 */
package framing;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

import settings.Settings;

public interface FrameWriter extends Closeable {
    void ackSettings(Settings peerSettings) throws IOException;

    void connectionPreface() throws IOException;

    void data(boolean last, int streamId, Buffer buffer, int length) throws IOException;

    void flush() throws IOException;

    void goAway(int lastStreamId, ErrorCode errorCode, byte[] debugData);

    int maxDataLength();

    void ping(boolean ack, int first, int second) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    void settings(Settings localSettings) throws IOException;

    void synStream(boolean finished, boolean closed, int streamId, int associatedStreamId, List<Header> headers) throws IOException;

    void windowUpdate(int streamId, long delta);
}
