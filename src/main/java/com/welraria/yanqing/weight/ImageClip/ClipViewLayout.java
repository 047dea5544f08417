/*
 * Stacks an ImageView under a ClipView overlay and routes all picture placement through one shared
 * Matrix. Touch events feed a ScaleGestureDetector for pinch and a one-finger drag path; both edit
 * the matrix and then call keepFrameCovered. setImageSrc has to run before gestures or cropping
 * have any effect. It waits for a laid-out size, decodes a down-sampled bitmap, sets minScale and
 * centres the picture on the frame. getClippedBitmap draws source through the same matrix, so the
 * crop matches the screen.
 */
package com.welraria.yanqing.weight.ImageClip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * Avatar crop view: the picture can be dragged and pinched under a fixed square frame, and
 * getClippedBitmap returns the part inside the frame. The picture always covers the whole frame.
 */
public class ClipViewLayout extends RelativeLayout {
    /**
     * How far the picture can be zoomed in, relative to the smallest scale that covers the frame.
     */
    private static final float MAX_ZOOM = 4f;

    private ImageView imageView;
    private ClipView clipView;
    private ScaleGestureDetector scaleDetector;
    /**
     * Maps bitmap pixels to view pixels. The ImageView displays through it and getClippedBitmap
     * draws through it, so screen and crop stay in step.
     */
    private final Matrix matrix = new Matrix();
    private Bitmap source;
    /**
     * Set in loadImage, and zero until then. Pinch zoom is clamped to the range from minScale to
     * minScale * MAX_ZOOM.
     */
    private float minScale;
    /**
     * The pointer position from the previous event, in view coordinates. A drag moves the picture
     * by the difference from this point.
     */
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        // With the MATRIX scale type, the ImageView draws with setImageMatrix instead of fitting
        // the bitmap itself.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        clipView = new ClipView(context);
        // Added after the image, so the dim mask draws over the picture.
        addView(clipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (source == null) return true;
                float scale = currentScale();
                // Clamps the new absolute scale. For example, with minScale 0.5 the cap is 2.0, so
                // a scale of 1.8 times a factor of 1.25 (2.25) becomes 2.0, and the post-scale
                // ratio is 2.0 / 1.8.
                float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * detector.getScaleFactor()));
                // Scaling about the gesture focus keeps the point between the fingers fixed on
                // screen.
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /**
     * Loads the picture behind uri. Before the first layout the frame size is unknown, so loading
     * waits for it.
     */
    public void setImageSrc(final Uri uri) {
        // A non-zero width means layout has happened, so the frame can be computed now.
        if (getWidth() > 0) {
            loadImage(uri);
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before loading so the load runs once, not on every later layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadImage(uri);
            }
        });
    }

    private void loadImage(Uri uri) {
        try {
            // Decoded at a power-of-two sample size close to the view size, to keep memory low.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inSampleSize = 1;
            // Doubles the sample size while the image, shrunk one step further, would still be at
            // least the view's size on both axes. For example, an 8000x6000 image in a 1080x1920
            // view passes at 2 (4000x3000) and stops there, because at 4 the height (1500) is less
            // than 1920.
            while (options.outWidth / (options.inSampleSize * 2) >= getWidth()
                    && options.outHeight / (options.inSampleSize * 2) >= getHeight()) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            source = decode(uri, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With no bitmap, the matrix is not set up, and the gesture code checks source before
        // using it.
        if (source == null) return;
        imageView.setImageBitmap(source);
        Rect frame = clipView.getFrame();
        // The larger ratio makes both sides reach the frame. A 1000x500 picture under a 600 px
        // frame gets max(0.6, 1.2) = 1.2, which makes it 1200x600.
        minScale = Math.max((float) frame.width() / source.getWidth(), (float) frame.height() / source.getHeight());
        matrix.setScale(minScale, minScale);
        // Centred on the frame.
        matrix.postTranslate(frame.centerX() - source.getWidth() * minScale / 2,
                frame.centerY() - source.getHeight() * minScale / 2);
        imageView.setImageMatrix(matrix);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // A fresh stream is opened on each call, because the bounds pass and the pixel pass each
        // read one from the start.
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) in.close();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current when the move branch
        // checks it.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The drag restarts from the remaining finger, so lifting one finger does not jump.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch running, so a pinch does not also pan
                // the picture.
                if (source != null && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                // Updated even when nothing was dragged, so the next drag step starts from the
                // latest point.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The matrix only ever gets equal x/y scale factors and translations, so MSCALE_X is the
        // whole zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so that no edge of it lies inside the frame.
     */
    private void keepFrameCovered() {
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        // Gives the picture's on-screen bounds.
        matrix.mapRect(rect);
        Rect frame = clipView.getFrame();
        float dx = 0;
        float dy = 0;
        // Example: a left edge at 120 with the frame's left at 100 gives dx = -20. At a scale of
        // at least minScale the picture is as wide as the frame, so the left and right fixes never
        // both apply.
        if (rect.left > frame.left) dx = frame.left - rect.left;
        if (rect.right < frame.right) dx = frame.right - rect.right;
        if (rect.top > frame.top) dy = frame.top - rect.top;
        if (rect.bottom < frame.bottom) dy = frame.bottom - rect.bottom;
        matrix.postTranslate(dx, dy);
        // Pushes the corrected matrix to the ImageView after every drag or pinch step.
        imageView.setImageMatrix(matrix);
    }

    /**
     * The part of the picture inside the frame, at screen resolution.
     */
    public Bitmap getClippedBitmap() {
        Rect frame = clipView.getFrame();
        Bitmap clipped = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clipped);
        // Shifts the canvas so the frame's top-left is the bitmap origin, so drawing through the
        // screen matrix yields exactly what is under the frame.
        canvas.translate(-frame.left, -frame.top);
        // Without a source, the result is a transparent bitmap of frame size. Bitmap filtering
        // smooths the scaled pixels.
        if (source != null) canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return clipped;
    }

    /**
     * Dims everything outside the square frame and outlines the frame.
     */
    private static class ClipView extends View {
        private final Paint maskPaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int margin;

        ClipView(Context context) {
            super(context);
            // A 20 dp margin, converted to pixels.
            margin = (int) (20 * context.getResources().getDisplayMetrics().density);
            maskPaint.setColor(Color.parseColor("#99000000"));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            // Draws a 1 dp outline.
            borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        }

        /**
         * The largest centred square that keeps the margin on both sides of the shorter edge.
         */
        Rect getFrame() {
            // Example: a 1080x1920 view at density 3 has a 60 px margin, so side = 960, left = 60
            // and top = 480.
            int side = Math.min(getWidth(), getHeight()) - 2 * margin;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            return new Rect(left, top, left + side, top + side);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect frame = getFrame();
            // Four strips (above, below, left, right) that do not overlap, so the mask is equally
            // dark everywhere around the frame.
            canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
            canvas.drawRect(frame, borderPaint);
        }
    }
}
