package app.util2;

import android.media.MediaRecorder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records the microphone into outputPath as AAC in an MPEG-4 file. recordTask starts it on
 * executor; stop() runs on the same executor, so it always follows the start it belongs to.
 */
public class AacAudioRecorder {

    public String outputPath;
    public MediaRecorder mediaRecorder;
    public boolean recording;
    public long startTime;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Runnable recordTask = new Runnable() {
        @Override
        public void run() {
            recording = false;
            try {
                if (mediaRecorder == null) {
                    mediaRecorder = new MediaRecorder();
                } else {
                    mediaRecorder.reset();
                }
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setAudioSamplingRate(44100);
                mediaRecorder.setAudioEncodingBitRate(96000);
                mediaRecorder.setOutputFile(outputPath);
                mediaRecorder.prepare();
                mediaRecorder.start();
                startTime = System.currentTimeMillis();
                recording = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /** Stops recording; answers how long it ran in milliseconds, 0 when it never started. */
    public long stop() {
        try {
            return executor.submit(new Callable<Long>() {
                @Override
                public Long call() {
                    if (!recording) {
                        if (mediaRecorder != null) {
                            mediaRecorder.release();
                            mediaRecorder = null;
                        }
                        return 0L;
                    }
                    recording = false;
                    try {
                        mediaRecorder.stop();
                    } catch (Exception e) {
                        // Nothing valid was captured (a very short press).
                        e.printStackTrace();
                    }
                    mediaRecorder.release();
                    mediaRecorder = null;
                    return System.currentTimeMillis() - startTime;
                }
            }).get();
        } catch (Exception e) {
            return 0L;
        }
    }
}
