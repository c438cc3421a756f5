package com.torlebex.jiangwoo.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.torlebex.jiangwoo.config.SysConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image URLs with Qiniu processing parameters (imageView2: thumbnail mode, size, format,
 * quality), and the local image files of the photo pickers: resolving a picked Uri to a path,
 * decoding a file scaled down, saving a bitmap as a JPEG in the cache directory.
 */
public class ImageUtil {

    /**
     * The image scaled to the given width, as JPEG.
     */
    public static String getImgJpgUrl(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + "?imageView2/2/w/" + width + "/format/jpg";
    }

    /**
     * The image cropped to width x height, as progressive JPEG at the given quality: the quick
     * first picture of a low/high pair.
     */
    public static String getImgJpgUrl(String url, int width, int height, String quality) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + "?imageView2/1/w/" + width + "/h/" + height + "/format/jpg/interlace/1/q/" + quality;
    }

    /**
     * The image cropped to width x height at the given quality, in its own format.
     */
    public static String getImgUrlWithQNParam(String url, String width, String height, String quality) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + "?imageView2/1/w/" + width + "/h/" + height + "/q/" + quality;
    }

    /**
     * The file path behind a picked image: the path of a file Uri, else the MediaStore data
     * column of a content Uri, else the Uri's path.
     */
    public static String getRealPathFromURI(Uri uri, Activity activity) {
        return getUriPath(uri, activity.getContentResolver());
    }

    public static String getUriPath(Uri uri, ContentResolver contentResolver) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path == null ? uri.getPath() : path;
    }

    /**
     * Decodes the file, sampled down by the largest power of two that keeps both sides at least
     * width and height. Null when the file cannot be decoded.
     */
    public static Bitmap compressImageFromFile(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * A thumbnail of the file, sampled down towards size x size.
     */
    public static Bitmap getPathBitmap(Context context, String filePath, int size) {
        return compressImageFromFile(filePath, size, size);
    }

    /**
     * A picked or captured photo decoded at the size the upload screens use (400 x 400).
     */
    public static Bitmap loadBitmap(String filePath) {
        return compressImageFromFile(filePath, 400, 400);
    }

    /**
     * Writes the bitmap as a JPEG (quality 90) to a new file in the cache directory and returns
     * its path. A null bitmap, or a failed write, gives "".
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        FileOutputStream out = null;
        try {
            // A new name for every save, so files saved for earlier picks are never overwritten.
            File file = File.createTempFile("img_", ".jpg", new File(SysConstant.FILE_DIRECT_CACHE));
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing left to do with a stream that will not close
                }
            }
        }
    }
}
