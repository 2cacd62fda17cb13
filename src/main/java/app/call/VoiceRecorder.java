package app.call;

import android.media.MediaRecorder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 开始录制语音.
public class VoiceRecorder {
    public MediaRecorder recorder = new MediaRecorder();
    public boolean recording;
    public long recordStartTime;
    public String outputPath;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Reconfigures and starts the recorder. If any step throws, the exception is printed and the
     * recorder reset, recording stays false and recordStartTime keeps its old value.
     */
    public Runnable recordTask = new Runnable() {
        @Override
        public void run() {
            recording = false;
            try {
                // recordStartTime is positive only after an earlier successful start, so reset()
                // runs only when the recorder is reused.
                if (recordStartTime > 0)
                    recorder.reset();
                //设置录音的声音来源
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                //设置录制的声音输出格式
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                //设置声音编码格式
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                //设置采样率
                recorder.setAudioSamplingRate(44100);
                //设置比特率
                recorder.setAudioEncodingBitRate(192000);
                //设置录音文件输出的位置
                recorder.setOutputFile(outputPath);
                //准备、开始
                recorder.prepare();
                recorder.start();
                // Set only after start() returns, so a failed start never updates the timestamp.
                recordStartTime = System.currentTimeMillis();
                recording = true;
            } catch (Exception e) {
                e.printStackTrace();
                // Back to the initial state, so the next attempt can configure it again.
                recorder.reset();
            }
        }
    };
}
