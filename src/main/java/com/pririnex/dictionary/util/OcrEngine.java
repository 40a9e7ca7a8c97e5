/*
 * Keeps one process-wide TessBaseAPI, created by init with the given data path and "jpn" and
 * dropped by end, after which init can create a new one. While none exists, getConfidence returns
 * 0, getText returns "", and setImage and clear do nothing.
 */
package com.pririnex.dictionary.util;

import android.graphics.Bitmap;

import com.googlecode.tesseract.android.TessBaseAPI;

public final class OcrEngine {
    private TessBaseAPI tess;
    private static OcrEngine instance;

    private OcrEngine() {
    }

    public static OcrEngine getInstance() {
        if (instance == null) {
            instance = new OcrEngine();
        }
        return instance;
    }

    public void init(String dataPath) {
        if (tess == null) {
            tess = new TessBaseAPI();
            tess.a(dataPath, "jpn");
        }
    }

    public void end() {
        if (tess != null) {
            tess.a();
            tess = null;
        }
    }

    public int getConfidence() {
        return tess != null ? tess.c() : 0;
    }

    public String getText() {
        return tess != null ? tess.b() : "";
    }

    public void setImage(Bitmap bitmap) {
        if (tess != null) tess.setImage(bitmap);
    }

    public void clear() {
        if (tess != null) tess.d();
    }
}
