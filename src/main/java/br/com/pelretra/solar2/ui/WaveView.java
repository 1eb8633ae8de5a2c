/*
 * Fills the area under a sine curve across the view. Each setter stores one ratio and redraws, and
 * nothing is drawn until setShowWave(true) has been called and the view has a width.
 */
package br.com.pelretra.solar2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A water level with a moving wave on it, for a state of charge. WaveHelper animates its shift,
 * level and amplitude through the setters below.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean showWave;
    private float waveShiftRatio;
    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = 0.05f;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#4CAF50"));
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showWave || getWidth() == 0) {
            return;
        }
        float w = getWidth(), h = getHeight();
        // Screen y grows downward, so a water level ratio of 0.5 in a view 200 px high puts the
        // mean line at y 100, and a ratio of 1 puts it at the top.
        float level = h * (1 - waterLevelRatio);
        // The amplitude scales with height: 0.05 of 200 px gives a wave 10 px either side of the
        // line.
        float amplitude = h * amplitudeRatio;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // x / w runs from 0 to 1, so one period spans the width. A shift of 0.25 moves the
            // wave a quarter period, and a shift of 1 draws the same as 0.
            double angle = 2 * Math.PI * (x / w + waveShiftRatio);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
