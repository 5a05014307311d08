/*
 * Plain holder for two angle values. Its package-visible fields are set and read directly, and it
 * has no logic.
 */
package com.norvinix.carmaster.activity.scan;

/**
 * 相机预览的方向：displayOrientation 为预览画面需要旋转的角度，rotationDegrees 为屏幕的旋转角度。
 */
class CameraOrientation {
	int displayOrientation;
	int rotationDegrees;
}
