/*
 * Lets the user drag and pinch-zoom a bitmap under a fixed square frame and cut out the part
 * inside it. Two full-size children are stacked: the zoomable image below and the frame overlay
 * above. Both compute the frame with getFrame from their own size and the same padding. Every
 * transform of the image is followed by keepFrameCovered, which keeps the image edges outside the
 * frame. clip() draws the image view into a bitmap and crops it to the frame.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像截取布局：可拖动、双指缩放的图片，上面盖一个居中的正方形截取框，clip() 返回框内的图片
 */
public class ClipImageLayout extends RelativeLayout {

    private ClipZoomImageView mZoomImageView;

    public ClipImageLayout(Context context, Bitmap bitmap) {
        super(context);
        // The layout fills its parent; the black background shows wherever the image does not
        // reach.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);

        // 截取框左右各留 20dp
        int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());

        // The padding is in pixels; the image view and the overlay get the same value so their
        // frames match.
        mZoomImageView = new ClipZoomImageView(context, horizontalPadding);
        mZoomImageView.setImageBitmap(bitmap);
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay is added second, so it draws on top of the image.
        addView(new ClipBorderView(context, horizontalPadding), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 截取框内的图片
     */
    public Bitmap clip() {
        return mZoomImageView.clip();
    }

    /**
     * 截取框：居中的正方形，边长为宽高中较小者减去两边的留白
     */
    private static RectF getFrame(View view, int horizontalPadding) {
        // Example: a 1080 x 1920 view with padding 60 gives size 1080 - 120 = 960, left 60, top
        // (1920 - 960) / 2 = 480.
        int size = Math.min(view.getWidth(), view.getHeight()) - 2 * horizontalPadding;
        float left = (view.getWidth() - size) / 2f;
        float top = (view.getHeight() - size) / 2f;
        return new RectF(left, top, left + size, top + size);
    }

    /**
     * 可拖动、缩放的图片；图片始终盖满截取框
     */
    private static class ClipZoomImageView extends ImageView {
        /**
         * The matrix holds the whole image transform and is set on the view after each change.
         * mValues is a reused buffer for reading the matrix.
         */
        private final int mHorizontalPadding;
        private final Matrix mMatrix = new Matrix();
        private final float[] mValues = new float[9];
        private ScaleGestureDetector mScaleGestureDetector;
        private float mInitScale;
        private float mLastX;
        private float mLastY;
        /**
         * Finger count of the last event; a change in count re-anchors the drag point.
         */
        private int mLastPointerCount;
        private boolean mInitialized;

        ClipZoomImageView(Context context, int horizontalPadding) {
            super(context);
            mHorizontalPadding = horizontalPadding;
            setScaleType(ScaleType.MATRIX);
            mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // 缩放范围：初始比例到初始比例的 4 倍
                    float scale = getScale();
                    // Clamped between mInitScale and 4 times mInitScale. Example: init 0.5,
                    // current 1.8, gesture factor 1.3 gives 2.34, clamped to 2.0, so the applied
                    // factor is 2.0 / 1.8.
                    float targetScale = Math.max(mInitScale, Math.min(mInitScale * 4, scale * detector.getScaleFactor()));
                    float factor = targetScale / scale;
                    mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    // Zooming about the focus point can pull an edge into the frame, so the image
                    // is shifted back before display.
                    keepFrameCovered();
                    setImageMatrix(mMatrix);
                    return true;
                }
            });
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            Drawable drawable = getDrawable();
            // Setup runs once, and only when a drawable is set and the view has a width; later
            // layouts keep the user's transform.
            if (mInitialized || drawable == null || getWidth() == 0) {
                return;
            }
            mInitialized = true;
            // 初始时图片刚好盖满截取框并居中
            float frameSize = getFrame(this, mHorizontalPadding).width();
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            // Using the larger ratio makes the shorter side fill the frame. Example: a 2000 x 1000
            // image and a 960 frame give max(0.48, 0.96) = 0.96, so the image becomes 1920 x 960.
            mInitScale = Math.max(frameSize / dw, frameSize / dh);
            mMatrix.setScale(mInitScale, mInitScale);
            // Centers the scaled image in the view, which also centers it on the frame.
            mMatrix.postTranslate((getWidth() - dw * mInitScale) / 2, (getHeight() - dh * mInitScale) / 2);
            setImageMatrix(mMatrix);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (getDrawable() == null) {
                return true;
            }
            // The scale detector gets every event, so drag and pinch can act on the same move.
            mScaleGestureDetector.onTouchEvent(event);

            // 多个手指时取中心点拖动
            float x = 0;
            float y = 0;
            int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x = x / pointerCount;
            y = y / pointerCount;
            // When a finger is added or lifted, the centroid jumps; resetting the anchor keeps
            // that jump from moving the image.
            if (pointerCount != mLastPointerCount) {
                mLastX = x;
                mLastY = y;
                mLastPointerCount = pointerCount;
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moves by the centroid's change since the last event, then pulls the edges
                    // back out of the frame.
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    keepFrameCovered();
                    setImageMatrix(mMatrix);
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clearing the count makes the next touch re-anchor at its own position.
                    mLastPointerCount = 0;
                    break;
            }
            return true;
        }

        private float getScale() {
            mMatrix.getValues(mValues);
            // Only scale X is read; the matrix is always scaled evenly, so it stands for both
            // axes.
            return mValues[Matrix.MSCALE_X];
        }

        /**
         * 图片边缘不能进到截取框里
         */
        private void keepFrameCovered() {
            Drawable drawable = getDrawable();
            // The drawable's bounds, mapped through the matrix, give where the image lies in view
            // coordinates.
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mMatrix.mapRect(rect);
            RectF frame = getFrame(this, mHorizontalPadding);
            float dx = 0;
            float dy = 0;
            // Example: frame left 60 and image left 80 give dx = -20. The left edge is checked
            // first, so the right edge is used only when the left is already covered.
            if (rect.left > frame.left) {
                dx = frame.left - rect.left;
            } else if (rect.right < frame.right) {
                dx = frame.right - rect.right;
            }
            if (rect.top > frame.top) {
                dy = frame.top - rect.top;
            } else if (rect.bottom < frame.bottom) {
                dy = frame.bottom - rect.bottom;
            }
            // Translation alone is enough, since the scale never drops below mInitScale, at which
            // the image covers the frame.
            mMatrix.postTranslate(dx, dy);
        }

        Bitmap clip() {
            // The full view is rendered with the current matrix and then cropped, so the result
            // matches what is on screen.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            RectF frame = getFrame(this, mHorizontalPadding);
            // Frame coordinates are truncated to int; the result is a square of (int)
            // frame.width() pixels at screen resolution.
            return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
        }
    }

    /**
     * 截取框：框外半透明遮罩，框边白线
     */
    private static class ClipBorderView extends View {
        private final int mHorizontalPadding;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClipBorderView(Context context, int horizontalPadding) {
            super(context);
            mHorizontalPadding = horizontalPadding;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Recomputed on each draw from this view's own size, so it matches the image view,
            // which has the same size and padding.
            RectF frame = getFrame(this, mHorizontalPadding);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#AA000000"));
            // Four rectangles cover the top band, the bottom band, and the left and right strips
            // beside the frame, without overlapping, so the mask has the same darkness everywhere.
            canvas.drawRect(0, 0, getWidth(), frame.top, mPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mPaint);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            // The 2px stroke is centered on the frame edge, so half of it falls inside the cropped
            // area.
            mPaint.setStrokeWidth(2);
            canvas.drawRect(frame, mPaint);
        }
    }
}
