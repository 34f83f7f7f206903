/*
 * Turns each picked image path into upload bytes. The image bounds are read first, then a
 * power-of-two sample size brings the longest side to at most MAX_SIDE, and the decoded bitmap is
 * re-encoded as JPEG at quality 80. One array is added per item, even an empty one when the file
 * cannot be read, so indexes match the input list.
 */
package com.lannemex.myapplication.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传前的图片处理：每张图片压缩成 JPEG 字节，顺序与传入的列表相同。
 */
public class FileUpLoadUtil {

    /** Longest side, in pixels, an uploaded image is scaled down to. */
    private static final int MAX_SIDE = 1280;

    public static List<byte[]> dealImage(ArrayList<ImageItem> images) {
        List<byte[]> result = new ArrayList<>();
        for (ImageItem item : images) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.path, options);
            options.inSampleSize = 1;
            // For example, a 4000 x 3000 photo tries 1 (4000), 2 (2000) and then 4 (1000), and is
            // decoded at 1000 x 750. If reading the bounds failed, outWidth is -1, so the sample
            // size stays 1.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(item.path, options);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                bitmap.recycle();
            } else {
                // Not decodable as a picture: the file goes up as it is.
                try (InputStream in = new FileInputStream(item.path)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            result.add(out.toByteArray());
        }
        return result;
    }
}
