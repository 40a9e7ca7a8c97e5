package com.pririnex.dictionary.image;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Prepares a picture for OCR.
 */
public class BitmapUtils {

    /**
     * Turns the (mutable) bitmap into black text on white in place: each pixel becomes grey, then
     * black or white at the threshold that best splits the grey levels in two (Otsu).
     */
    public static void preprocess(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] histogram = new int[256];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            histogram[pixels[i]]++;
        }

        long sum = 0;
        for (int g = 0; g < 256; g++) sum += (long) g * histogram[g];
        long sumBelow = 0, countBelow = 0;
        double bestVariance = -1;
        int threshold = 0;
        for (int g = 0; g < 256; g++) {
            countBelow += histogram[g];
            sumBelow += (long) g * histogram[g];
            long countAbove = pixels.length - countBelow;
            if (countBelow == 0 || countAbove == 0) continue;
            double meanBelow = (double) sumBelow / countBelow, meanAbove = (double) (sum - sumBelow) / countAbove;
            double variance = (double) countBelow * countAbove * (meanBelow - meanAbove) * (meanBelow - meanAbove);
            if (variance > bestVariance) {
                bestVariance = variance;
                threshold = g;
            }
        }

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] <= threshold ? Color.BLACK : Color.WHITE;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
