package app.util2;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for recording audio from the microphone on the Android platform.  The
 * recording is saved to a file as a sequence of bytes
 * representing the recorded audio in the Windows PCM WAV format.  It is assumed
 * that only one recording will be made at any one time.
 */
public class AudioRecorder {

  /**
   * Set by getInstance and used by mergeSegments to build the merged file path.
   */
  public static Context appContext;

  /**
   * The state of the recorder.  Can be one of: INITIALIZING, READY, RECORDING,
   * STOPPED, ERROR.
   */
  public int state;

  /**
   * INTERNAL: The Android AudioRecord class which does the actual recording
   *           work.
   */
  public AudioRecord recorder = null;

  /**
   * BUFFER_SIZE: the approximate time in milliseconds of audio data to record before
   *              notifying the listener.
   */
  private static final int BUFFER_SIZE = 120;

  /**
   * buffer: INTERNAL: A buffer used to store audio data as it is read from the
   *         AudioRecord object
   */
  public byte[] buffer;

  /**
   * bufferSize: INTERNAL: The size in bytes of the buffer handed to AudioRecord.
   */
  public int bufferSize;

  /**
   * INTERNAL: Reference to the audio file we will record into
   */
  public RandomAccessFile wavFile;

  /**
   * INTERNAL: Number of bytes written to file after header;
   * after stopRecording() is called, this size is written to the header/data chunk in the wave file
   */
  public int dataLength;

  /**
   * The path of the wave file to write the recorded audio data into.
   */
  public String outputPath;

  /**
   * One path per successful startRecording. mergeSegments replaces the list with the merged file
   * alone.
   */
  public List<String> segmentPaths = new ArrayList<>();

  /**
   * The largest sample value read from the recorder since the last reset.
   */
  public int maxAmplitude = 0;

  /**
   * The recording state will be one of the static constants and will monitor
   * the state of the recorder's operation.
   * It can be one of:
   * - INITIALIZING
   * - READY
   * - RECORDING
   * - STOPPED
   * - ERROR
   */
  private static final int INITIALIZING = 1;
  private static final int READY = 2;
  private static final int RECORDING = 3;
  private static final int ERROR = 4;
  private static final int STOPPED = 5;

  /**
   * These are the two sizes of numbers the waveform file format allows for
   * audio data
   */
  public short bitsPerSample;

  /**
   *  The sample rate in samples per second.
   */
  public int sampleRate;

  /**
   * Number of channels of audio we are recording
   */
  public short channels;

  /**
   * The period in terms of number of samples at which a callback will be
   * called.  This is set so the callbacks are in intervals of 120ms
   */
  public int notificationPeriod;

  public AudioRecord.OnRecordPositionUpdateListener positionListener = new AudioRecord.OnRecordPositionUpdateListener() {

    @Override
    public void onMarkerReached(AudioRecord recorder) {
      // NOT USED
    }

    /**
     * Called on the listener every time about BUFFER_SIZE milliseconds of audio data
     * have been read
     */
    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
      // Each notification reads on its own thread under the recorder's monitor. stopRecording
      // holds the same monitor, so a late read never writes after the header is patched and the
      // file is closed.
      new Thread(new Runnable() {
        @Override
        public void run() {
          synchronized (AudioRecorder.this){
            if (state != STOPPED){
              AudioRecorder.this.recorder.read(buffer, 0, buffer.length); // read audio data from recorder
              try {
                wavFile.write(buffer); // write audio data to file
                dataLength += buffer.length;
                //Find the largest amplitude in the buffer to set meter
                if (bitsPerSample == 16) {
                  for (int i=0; i < buffer.length/2; i++) { // 16bit sample size
                    // Little-endian 16-bit sample. The low byte is masked to stop sign extension,
                    // and the high byte keeps the sign. For example, 0x34, 0x12 gives 0x1234 =
                    // 4660. Only positive peaks can raise maxAmplitude.
                    short curSample = (short)((buffer[i*2] & 0xff) | (buffer[i*2 + 1] << 8));
                    if (curSample > maxAmplitude) { // Check amplitude
                      maxAmplitude = curSample;
                    }
                  }
                } else { // 8 bit sample size
                  for (int i=0; i<buffer.length; i++) {
                    if (buffer[i] > maxAmplitude) { // Check amplitude
                      maxAmplitude = buffer[i];
                    }
                  }
                }
              } catch(Exception e){
                state = ERROR;
                AudioRecorder.this.recorder.stop();
              }
            }
          }
        }
      }).start();
    }
  };

  /**
   * Instantiates a new recorder
   * In case of errors, no exception is thrown, but the state is set to ERROR
   *
   */
  public AudioRecorder(int source, int sampleRate, int channelConfig, int encoding) {
    try {
      if (encoding == AudioFormat.ENCODING_PCM_16BIT) {
        bitsPerSample = 16;
      } else {
        bitsPerSample = 8;
      }

      if (channelConfig == AudioFormat.CHANNEL_IN_MONO) {
        channels = 1;
      } else {
        channels = 2;
      }
      this.sampleRate = sampleRate;
      // Samples in 120ms. For example, 8000 Hz * 120 / 1000 = 960.
      notificationPeriod = sampleRate * BUFFER_SIZE / 1000;
      // Room for two notification periods. For example, 960 * 2 * 16 * 1 / 8 = 3840 bytes.
      bufferSize = notificationPeriod * 2 * bitsPerSample * channels / 8;
      if (bufferSize < AudioRecord.getMinBufferSize(sampleRate, channelConfig, encoding)) {
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, encoding);
        // When the platform minimum is larger, the period is derived from it so the buffer still
        // holds two periods.
        notificationPeriod = bufferSize / (2 * bitsPerSample * channels / 8);
      }

      recorder = new AudioRecord(source, sampleRate, channelConfig, encoding, bufferSize);

      if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
        throw new Exception("AudioRecord initialization failed");
      }

      recorder.setRecordPositionUpdateListener(positionListener);
      recorder.setPositionNotificationPeriod(notificationPeriod);
      this.maxAmplitude = 0;
      this.outputPath = null;
      state = INITIALIZING;
    } catch (Exception e) {
      if (recorder != null) recorder.release();
      if (e.getMessage()!=null) {
        e.getMessage();
      }
      state = ERROR;
    }
  }

  public static AudioRecorder getInstance(Context context){
    appContext = context;
    // Always creates a new recorder: microphone, 8000 Hz, mono, 16-bit.
    return new AudioRecorder(MediaRecorder.AudioSource.MIC,
      SAMPLE_RATES[3], AudioFormat.CHANNEL_IN_MONO,
      AudioFormat.ENCODING_PCM_16BIT);
  }

  /**
   * Sets output file path, call directly after construction/reset.
   *
   * @param argPath file path
   */
  public void setOutputPath(String argPath) {
    try {
      // A path given in any other state is ignored.
      if (state == INITIALIZING) {
        outputPath = argPath;
      }
    } catch (Exception e) {
      if (e.getMessage()!=null) {
        e.getMessage();
      }
      state = ERROR;
    }
  }

  /**
   * Prepares the recorder for recording by writing the wave file header.
   * In case the recorder is not in the INITIALIZING state or the file path was not set,
   * the recorder is set to the ERROR state, which makes a reset() necessary; when it
   * was not INITIALIZING, a running recording is stopped, a prepared file is discarded
   * and the recorder is released.
   * In case of exceptions the state is set to ERROR.
   */
  public void prepare() {
    try {
      if (state == INITIALIZING) {
          if (recorder.getState() == AudioRecord.STATE_INITIALIZED ) {
            if (outputPath != null) {
              // write file header
              wavFile = new RandomAccessFile(outputPath, "rw");

              wavFile.setLength(0); // Set file length to 0, to prevent unexpected behavior in case the file already existed
              // RandomAccessFile writes big-endian, so numeric fields are byte-reversed to the
              // little-endian WAV layout. The header is 44 bytes; the sizes at offsets 4 and 40
              // are patched in stopRecording.
              wavFile.writeBytes("RIFF");
              wavFile.writeInt(0); // Final file size not known yet, write 0
              wavFile.writeBytes("WAVE");
              wavFile.writeBytes("fmt ");
              wavFile.writeInt(Integer.reverseBytes(16)); // Sub-chunk size, 16 for PCM
              wavFile.writeShort(Short.reverseBytes((short) 1)); // AudioFormat, 1 for PCM
              wavFile.writeShort(Short.reverseBytes(channels));// Number of channels, 1 for mono, 2 for stereo
              wavFile.writeInt(Integer.reverseBytes(sampleRate)); // Sample rate
              wavFile.writeInt(Integer.reverseBytes(sampleRate * bitsPerSample * channels / 8)); // Byte rate, SampleRate*NumberOfChannels*BitsPerSample/8
              wavFile.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8))); // Block align, NumberOfChannels*BitsPerSample/8
              wavFile.writeShort(Short.reverseBytes(bitsPerSample)); // Bits per sample
              wavFile.writeBytes("data");
              wavFile.writeInt(0); // Data chunk size not known yet, write 0
              wavFile.length();
              // Holds one notification period, half of bufferSize. For example, 960 * 16 / 8 * 1 =
              // 1920 bytes.
              buffer = new byte[notificationPeriod * bitsPerSample/8*channels];
              state = READY;
              // Skips the state = ERROR below.
              return;
            } else {
              state = ERROR;
            }
          }
          else {
            state = ERROR;
          }
      }
      else {
        // reset() does not leave ERROR, so after this teardown the instance cannot record again.
        if (state == RECORDING) {
          stopRecording();
        }
        else if (state == READY) {
          // Discard the prepared file
          try {
            wavFile.close();
          } catch (IOException e) {
          }
          new File(outputPath).delete();
        }
        if (recorder!=null) {
          recorder.release();
        }
      }
      state = ERROR;
    } catch (Exception e) {
      if (e.getMessage()!=null) {
        e.getMessage();
      }
      state = ERROR;
    }
  }

  /**
   * Starts the recording, and sets the state to RECORDING.
   * Call after prepare().
   */
  public void startRecording() {
    if (state == READY) {
      dataLength = 0;
      recorder.startRecording();
      // This first buffer read after start is not written to the file.
      recorder.read(buffer, 0, buffer.length);
      state = RECORDING;

      segmentPaths.add(outputPath);
    } else {
      state = ERROR;
    }
  }

  /**
   * Stops the recording, sets state to STOPPED.
   * In case of further usage, a reset is needed.
   * Also finalizes the wave file. If not recording, the state is set to ERROR.
   */
  public synchronized void stopRecording() {
    if (state == RECORDING) {
      // Stop audio recording
      recorder.stop();
      // Write file header parameters
      try {
        // RIFF size is the file length minus 8, so 36 + dataLength. For example, 1920 data bytes
        // gives 1956.
        wavFile.seek(4); // Write file size to the "File size" fields
        wavFile.writeInt(Integer.reverseBytes(36 + dataLength));
        wavFile.seek(40); // Write data size to the "data chunk size" fields
        wavFile.writeInt(Integer.reverseBytes(dataLength));
        wavFile.close();
        state = STOPPED;
      } catch (IOException e) {
        try { wavFile.close(); } catch (IOException ignored) {}
        state = ERROR;
      }
    } else {
      state = ERROR;
    }
  }

  /**
   * Appends the PCM data of each segment, skipping its 44-byte header. The header sizes are
   * rewritten after every append. With no segments, the returned file is not created.
   */
  public File mergeSegments(){
    String path = RouteNavigator.buildFilePath(appContext, "audioRecorderEx", new StringBuilder("merge").append(System.currentTimeMillis()).append(".mp3").toString());
    File rf = new File(path);
    if (segmentPaths.size() == 0){
      return rf;
    } else {
      if (rf.exists()){
        RandomAccessFile raf = null;
        try {
          raf = new RandomAccessFile(path, "rw");
          for(String item : segmentPaths){
            raf.seek(rf.length());
            RandomAccessFile naf = new RandomAccessFile(item, "rw");
            naf.seek(44);
            byte[] buf = new byte[1024 * 5];
            int len;
            while ((len = naf.read(buf)) != -1) {
              raf.write(buf, 0, len);
            }

            raf.seek(4);
            // Same rule as stopRecording: file length minus 8.
            raf.writeInt(Integer.reverseBytes((int) raf.length() + 36 - 44));
            raf.seek(40);
            raf.writeInt(Integer.reverseBytes((int) raf.length() - 44));

            naf.close();
          }
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          try {
            raf.close();
          } catch (Exception e){}
        }
      } else {
        // The timestamped path normally does not exist yet. In that case the first segment is
        // renamed to it and the rest are appended.
        try {
          File r0f = new File(segmentPaths.get(0));
          // Returns early without deleting segment files or clearing the list.
          if (!r0f.exists()) return rf;
          if (!r0f.renameTo(rf)) return rf;
          RandomAccessFile raf = new RandomAccessFile(path, "rw");
          for (int i=1;i<segmentPaths.size();i++){
            raf.seek(raf.length());
            RandomAccessFile naf = new RandomAccessFile(segmentPaths.get(i), "rw");
            naf.seek(44);
            byte[] buf = new byte[1024 * 5];
            int len;
            while ((len = naf.read(buf)) != -1) {
              raf.write(buf, 0, len);
            }
            raf.seek(4);
            raf.writeInt(Integer.reverseBytes((int) raf.length() + 36 - 44));
            raf.seek(40);
            raf.writeInt(Integer.reverseBytes((int) raf.length() - 44));
            naf.close();
          }
          raf.close();
          if (r0f.exists()) r0f.delete();
        } catch (Exception e){
            e.printStackTrace();
        }
      }
    }
    // Segment files are deleted even if the merge threw part way.
    for (String item : segmentPaths){
      File f = new File(item);
      if (f.exists()) f.delete();
    }
    segmentPaths.clear();
    if (rf.exists()){
      rf.length();
    }
    // The merged file becomes the only segment, so the next merge starts from it.
    segmentPaths.add(rf.getAbsolutePath());
    return rf;
  }

  /**
   * Only forgets the paths; the files stay on disk.
   */
  public void clearSegments(){
    if (segmentPaths != null && segmentPaths.size() != 0){
      segmentPaths.clear();
    }
  }

  /**
   * Deletes every entry whose name does not end in ".mp3", which keeps merged files.
   */
  public void deleteTempFiles(File folder) {
    if (folder != null && folder.exists() && folder.isDirectory()) {
      File[] files = folder.listFiles();
      for (int i = 0; i < files.length; i++) {
        if (!files[i].getName().endsWith(".mp3")) {
          files[i].delete();
        }
      }
    }
  }

  /**
   * Resets the recorder to the INITIALIZING state, as if it was just created,
   * unless it is in the ERROR state.
   */
  public void reset() {
    // ERROR is sticky: reset leaves it unchanged.
    try {
      if (state != ERROR) {
        outputPath = null; // Reset file path
        maxAmplitude = 0; // Reset amplitude
        state = INITIALIZING;
      }
    } catch (Exception e) {
      e.getMessage();
      state = ERROR;
    }
  }

  /**
   * getInstance uses index 3, which is 8000.
   */
  public static final int[] SAMPLE_RATES = new int[]{44100, 22050, 11025, 8000};


}
