package br.com.pelretra.solar2.listener;

/**
 * Called when one step of a power-flow animation has finished, so that the next step can start.
 */
public interface OnAnimationEndLinster {
    void endAnimation();
}
