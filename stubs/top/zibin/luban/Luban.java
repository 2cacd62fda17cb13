// Stand-in for Luban's image compressor (top.zibin.luban.Luban; Luban is not on Maven Central):
// with(context).load(file).ignoreBy(kb).setTargetDir(dir).setRenameListener(..).setCompressListener(..)
// .launch() re-encodes each image larger than ignoreBy KB as a JPEG (quality 60, at most 1280 px a
// side) into the target dir on a worker thread and tells the listener on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int ignoreBy = 100;
    private String targetDir;
    private OnRenameListener renameListener;
    private CompressionPredicate predicate;
    private OnCompressListener compressListener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setRenameListener(OnRenameListener listener) {
        renameListener = listener;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        compressListener = listener;
        return this;
    }

    public void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each launch compresses the files loaded since the last one, so a builder can be reused.
        List<File> batch = new ArrayList<>(files);
        files.clear();
        for (final File file : batch) {
            if (compressListener != null) {
                compressListener.onStart();
            }
            // Each file gets its own new thread in this stub, so compressions run in parallel and
            // may finish out of order, while Luban queues them one after another on AsyncTask's
            // serial executor.
            new Thread(() -> {
                try {
                    File out = compress(file);
                    handler.post(() -> {
                        if (compressListener != null) compressListener.onSuccess(out);
                    });
                } catch (Throwable e) {
                    handler.post(() -> {
                        if (compressListener != null) compressListener.onError(e);
                    });
                }
            }).start();
        }
    }

    private File compress(File file) throws Exception {
        if (file.length() <= ignoreBy * 1024L || predicate != null && !predicate.apply(file.getAbsolutePath())) {
            return file;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + file);
        }
        // With no target dir this stub writes straight into the app's cache dir, while Luban uses
        // a luban_disk_cache folder inside its cache dir.
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        dir.mkdirs();
        String name = renameListener != null ? renameListener.rename(file.getAbsolutePath()) : null;
        File out = new File(dir, name != null && !name.isEmpty() ? name : System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        bitmap.recycle();
        return out;
    }
}
