/*
 * Drives a `WaveView` by animating its wave shift, water level and amplitude properties together
 * from one `AnimatorSet`. The three-argument constructor builds the set, `start` turns the wave on
 * and plays the set, and `cancel` ends it. The two-argument constructor leaves the set null, so
 * `start` and `cancel` both skip it.
 */
package br.com.pelretra.solar2.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import br.com.pelretra.solar2.ui.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画助手
 */
public class WaveHelper {


    private WaveView mWaveView;

    /**
     * Null unless the three-argument constructor built it; `start` and `cancel` both check for
     * this.
     */
    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView, float level, int duration) {
        mWaveView = waveView;
        initAnimation(level, duration);
    }

    public WaveHelper(WaveView waveView, float level) {
        mWaveView = waveView;
        initAnimation(level);
    }

    public void start() {
        mWaveView.setShowWave(true);
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }

    private void initAnimation(float levelRatio, int duration) {
        List<Animator> animatorList = new ArrayList<>();

        // `ObjectAnimator` calls the `WaveView` setter matching the property name on each frame,
        // so renaming that setter breaks the animation at runtime.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(
                mWaveView, "waveShiftRatio", 0f, 1f);
        // The shift runs from 0 to 1 every 2000 ms and restarts forever with a linear pace, which
        // gives a steady horizontal drift.
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);

        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(
                mWaveView, "waterLevelRatio", 0f, levelRatio);
        waterLevelAnim.setDuration(duration);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorList.add(waterLevelAnim);

        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(
                mWaveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(amplitudeAnim);

        mAnimatorSet = new AnimatorSet();
        // `playTogether` starts all three animators at once, so the level fill and the endless
        // wave motion overlap.
        mAnimatorSet.playTogether(animatorList);
    }

    // Sets up no animations; start() then only shows the wave.
    private void initAnimation(float levelRatio) {
    }
    /**
     * `end` rather than `cancel` is used, which in the Android animation API moves each animator
     * to its end value; the wave stays visible because `setShowWave` is not reset.
     */
    public void cancel() {
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
        }
    }
}
