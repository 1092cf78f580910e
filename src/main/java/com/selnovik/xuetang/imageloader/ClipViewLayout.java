/*
 * Lets the user position an image under a centred square frame and copies out the framed part. One
 * Matrix holds the image's placement: fitImage resets it so the image covers the frame, pinches
 * post-scale it about the fingers' focus, and one-finger drags post-translate it. The same matrix
 * is applied to the ImageView and to the drawing in clip(), so the copy matches what is seen
 * inside the frame. FrameOverlay dims everything outside the frame. The static helpers decode a
 * Uri at reduced size, resolve it to a local path, and write a compressed JPEG whose path
 * getCompressedPath derives from the Uri.
 */
package com.selnovik.xuetang.imageloader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows an image under a square frame; the image can be dragged and pinched, and clip() returns
 * the framed part. The static helpers turn a picked image's Uri into a local file.
 */
public class ClipViewLayout extends FrameLayout {
    /**
     * The sample size doubles until the longer side divided by it is at most this. A 4000x3000
     * image goes 4000, 2000, 1000, so it gets sample 4 and decodes near 1000x750.
     */
    private static final int MAX_SIDE = 1280;

    private final ImageView imageView;
    /**
     * Placement of the bitmap in view coordinates, shared by the displayed image and clip().
     */
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * The last touch position. Each move translates by the distance since the previous event, not
     * since the touch began.
     */
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image, so it draws on top of it.
        addView(new FrameOverlay(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Post-scaling about the focus point keeps the spot between the fingers still
                // while the rest grows or shrinks around it.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setImageSrc(Uri uri) {
        // decode may return null. In that case fitImage does nothing and clip() returns null.
        bitmap = decode(getContext(), uri);
        imageView.setImageBitmap(bitmap);
        // Either this call or onSizeChanged may come first. fitImage returns early until both the
        // bitmap and the frame exist, so whichever comes later does the fit.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is a centred square whose side is 80% of the shorter view side. In a 1080x1920
        // view the side is 864, so the frame spans 108..972 across and 528..1392 down.
        float side = Math.min(w, h) * 0.8f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        fitImage();
    }

    /**
     * Scales the image so that it covers the frame and centers it on the frame.
     */
    private void fitImage() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // Taking the larger of the two ratios makes the image cover the frame on both axes. A
        // 1280x960 bitmap on an 864 frame gets max(0.675, 0.9) = 0.9, which gives 1152x864.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled image on the frame. With the numbers above, x = 540 - 576 = -36 and y
        // = 960 - 432 = 528.
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so a pinch is recognised even when it starts as
        // a drag.
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            imageView.setImageMatrix(matrix);
            lastX = event.getX();
            lastY = event.getY();
        }
        // Consuming every event, ACTION_DOWN included, keeps the following moves coming to this
        // view.
        return true;
    }

    /**
     * The part of the image inside the frame, or null without an image.
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // The size is the frame truncated to whole pixels. Any part of the frame that the image
        // doesn't cover stays transparent in the new bitmap.
        Bitmap result = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the frame's origin maps the frame's top-left to (0,0), so drawing with the
        // display matrix lands the framed pixels inside result.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    private class FrameOverlay extends View {
        private final Paint dim = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        FrameOverlay(Context context) {
            super(context);
            dim.setColor(0x99000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // With even-odd fill, the frame rectangle inside the full-view rectangle becomes a
            // hole, so only the area around the frame is dimmed.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(frame, Path.Direction.CW);
            canvas.drawPath(path, dim);
            canvas.drawRect(frame, border);
        }
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass only reads the size into outWidth and outHeight, without decoding
            // pixels. The stream is opened again below because this one has already been read.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, decodeOptions);
            }
        } catch (IOException | SecurityException e) {
            // A missing or unreadable Uri yields null rather than an exception.
            return null;
        }
    }

    /**
     * The local file of a picked image: a file Uri's path, the media store's path of a content Uri,
     * or else a copy in the cache directory.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a plain path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A content Uri is first tried as a media store entry with a DATA column, and a non-null
        // value there is returned as is.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException ignored) {
            // Not a media store Uri: fall through to the copy.
        }
        // Otherwise the content is copied. The name comes from the hash of the Uri string, so the
        // same Uri maps to the same file and a later copy overwrites it.
        File copy = new File(context.getCacheDir(), "picked_" + Math.abs(uri.toString().hashCode()));
        // If the resolver gives no stream, in.read throws NullPointerException, which, like an
        // IOException, ends in null.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return copy.getAbsolutePath();
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Writes a JPEG copy of the image, at most 1280 px on its longer side, for upload.
     */
    public static void compress(Context context, Uri uri) {
        // Nothing is written when the image can't be decoded.
        Bitmap image = decode(context, uri);
        if (image == null) {
            return;
        }
        // The target comes from getCompressedPath, so a caller finds the file by calling it with
        // the same Uri.
        try (OutputStream out = new FileOutputStream(getCompressedPath(context, uri))) {
            image.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException ignored) {
            // The caller finds no file at the compressed path.
        }
    }

    public static String getCompressedPath(Context context, Uri uri) {
        // The path is determined only by the Uri string, so compress and its callers agree on the
        // file without passing the path around.
        return new File(context.getCacheDir(), "compressed_" + Math.abs(uri.toString().hashCode()) + ".jpg").getAbsolutePath();
    }
}
