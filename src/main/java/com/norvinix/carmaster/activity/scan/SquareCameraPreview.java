/*
 * A SurfaceView for the camera preview that sizes itself square from the width it is given. Once
 * the owner has supplied a camera and flagged the preview ready, it starts an autofocus when a
 * touch ends.
 */
package com.norvinix.carmaster.activity.scan;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * 正方形的相机预览：宽度决定高度；预览就绪后点按画面对焦。
 */
public class SquareCameraPreview extends SurfaceView {

	/**
	 * Set by the owner through setCamera; while it is null, touches never trigger focus.
	 */
	private Camera camera;
	private boolean focusReady;

	public SquareCameraPreview(Context context) {
		super(context);
	}

	public SquareCameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareCameraPreview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public void setIsFocusReady(boolean focusReady) {
		this.focusReady = focusReady;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec is ignored, so a 1080-pixel width yields a 1080 x 1080 view.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, width);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && focusReady && camera != null) {
			// autoFocus can throw a RuntimeException; it is only logged, so a tap cannot crash the
			// screen.
			try {
				camera.autoFocus(null);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			return true;
		}
		// Every touch is consumed, so the view keeps receiving the rest of the gesture through
		// ACTION_UP.
		return true;
	}
}
