// Stand-in for the WaveLoadingView widget: a circle (or square) filled with "water" up to the
// progress value (0..100) with a wave on its surface, and a title in the middle.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class WaveLoadingView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    // water level, 0 (empty) .. 1 (full)
    private float waterLevel = 0.5f;
    // wave height in percent of a tenth of the view's height
    private int amplitudeRatio = 50;
    // horizontal shift of the wave, in wave lengths
    private float waveShift;
    private String centerTitle;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        wavePaint.setColor(Color.parseColor("#4CAF50"));
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                context.getResources().getDisplayMetrics()));
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = Math.max(0, Math.min(100, amplitudeRatio));
        invalidate();
    }

    /** The level as a fraction of the height (values beyond 0..1 are held at the ends). */
    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevel = Math.max(0f, Math.min(1f, waterLevelRatio));
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShift = waveShiftRatio - (float) Math.floor(waveShiftRatio);
        invalidate();
    }

    /** Progress 0..100 sets the water level. */
    public void setProgressValue(int progress) {
        setWaterLevelRatio(progress / 100f);
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    /** Size in sp. */
    public void setCenterTitleSize(float size) {
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    /**
     * Draws one still frame. Unlike the library's view, which moves its wave by itself with an
     * animator, the wave here shifts only when setWaveShiftRatio is called.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        clip.reset();
        if (shapeType == ShapeType.CIRCLE) {
            clip.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        } else {
            clip.addRect(0, 0, w, h, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawPath(clip, backgroundPaint);

        float surface = h * (1 - waterLevel);
        float amplitude = h * 0.1f * amplitudeRatio / 100f;
        wave.reset();
        wave.moveTo(0, h);
        for (int x = 0; x <= (int) w; x += 4) {
            double angle = 2 * Math.PI * (x / w + waveShift);
            wave.lineTo(x, surface + (float) (amplitude * Math.sin(angle)));
        }
        wave.lineTo(w, surface + (float) (amplitude * Math.sin(2 * Math.PI * (1 + waveShift))));
        wave.lineTo(w, h);
        wave.close();
        canvas.drawPath(wave, wavePaint);
        canvas.restore();

        if (centerTitle != null) {
            Paint.FontMetrics fm = titlePaint.getFontMetrics();
            canvas.drawText(centerTitle, w / 2, h / 2 - (fm.ascent + fm.descent) / 2, titlePaint);
        }
    }
}
