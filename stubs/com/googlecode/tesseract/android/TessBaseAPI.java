/*
 * Stand-in for tess-two's TessBaseAPI (com.googlecode.tesseract.android; the served AAR carries
 * Android-only native code). It hands the recognition on to Debian's tesseract program
 * (packages tesseract-ocr, tesseract-ocr-jpn): a(dataPath, lang) = init, where dataPath is the
 * PARENT of the tessdata folder as in tess-two; setImage writes the bitmap to a temporary PNG;
 * b() = getUTF8Text and c() = meanConfidence (the mean of the word confidences tesseract reports)
 * come from one run of `tesseract <png> <out> -l <lang> --psm 6 --tessdata-dir <dataPath>/tessdata`
 * writing both its text and its tsv output (--psm 6: one block of text, the library's default page
 * mode; the program alone would guess the layout); d() = clear, a() = end.
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

public class TessBaseAPI {
    private String tessdataDir;
    private String language;
    private File image;
    private String text;
    private int confidence;

    public boolean a(String dataPath, String language) {
        this.tessdataDir = dataPath + "/tessdata";
        this.language = language;
        return new File(tessdataDir, language + ".traineddata").isFile();
    }

    public void setImage(Bitmap bitmap) {
        d();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        picture.setRGB(0, 0, width, height, pixels, 0, width);
        try {
            image = File.createTempFile("tess", ".png");
            ImageIO.write(picture, "png", image);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the image for tesseract", e);
        }
    }

    public String b() {
        recognize();
        return text;
    }

    public int c() {
        recognize();
        return confidence;
    }

    public void d() {
        if (image != null) {
            image.delete();
            image = null;
        }
        text = null;
    }

    public void a() {
        d();
        tessdataDir = null;
    }

    private void recognize() {
        if (text != null) {
            return;
        }
        text = "";
        confidence = 0;
        if (image == null || tessdataDir == null) {
            return;
        }
        String base = image.getPath().substring(0, image.getPath().length() - 4);
        File txt = new File(base + ".txt");
        File tsv = new File(base + ".tsv");
        try {
            Process process = new ProcessBuilder("tesseract", image.getPath(), base, "-l", language, "--psm", "6",
                    "--tessdata-dir", tessdataDir, "-c", "tessedit_create_txt=1", "-c", "tessedit_create_tsv=1")
                    .redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            if (process.waitFor() != 0 || !txt.isFile()) {
                return;
            }
            text = new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8);
            // tsv columns: level ... conf text; level 5 rows are words, conf -1 marks no word
            List<String> rows = Files.readAllLines(tsv.toPath(), StandardCharsets.UTF_8);
            float sum = 0;
            int words = 0;
            for (String row : rows.subList(1, rows.size())) {
                String[] columns = row.split("\t");
                if (columns.length > 10 && columns[0].equals("5") && Float.parseFloat(columns[10]) >= 0) {
                    sum += Float.parseFloat(columns[10]);
                    words++;
                }
            }
            confidence = words > 0 ? Math.round(sum / words) : 0;
        } catch (IOException e) {
            text = "";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            txt.delete();
            tsv.delete();
        }
    }
}
