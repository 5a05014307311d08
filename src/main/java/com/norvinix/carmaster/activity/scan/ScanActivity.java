/*
 * Runs a camera scan screen. It opens camera 0 behind a preview view, animates a scan line and
 * records the on-screen crop frame in the static cropBounds. Image bytes given to cropAndSaveImage
 * are decoded down-sampled, rotated 90 degrees, cut to the crop frame scaled to image size, saved
 * and uploaded. recognizeVin issues a GET on a given URL, and checkVinCandidates sends the first
 * VIN-shaped string to ModelSelectActivity or shows a retry dialog. The camera field is shared by
 * the lifecycle methods, the surface callbacks and the flash methods: it is opened in onResume and
 * surfaceCreated, and released and set to null in onStop.
 */
package com.norvinix.carmaster.activity.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.brand.ModelSelectActivity;
import com.norvinix.carmaster.util.AppConfig;
import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.callback.ResultCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class ScanActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Left, top, width and height of the crop frame in window pixels, written 500 ms after
     * initViews; until then all four are 0. The array is static, so it is shared by all instances.
     */
    public static int[] cropBounds = new int[4];

    String imagePath;
    RelativeLayout cropLayout;
    SquareCameraPreview cameraPreview;
    CameraOrientation cameraOrientation;
    Camera camera;
    private SurfaceHolder surfaceHolder;
    private TextView flashlightText;

    /**
     * True means the next toggleFlash turns the torch on; it starts true, so the first tap lights
     * it.
     */
    private boolean flashOn = true;

    private int cameraId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);

        initViews();

        startScanLineAnimation();

        cameraId = getDefaultCameraId();

        cameraOrientation = new CameraOrientation();

        cameraPreview = (SquareCameraPreview) findViewById(R.id.camera_preview_view);
        cameraPreview.getHolder().addCallback(this);
        cameraPreview.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reopens only when the camera was never opened or onStop has released it.
        if (camera == null) {
            restartCamera();
        }
    }

    @Override
    public void onStop() {
        // Setting the field to null after release lets the next onResume open the camera again.
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
        super.onStop();
    }

    /**
     * Always id 0; setCameraDisplayOrientation still reads the facing of that id from CameraInfo.
     */
    private int getDefaultCameraId() {
        return 0;
    }

    /**
     * Any open camera is stopped and released before a new open, so only one Camera instance is
     * held.
     */
    final void restartCamera() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }

        openCamera(cameraId);
        startPreview();
    }

    private void openCamera(int cameraId) {
        // If opening fails, camera stays null and the following startPreview does nothing.
        try {
            camera = Camera.open(cameraId);
            cameraPreview.setCamera(camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orientation and parameters are applied before the preview starts; setPreviewDisplay uses the
     * holder saved by surfaceCreated.
     */
    private void startPreview() {
        if (camera == null) {
            return;
        }
        setCameraDisplayOrientation();
        configureParameters();

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // The preview is marked ready for focus only after startPreview returns; stopPreview
            // clears the flag again.
            setFocusReady(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setFocusReady(boolean focusReady) {
        if (cameraPreview != null) {
            cameraPreview.setIsFocusReady(focusReady);
        }
    }

    private void stopPreview() {
        setFocusReady(false);

        if (camera != null) {
            camera.stopPreview();
        }

        // Detaches the preview view from the camera even when camera is already null.
        cameraPreview.setCamera(null);
    }

    /**
     * Applies the chosen preview and picture sizes, and continuous-picture focus only if the
     * device lists it, in a single setParameters call.
     */
    private void configureParameters() {
        Camera.Parameters cameraParams = camera.getParameters();
        Camera.Size previewSize = choosePreviewSize(cameraParams);
        Camera.Size pictureSize = choosePictureSize(cameraParams);

        cameraParams.setPreviewSize(previewSize.width, previewSize.height);
        cameraParams.setPictureSize(pictureSize.width, pictureSize.height);

        List<String> supportedFocusModes = cameraParams
                .getSupportedFocusModes();
        if (supportedFocusModes
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParams
                    .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        camera.setParameters(cameraParams);
    }

    private Camera.Size choosePreviewSize(Camera.Parameters cameraParams) {
        List<Camera.Size> sizes = cameraParams.getSupportedPreviewSizes();
        return chooseBestSize(sizes);
    }

    private Camera.Size choosePictureSize(Camera.Parameters cameraParams) {
        List<Camera.Size> sizes = cameraParams.getSupportedPictureSizes();
        return chooseBestSize(sizes);
    }

    /**
     * Picks the widest size whose sides agree after integer division by 4 and 3, a rough 4:3 test.
     * 1600x1200 gives 400 and 400 and passes; 1280x720 gives 320 and 240 and fails; 1602x1201 also
     * passes because of truncation. If no size passes, the last listed size is used, and an empty
     * list would throw on get(-1).
     */
    private Camera.Size chooseBestSize(List<Camera.Size> sizes) {
        Camera.Size bestSize = null;
        for (Camera.Size currentSize : sizes) {
            boolean isDesiredRatio = (currentSize.width / 4) == (currentSize.height / 3);
            boolean isBetterSize = (bestSize == null || currentSize.width > bestSize.width);

            if (isDesiredRatio && isBetterSize) {
                bestSize = currentSize;
            }
        }

        if (bestSize == null) {
            return sizes.get(sizes.size() - 1);
        }
        return bestSize;
    }

    private void initViews() {
        cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
        // Delayed 500 ms so the frame is read after layout, not during onCreate, when its size is
        // still 0.
        cropLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                cropLayout.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                Rect cropRect = new Rect(location[0], location[1], location[0] + cropLayout.getWidth(), location[1] + cropLayout.getHeight());
                ScanActivity.cropBounds[0] = cropRect.left;
                ScanActivity.cropBounds[1] = cropRect.top;
                ScanActivity.cropBounds[2] = cropRect.width();
                ScanActivity.cropBounds[3] = cropRect.height();
            }
        }, 500);

        findViewById(R.id.iv_back).setOnClickListener(new ScanBackClickListener(this));

        flashlightText = (TextView) findViewById(R.id.tv_scan_flashlight);
        flashlightText.setOnClickListener(new FlashClickListener(this));

        findViewById(R.id.tv_take_picture).setOnClickListener(new TakePictureClickListener(this));
    }

    /**
     * Posts imagePath as a multipart part named "file". If the file is missing, the error is only
     * printed and the request is still sent without that part. The response goes to UploadCallback
     * with this activity and responseCallback.
     */
    void uploadImage(ResultCallback responseCallback) {

        //==========UPLOAD files=====================
        File image = new File(imagePath);
        net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
        try {
            params.put(
                    "file", image);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        //============ setting upload files end =======

        net.tsz.afinal.FinalHttp httpClient = new net.tsz.afinal.FinalHttp();
        httpClient.post(ApiUrls.getServerUrl() + "/api/auto?ac=uploadfile&app=android", params, new UploadCallback(this, responseCallback));
    }

    /**
     * A plain GET on the given URL; VinRecognitionCallback gets the activity, the caller's
     * callback and the URL.
     */
    void recognizeVin(String path, ResultCallback cbk) {
        net.tsz.afinal.FinalHttp httpClient = new net.tsz.afinal.FinalHttp();
        httpClient.get(path, new VinRecognitionCallback(this, cbk, path));
    }

    public void cropAndSaveImage(String p, byte[] d, ResultCallback cbk) {
        //将imageData转换为bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[10 * 1024];
        options.inSampleSize = 1; //为1时忽略sample
        options.inJustDecodeBounds = true; //只获取图片大小，不将整个图片加载到内存
        Bitmap tempBitmap = BitmapFactory.decodeByteArray(d, 0, d.length, options);  // 此时tempBitmap为null，但以out为开头的参数会有值
        // Aims for a longer side of about 400 pixels; see calculateInSampleSize for how the factor
        // is found.
        options.inSampleSize = calculateInSampleSize(options, 400); //计算缩放率
        options.inJustDecodeBounds = false;
        options.inDither = false;
        if (AppConfig.density >= 1.5) {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        } else {
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(d, 0, d.length, options);

        System.gc();
        // 旋转了图片如何裁剪？
        Matrix matrix = new Matrix();
        // A 90-degree rotation; the bitmap made from it has width and height swapped, and the crop
        // below is measured on that rotated bitmap.
        matrix.setRotate(90, bitmap.getWidth(), bitmap.getHeight());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);

        // Maps the window crop frame to bitmap pixels: x and width scale by
        // bitmapWidth/screenWidth, y and height by bitmapHeight/(screenHeight - 150*density).
        // Example with a 1080x1920 screen, density 2 and a 300x400 bitmap: left 100 gives
        // 100*300/1080 = 27, and top 500 gives 500*400/1620 = 123. createBitmap throws if the
        // scaled rectangle runs past the bitmap.
        Bitmap cropedBitmap = Bitmap.createBitmap(
                bitmap,
                ScanActivity.cropBounds[0] * bitmap.getWidth() / AppConfig.screenWidth,
                (int) (ScanActivity.cropBounds[1] * bitmap.getHeight() / (AppConfig.screenHeight - 150 * AppConfig.density)),
                ScanActivity.cropBounds[2] * bitmap.getWidth() / AppConfig.screenWidth,
                (int) (ScanActivity.cropBounds[3] * bitmap.getHeight() / (AppConfig.screenHeight - 150 * AppConfig.density)));


        // Replaces any file at p, writes the crop as JPEG at quality 100, then uploads.
        // uploadImage reads the imagePath field, not p, so imagePath must name this file. If the
        // stream cannot be opened, the method returns without uploading.
        if (cropedBitmap != null) {
            File file = null;
            FileOutputStream out = null;
            try {
                file = new File(p);
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                cropedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                if (out != null) {
                    out.flush();
                    out.close();
                }
                uploadImage(cbk);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Divides the longer side by reqLength, then lowers the factor by one for each side longer
     * than reqLength that would fall below it. Example with 3264x2448 and 400: the factor is 8;
     * 3264/8 = 408 keeps it, but 2448/8 = 306 < 400, so the result is 7. If both sides are under
     * reqLength the factor is 0, which becomes 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqLength) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Use the maximum value before build up our rough estimate
        inSampleSize = width > height ? width / reqLength : height / reqLength;
        if (inSampleSize == 0)
            inSampleSize = 1;
        else {
            // step back once per side that would otherwise end up smaller than reqLength
            if (inSampleSize > 1 && width > reqLength
                    && width / inSampleSize < reqLength) {
                inSampleSize--;
            }
            if (inSampleSize > 1 && height > reqLength
                    && height / inSampleSize < reqLength) {
                inSampleSize--;
            }
        }
        return inSampleSize;
    }


    /**
     * Scales the line's height from 0 to full over 1.2 s and restarts without end; the pivot is
     * the top edge, so the line grows downward.
     */
    private void startScanLineAnimation() {
        ImageView scanline = (ImageView) this.findViewById(R.id.iv_capture_scan_line);
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1200);
        scanline.startAnimation(anim);
    }

    /**
     * Takes the first candidate of 10 to 17 letters and digits that is neither all digits nor all
     * letters. Each lowercase "e" in it becomes "0", and ModelSelectActivity is opened with
     * pageSelectIndex 1 and that code. Example: "abc1234e56" matches and becomes "abc1234056".
     * With no match, or an empty list, the error dialog is shown.
     */
    void checkVinCandidates(List<String> vinCandidates) {
        boolean match = false;
        Pattern p = Pattern.compile("^(?![\\d]+$)(?![a-zA-Z]+$)[\\dA-Za-z]{10,17}$");
        Iterator<String> iterator = vinCandidates.iterator();
        while (iterator.hasNext()) {
            String vin = iterator.next();
            if (p.matcher(vin).matches()) {
                vin = vin.replaceAll("e", "0");
                Intent intent = new Intent(ScanActivity.this, ModelSelectActivity.class);
                Bundle bd = new Bundle();
                bd.putInt("pageSelectIndex", 1);
                bd.putString("vinCode", vin);
                intent.putExtras(bd);
                startActivity(intent);
                match = true;
                break;
            }
        }
        if (!match) {
            showVinErrorDialog();
        }
    }

    /**
     * Touches outside the dialog do not close it; DialogDismissListener runs whenever it is
     * dismissed.
     */
    final void showVinErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("无法识别vin码");
        builder.setPositiveButton("重试", new RetryClickListener(ScanActivity.this));
        builder.setNegativeButton("手动输入", new ManualInputClickListener(ScanActivity.this));
        AlertDialog alert = builder.create();
        alert.setOnDismissListener(new DialogDismissListener(this));
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * The label becomes "关闭" once the torch is on and "打开" once it is off.
     */
    protected void toggleFlash() {
        if (flashOn) {
            flashOn = false;
            turnFlashOn();

            flashlightText.setText("关闭");
        } else {
            flashOn = true;
            turnFlashOff();

            flashlightText.setText("打开");
        }
    }

    /**
     * Both flash methods do nothing without an open camera, though toggleFlash still flips flashOn
     * and the label.
     */
    public void turnFlashOn() {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
        }
    }

    public void turnFlashOff() {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    /**
     * Saves the holder that startPreview passes to the camera, then opens the camera and starts
     * the preview.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        openCamera(cameraId);
        startPreview();
    }

    /**
     * Nothing is released here; the camera is freed in onStop.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Combines the sensor's mounting angle with the display rotation. A back camera mounted at 90
     * with rotation 0 gives (90 - 0 + 360) % 360 = 90. A front camera at 270 with rotation 0 gives
     * 270, mirrored to (360 - 270) % 360 = 90. The result and the display degrees are both stored
     * in cameraOrientation.
     */
    private void setCameraDisplayOrientation() {
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, camInfo);

        // 获得旋转角度
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break; // Natural orientation
            case Surface.ROTATION_90:
                degrees = 90;
                break; // Landscape left
            case Surface.ROTATION_180:
                degrees = 180;
                break;// Upside down
            case Surface.ROTATION_270:
                degrees = 270;
                break;// Landscape right
        }

        // 图像旋转角度
        int result;
        if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (camInfo.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (camInfo.orientation - degrees + 360) % 360;
        }
        cameraOrientation.displayOrientation = result;
        cameraOrientation.rotationDegrees = degrees;

        // 显示的旋转角度
        camera.setDisplayOrientation(cameraOrientation.displayOrientation);
    }
}
