/*
 * Crops a fixed fraction from each edge of an encoded image. cropImage reads only the image
 * bounds, has CropConfig derive a rectangle from them, then decodes the full bitmap, cuts that
 * rectangle out and re-encodes it at quality 100 in Constants.COMPRESS_FORMAT.
 */
package com.calvirel.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvirel.data.Constants;

import java.io.ByteArrayOutputStream;

public class Util {

    public static byte[] cropImage(final byte[] inImage, int marginHorizontally, int marginVertically) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(inImage, 0, inImage.length, options);
        final CropConfig cropConfig = new CropConfig(options.outWidth, options.outHeight, marginHorizontally, marginVertically);
        final Bitmap croppedBitmap = Bitmap.createBitmap(BitmapFactory.decodeByteArray(inImage, 0, inImage.length), cropConfig.x, cropConfig.y, cropConfig.width, cropConfig.height);
        ByteArrayOutputStream bytesOutputStream = new ByteArrayOutputStream();
        croppedBitmap.compress(Constants.COMPRESS_FORMAT, 100, bytesOutputStream);
        return bytesOutputStream.toByteArray();
    }

    public static byte[] cropImage(final byte[] inImage) {
        return cropImage(inImage, 10, 10);
    }

    static class CropConfig {
        private int y, x, width, height;

        /**
         * The margin arguments are divisors, not pixel counts: for a 1000x800 image with 10 and
         * 10, x = 100, y = 80, width = 800 and height = 640. A divisor of zero throws
         * ArithmeticException.
         */
        public CropConfig(int bmpWidth, int bmpHeight, int horizontal, int vertical) {
            this.y = bmpHeight / vertical;
            this.x = bmpWidth / horizontal;
            this.width = bmpWidth - (x * 2);
            this.height = bmpHeight - (y * 2);
        }
    }
}
