/*
 * Turns a local image file into an upload and provides small path and bitmap helpers. uploadImage
 * either sends the file as is, or first downsamples it and re-encodes it into a folder under the
 * app's external files directory, then hands the result to MediaUploader.uploadInBackground. A
 * file still over the size limit gets one recursive re-encode pass. The rebuildFlag argument stops
 * the recursion after that pass. The remaining static methods check URI prefixes and extensions,
 * and roundCorners draws a scaled copy of a bitmap into a rounded rectangle.
 */
package app.chat.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.chat6.SdkConfig;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Objects;

import proxy.ProxyUrlBuilder;

public class BitmapUtil implements BitmapProcessor {

    /** As an image loader processor it passes the decoded bitmap on unchanged. */
    @Override
    public Bitmap process(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * With rebuildFlag true and a non-null context, the file is decoded smaller and written out
     * again before upload. Otherwise the file at filePath is used unchanged. A null context never
     * uploads anything.
     */
    public static void uploadImage(Activity context, boolean rebuildFlag, String filePath) {
        File imgFile = null;
        boolean pngFlag = false;
        if ((rebuildFlag) && (context != null)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In bounds-only mode decodeFile fills outWidth and outHeight without allocating
            // pixels, so mBmp is null after this call.
            options.inJustDecodeBounds = true;// 设为 true 只获取图片大小
            Bitmap mBmp = BitmapFactory.decodeFile(filePath, options);
            int outWidth = options.outWidth;// 返回图片的宽度和高度
            int outHeight = options.outHeight;
            int be = 1;//be=1表示不缩放
            int ww = 2000;
            int hh = 2000;
            // For a 5000x3000 image, sx = 2.5 rounds to 3 and sy = 1.5 rounds to 2, so be = 3. An
            // image within 2000x2000 keeps be = 1.
            if (outWidth > ww || outHeight > hh) {//宽或高超出限制时按较大的比例缩放
                float sx = (float) outWidth * 1F / (float) ww;
                float sy = (float) outHeight * 1F / (float) hh;
                be = Math.max(Math.round(sx), Math.round(sy));
            }
            options.inSampleSize = be;//设置缩放比例
            // ARGB_4444 stores 2 bytes per pixel instead of 4 for ARGB_8888, lowering the memory
            // this decode needs.
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            options.inJustDecodeBounds = false;//设为false解析bitmap
            //重新读入图片，注意这次要把true去掉
            try {
                mBmp = BitmapFactory.decodeFile(filePath, options);
                // A file that cannot be decoded as a bitmap shows a toast and ends the call
                // without uploading.
                if (mBmp == null) {
                    ActivityUtils.showNoPngToast(context);
                    return;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return;
            }
            try {
                // pngFlag becomes true when any declared field of the bitmap reads as null or as
                // "". Later, that flag prevents the size-based retry.
                Field[] fields = mBmp.getClass().getDeclaredFields();
                for (Field f : fields) {
                    f.setAccessible(true);
                    if (f.get(mBmp) == null || f.get(mBmp).equals("")) {
                        pngFlag = true;
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            SdkConfig sdkConfig= SdkConfig.SingletonHolder.INSTANCE;
            // The name combines eventQueue.welcomeText with the current time in milliseconds, so
            // two calls in the same millisecond produce the same name.
            String fileName = sdkConfig.eventQueue.welcomeText + "_" + System.currentTimeMillis();
            String path = context.getExternalFilesDir(null)+"/ElvaUploadImg/";
            File file = new File(path);
            // The folder is not created here. When it is missing, the re-encode result is dropped
            // and the original file is uploaded.
            if(file.exists()){
                imgFile = new File(path, ProxyUrlBuilder.withExtension(fileName, ".png"));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (mBmp != null) {
                    //将位图信息压缩到指定的输出流。
                    mBmp.compress(Bitmap.CompressFormat.JPEG, 10, baos);
                }
                try (FileOutputStream outputStream = new FileOutputStream(imgFile)) {
                    outputStream.write(baos.toByteArray());
                    outputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If writing fails, the upload falls back to the original file.
                    imgFile = new File(filePath);
                }
            }else{
                imgFile = new File(filePath);
            }
        }else{
            imgFile =new File(filePath);
        }
        // A file over 4000 KB, where length/1000 is above 4000, goes through re-encoding once,
        // unless pngFlag was set or this call already tried it (rebuildFlag); then the file it
        // has is uploaded.
        if (((imgFile.length() / 1000) > 4000) && !pngFlag && !rebuildFlag) {
            uploadImage(context, true, filePath);
        } else if(context!=null) {
            final File finalPhotoFile = imgFile;
            // The message id is the current time in milliseconds, taken just before the upload
            // starts.
            String mPlayerMediaMsgId = String.valueOf(System.currentTimeMillis());
            MediaUploader.uploadInBackground(context, finalPhotoFile, "1", mPlayerMediaMsgId, "Upload-Image");
        }
    }

    public static String stripFilePrefix(String uri) {
        return uri.startsWith("file://")?uri.replace("file://", ""):uri;
    }

    /**
     * Returns true when the path ends with "." plus any entry of MediaExtensions.IMAGE_EXTENSIONS.
     * The match is case-sensitive.
     */
    public static boolean hasImageExtension(String path) {
        String[] extensions = MediaExtensions.IMAGE_EXTENSIONS;
        int length = extensions.length;

        for(int i = 0; i < length; ++i) {
            String ext = extensions[i];
            if(path.endsWith("." + ext)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isHttpUrl(String path) {
        // Any string that starts with "http" matches, which already includes every "https" string.
        return path.startsWith("http") || path.startsWith("https");
    }

    /**
     * Uses the same case-sensitive suffix test as hasImageExtension, but against
     * MediaExtensions.VIDEO_EXTENSIONS.
     */
    public static boolean hasVideoExtension(String path) {
        String[] extensions = MediaExtensions.VIDEO_EXTENSIONS;
        int length = extensions.length;

        for(int i = 0; i < length; ++i) {
            String ext = extensions[i];
            if(path.endsWith("." + ext)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 对bitmap进行圆角矩形处理
     * @param bitmap 原始的bitmap
     * @param width 目标宽度
     * @param height 目标高度
     * @param radius 圆角半径
     */
    public static Bitmap roundCorners(Bitmap bitmap, int width, int height, int radius) {
        Objects.requireNonNull(bitmap, "Bitmap can't be null");
        // Each axis is scaled independently, so the aspect ratio is not kept. For example, a
        // 100x50 bitmap drawn at 200x200 gives xScale 2 and yScale 4.
        float xScale = 1.0F * (float)width / (float)bitmap.getWidth();
        float yScale = 1.0F * (float)height / (float)bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(xScale, yScale);
        // CLAMP repeats the edge pixels for any area the scaled image does not cover.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        // The result is a new ARGB_8888 bitmap, and the source bitmap is left unchanged. Pixels
        // outside the rounded corners stay transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF outerRect = new RectF(0.0F, 0.0F, (float)width, (float)height);
        canvas.drawRoundRect(outerRect, (float)radius, (float)radius, paint);
        return output;
    }
}
