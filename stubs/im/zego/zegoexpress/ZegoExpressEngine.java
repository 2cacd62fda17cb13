// Stand-in for the ZEGO Express SDK (im.zego.zegoexpress), which no registry serves: only what the app uses.
// Rooms, users, streams and custom commands are kept in this process and reach every engine logged in to the
// same room; no audio or video is sent or shown. While the camera captures, its frames (one texture, no pixels)
// go to the custom video process handler, as the SDK hands them over for beauty. Events reach the event handlers
// on the main looper.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

/**
 * The engine. createEngine makes a new engine each call; getEngine() returns the first one made that is not
 * destroyed yet (a later one, made while it lives, is a second party in this process, e.g. the peer of a call).
 * A publish or play request made before the stream can flow waits (PUBLISH_REQUESTING / PLAY_REQUESTING) and
 * goes on when the engine logs in to a room or the stream is published.
 */
public class ZegoExpressEngine {
    /** Error codes given to callbacks. */
    public static final int ERROR_ROOM_NOT_LOGGED_IN = 1002001;
    public static final int ERROR_ROOM_COUNT_EXCEED = 1002002;
    public static final int ERROR_ROOM_ID_INVALID = 1002003;
    public static final int ERROR_SPEED_TEST_NO_SERVER = 1103001;

    private static final long QUALITY_INTERVAL_MS = 3000;
    /** The GL texture the camera's frames are captured into. */
    private static final int CAMERA_TEXTURE = 1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** roomID -> engines logged in to it, in login order. */
    private static final Map<String, List<ZegoExpressEngine>> ROOMS = new HashMap<>();
    private static ZegoExpressEngine current;

    private IZegoEventHandler eventHandler;
    private IZegoCustomVideoProcessHandler customVideoProcessHandler;
    private ZegoCustomVideoProcessConfig customVideoProcessConfig;
    private boolean customVideoProcessing;
    private boolean destroyed;

    private String roomID;
    private ZegoUser user;

    private String publishStreamID;
    private ZegoPublisherState publisherState = ZegoPublisherState.NO_PUBLISH;
    /** streamID -> state of each stream this engine plays. */
    private final Map<String, ZegoPlayerState> players = new LinkedHashMap<>();
    /** streams whose first video frame this engine has reported. */
    private final List<String> videoShown = new ArrayList<>();

    private ZegoVideoConfig videoConfig = new ZegoVideoConfig();
    private ZegoCanvas previewCanvas;
    private boolean previewing;
    private boolean capturing;
    private boolean videoCaptured;
    private boolean frontCamera = true;
    private boolean cameraEnabled = true;
    private boolean publishAudioMuted;

    private boolean trafficControl;
    private int trafficControlProperty;
    private ZegoTrafficControlFocusOnMode trafficControlFocusOn;
    private int minVideoBitrate;
    private ZegoTrafficControlMinVideoBitrateMode minVideoBitrateMode;
    private boolean speedTesting;

    private final Runnable qualityTick = this::reportQuality;
    private final Runnable frameTick = this::captureFrame;
    private boolean ticking;

    private ZegoExpressEngine() {
    }

    /**
     * Every argument but eventHandler is ignored: no app ID or sign is checked, unlike the SDK,
     * which uses them to authenticate with its servers.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, IZegoEventHandler eventHandler) {
        ZegoExpressEngine engine = new ZegoExpressEngine();
        engine.eventHandler = eventHandler;
        if (current == null) {
            current = engine;
        }
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return current;
    }

    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine engine = current;
        current = null;
        if (engine != null) {
            engine.destroy();
        }
        if (callback != null) {
            MAIN.post(callback::onDestroyCompletion);
        }
    }

    private void destroy() {
        // A destroyed engine reports nothing more; the others in its room see it leave.
        eventHandler = null;
        if (roomID != null) {
            leaveRoom(false);
        }
        players.clear();
        previewing = false;
        capturing = false;
        customVideoProcessHandler = null;
        destroyed = true;
        MAIN.removeCallbacks(qualityTick);
        MAIN.removeCallbacks(frameTick);
        ticking = false;
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = destroyed ? null : eventHandler;
    }

    // ---- rooms ----

    public void loginRoom(String roomID, ZegoUser user) {
        if (destroyed) {
            return;
        }
        if (roomID == null || roomID.isEmpty() || user == null || user.userID == null) {
            emit(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, ERROR_ROOM_ID_INVALID, null));
            return;
        }
        if (this.roomID != null) {
            if (this.roomID.equals(roomID)) {
                emit(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, null));
            } else {
                emit(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, ERROR_ROOM_COUNT_EXCEED, null));
            }
            return;
        }
        List<ZegoExpressEngine> members = ROOMS.get(roomID);
        if (members == null) {
            members = new ArrayList<>();
            ROOMS.put(roomID, members);
        }
        ArrayList<ZegoUser> others = new ArrayList<>();
        ArrayList<ZegoStream> streams = new ArrayList<>();
        for (ZegoExpressEngine e : members) {
            others.add(e.user);
            if (e.publisherState == ZegoPublisherState.PUBLISHING) {
                streams.add(new ZegoStream(e.user, e.publishStreamID));
            }
        }
        members.add(this);
        this.roomID = roomID;
        this.user = user;
        int count = members.size();
        emit(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, null));
        emit(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, null));
        if (!others.isEmpty()) {
            emit(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, others));
        }
        emit(h -> h.onRoomOnlineUserCountUpdate(roomID, count));
        if (!streams.isEmpty()) {
            emit(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, null));
        }
        for (ZegoExpressEngine e : members) {
            if (e != this) {
                ArrayList<ZegoUser> joined = new ArrayList<>();
                joined.add(user);
                e.emit(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, joined));
                e.emit(h -> h.onRoomOnlineUserCountUpdate(roomID, count));
            }
        }
        // Requests made before the login go on now.
        if (publishStreamID != null && publisherState == ZegoPublisherState.PUBLISH_REQUESTING) {
            beginPublishing();
        }
        updatePlayers();
    }

    public void logoutRoom(String roomID) {
        if (destroyed || this.roomID == null || !this.roomID.equals(roomID)) {
            return;
        }
        leaveRoom(true);
    }

    private void leaveRoom(boolean report) {
        String room = roomID;
        if (publishStreamID != null) {
            stopPublishing(report);
        }
        for (String streamID : new ArrayList<>(players.keySet())) {
            stopPlaying(streamID, report);
        }
        List<ZegoExpressEngine> members = ROOMS.get(room);
        if (members != null) {
            members.remove(this);
            if (members.isEmpty()) {
                ROOMS.remove(room);
            }
            int count = members.size();
            ArrayList<ZegoUser> left = new ArrayList<>();
            left.add(user);
            for (ZegoExpressEngine e : members) {
                e.emit(h -> h.onRoomUserUpdate(room, ZegoUpdateType.DELETE, left));
                e.emit(h -> h.onRoomOnlineUserCountUpdate(room, count));
            }
        }
        roomID = null;
        if (report) {
            emit(h -> h.onRoomStateUpdate(room, ZegoRoomState.DISCONNECTED, 0, null));
        }
    }

    // ---- custom commands ----

    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList,
                                  IZegoIMSendCustomCommandCallback callback) {
        if (destroyed || this.roomID == null || !this.roomID.equals(roomID)) {
            if (callback != null) {
                MAIN.post(() -> callback.onIMSendCustomCommandResult(ERROR_ROOM_NOT_LOGGED_IN));
            }
            return;
        }
        ZegoUser from = user;
        for (ZegoExpressEngine e : ROOMS.get(roomID)) {
            if (e != this && isAddressed(e.user, toUserList)) {
                e.emit(h -> h.onIMRecvCustomCommand(roomID, from, command));
            }
        }
        if (callback != null) {
            MAIN.post(() -> callback.onIMSendCustomCommandResult(0));
        }
    }

    private static boolean isAddressed(ZegoUser user, List<ZegoUser> toUserList) {
        if (toUserList == null || toUserList.isEmpty()) {
            return true;
        }
        for (ZegoUser u : toUserList) {
            if (u != null && user.userID.equals(u.userID)) {
                return true;
            }
        }
        return false;
    }

    // ---- publishing ----

    public void startPublishingStream(String streamID) {
        if (destroyed || streamID == null) {
            return;
        }
        if (publishStreamID != null && !publishStreamID.equals(streamID)) {
            stopPublishing(true);
        }
        if (streamID.equals(publishStreamID) && publisherState == ZegoPublisherState.PUBLISHING) {
            return;
        }
        publishStreamID = streamID;
        publisherState = ZegoPublisherState.PUBLISH_REQUESTING;
        emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, null));
        startCapture();
        if (roomID != null) {
            beginPublishing();
        }
    }

    private void beginPublishing() {
        String streamID = publishStreamID;
        publisherState = ZegoPublisherState.PUBLISHING;
        emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, null));
        ArrayList<ZegoStream> added = new ArrayList<>();
        added.add(new ZegoStream(user, streamID));
        String room = roomID;
        for (ZegoExpressEngine e : ROOMS.get(room)) {
            if (e != this) {
                e.emit(h -> h.onRoomStreamUpdate(room, ZegoUpdateType.ADD, added, null));
            }
        }
        updateAllPlayers();
        startTicking();
    }

    public void stopPublishingStream() {
        if (!destroyed && publishStreamID != null) {
            stopPublishing(true);
        }
    }

    private void stopPublishing(boolean report) {
        String streamID = publishStreamID;
        boolean wasPublishing = publisherState == ZegoPublisherState.PUBLISHING;
        publishStreamID = null;
        publisherState = ZegoPublisherState.NO_PUBLISH;
        if (report) {
            emit(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, null));
        }
        if (wasPublishing && roomID != null) {
            ArrayList<ZegoStream> deleted = new ArrayList<>();
            deleted.add(new ZegoStream(user, streamID));
            String room = roomID;
            for (ZegoExpressEngine e : ROOMS.get(room)) {
                if (e != this) {
                    e.emit(h -> h.onRoomStreamUpdate(room, ZegoUpdateType.DELETE, deleted, null));
                }
            }
        }
        if (!previewing) {
            capturing = false;
            videoCaptured = false;
        }
        updateAllPlayers();
    }

    /**
     * Only records the flag, which nothing here reads; the SDK stops sending the published
     * stream's audio.
     */
    public void mutePublishStreamAudio(boolean mute) {
        publishAudioMuted = mute;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        if (config != null) {
            videoConfig = config;
        }
    }

    public ZegoVideoConfig getVideoConfig() {
        return videoConfig;
    }

    /**
     * The traffic control settings here and in the next two methods are only stored and change
     * nothing, as no stream is encoded; the SDK adapts resolution, frame rate and bitrate to the
     * network.
     */
    public void enableTrafficControl(boolean enable, int property) {
        trafficControl = enable;
        trafficControlProperty = property;
    }

    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode) {
        trafficControlFocusOn = mode;
    }

    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        minVideoBitrate = bitrate;
        minVideoBitrateMode = mode;
    }

    // ---- playing ----

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, new ZegoPlayerConfig());
    }

    /**
     * canvas and config are ignored, so nothing is rendered, unlike the SDK, which draws the
     * played stream into the canvas view.
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        if (destroyed || streamID == null || players.containsKey(streamID)) {
            return;
        }
        players.put(streamID, ZegoPlayerState.PLAY_REQUESTING);
        emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, null));
        updatePlayers();
    }

    public void stopPlayingStream(String streamID) {
        if (!destroyed && players.containsKey(streamID)) {
            stopPlaying(streamID, true);
        }
    }

    private void stopPlaying(String streamID, boolean report) {
        players.remove(streamID);
        videoShown.remove(streamID);
        if (report) {
            emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, null));
        }
    }

    private static ZegoExpressEngine publisherOf(String streamID) {
        for (List<ZegoExpressEngine> members : ROOMS.values()) {
            for (ZegoExpressEngine e : members) {
                if (streamID.equals(e.publishStreamID) && e.publisherState == ZegoPublisherState.PUBLISHING) {
                    return e;
                }
            }
        }
        return null;
    }

    private static void updateAllPlayers() {
        List<ZegoExpressEngine> all = new ArrayList<>();
        for (List<ZegoExpressEngine> members : ROOMS.values()) {
            all.addAll(members);
        }
        for (ZegoExpressEngine e : all) {
            e.updatePlayers();
        }
    }

    /** Moves each played stream to PLAYING when its publisher is live and this engine is in a room, else back. */
    private void updatePlayers() {
        for (Map.Entry<String, ZegoPlayerState> entry : players.entrySet()) {
            String streamID = entry.getKey();
            ZegoExpressEngine publisher = roomID == null ? null : publisherOf(streamID);
            if (publisher != null && entry.getValue() != ZegoPlayerState.PLAYING) {
                entry.setValue(ZegoPlayerState.PLAYING);
                emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, null));
                emit(h -> h.onPlayerRecvAudioFirstFrame(streamID));
                startTicking();
            } else if (publisher == null && entry.getValue() == ZegoPlayerState.PLAYING) {
                entry.setValue(ZegoPlayerState.PLAY_REQUESTING);
                videoShown.remove(streamID);
                emit(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, null));
            }
            if (publisher != null && publisher.cameraEnabled && !videoShown.contains(streamID)) {
                videoShown.add(streamID);
                emit(h -> h.onPlayerRecvVideoFirstFrame(streamID));
                emit(h -> h.onPlayerRenderVideoFirstFrame(streamID));
            }
        }
    }

    // ---- camera and preview ----

    public void startPreview(ZegoCanvas canvas) {
        if (destroyed) {
            return;
        }
        // The canvas is kept but never drawn into; the SDK renders the local camera there.
        previewCanvas = canvas;
        previewing = true;
        startCapture();
    }

    public void stopPreview() {
        previewing = false;
        previewCanvas = null;
        if (publishStreamID == null) {
            capturing = false;
            videoCaptured = false;
        }
    }

    private void startCapture() {
        if (!capturing) {
            capturing = true;
            emit(IZegoEventHandler::onPublisherCapturedAudioFirstFrame);
        }
        if (cameraEnabled && !videoCaptured) {
            videoCaptured = true;
            emit(h -> h.onPublisherCapturedVideoFirstFrame(ZegoPublishChannel.MAIN));
        }
        MAIN.removeCallbacks(frameTick);
        MAIN.post(frameTick);
    }

    /** The camera's next frame, at the configured frame rate while capturing: with custom processing on, the
     *  process's engine (getEngine(), where the handler sends the processed frame back) hands it to its handler. */
    private void captureFrame() {
        if (destroyed || !capturing) {
            return;
        }
        IZegoCustomVideoProcessHandler handler = customVideoProcessHandler;
        if (customVideoProcessing && handler != null && cameraEnabled && current == this) {
            // Width and height are fixed at 360 by 640 whatever videoConfig says; the SDK passes
            // the captured frame's own size.
            handler.onCapturedUnprocessedTextureData(CAMERA_TEXTURE, 360, 640, android.os.SystemClock.uptimeMillis(), ZegoPublishChannel.MAIN);
        }
        MAIN.postDelayed(frameTick, 1000 / Math.max(1, videoConfig.fps));
    }

    public void useFrontCamera(boolean enable) {
        // Only stored; no camera is switched, unlike the SDK.
        frontCamera = enable;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
        if (enable && capturing && !videoCaptured) {
            videoCaptured = true;
            emit(h -> h.onPublisherCapturedVideoFirstFrame(ZegoPublishChannel.MAIN));
        }
        if (publisherState == ZegoPublisherState.PUBLISHING) {
            updateAllPlayers();
        }
    }

    // ---- custom video processing ----

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
        // config is stored but not read: frames always arrive as a texture through
        // onCapturedUnprocessedTextureData, whatever buffer type it asks for.
        customVideoProcessing = enable;
        customVideoProcessConfig = config;
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        customVideoProcessHandler = handler;
    }

    /** Takes a processed frame back; with no video sent, the frame goes nowhere. */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
    }

    // ---- network speed test ----

    /** There is no test server here: each direction asked for ends in onNetworkSpeedTestError. */
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        if (destroyed || config == null) {
            return;
        }
        speedTesting = true;
        if (config.testUplink) {
            emit(h -> h.onNetworkSpeedTestError(ERROR_SPEED_TEST_NO_SERVER, ZegoNetworkSpeedTestType.UPLINK));
        }
        if (config.testDownlink) {
            emit(h -> h.onNetworkSpeedTestError(ERROR_SPEED_TEST_NO_SERVER, ZegoNetworkSpeedTestType.DOWNLINK));
        }
    }

    public void stopNetworkSpeedTest() {
        speedTesting = false;
    }

    // ---- quality reports ----

    private void startTicking() {
        if (!ticking && !destroyed) {
            ticking = true;
            MAIN.postDelayed(qualityTick, QUALITY_INTERVAL_MS);
        }
    }

    /** Every few seconds while a stream flows: the rates the streams run at (0 fps while the camera is off). */
    private void reportQuality() {
        ticking = false;
        IZegoEventHandler h = eventHandler;
        boolean active = false;
        if (publisherState == ZegoPublisherState.PUBLISHING) {
            active = true;
            // The reported rates are the configured fps and bitrate, not measured ones as in the
            // SDK.
            ZegoPublishStreamQuality q = new ZegoPublishStreamQuality();
            double fps = cameraEnabled ? videoConfig.fps : 0;
            q.videoCaptureFPS = fps;
            q.videoEncodeFPS = fps;
            q.videoSendFPS = fps;
            q.videoKBPS = cameraEnabled ? videoConfig.bitrate : 0;
            if (h != null) {
                h.onPublisherQualityUpdate(publishStreamID, q);
            }
        }
        for (Map.Entry<String, ZegoPlayerState> entry : new ArrayList<>(players.entrySet())) {
            if (entry.getValue() != ZegoPlayerState.PLAYING) {
                continue;
            }
            active = true;
            ZegoExpressEngine publisher = publisherOf(entry.getKey());
            ZegoPlayStreamQuality q = new ZegoPlayStreamQuality();
            if (publisher != null && publisher.cameraEnabled) {
                q.videoRecvFPS = publisher.videoConfig.fps;
                q.videoDecodeFPS = publisher.videoConfig.fps;
                q.videoRenderFPS = publisher.videoConfig.fps;
                q.videoKBPS = publisher.videoConfig.bitrate;
            }
            if (h != null) {
                h.onPlayerQualityUpdate(entry.getKey(), q);
            }
        }
        if (active) {
            startTicking();
        }
    }

    private interface Event {
        void send(IZegoEventHandler handler);
    }

    /** Posts an event to the handler registered now. */
    private void emit(Event event) {
        IZegoEventHandler h = eventHandler;
        if (h != null) {
            MAIN.post(() -> event.send(h));
        }
    }
}
