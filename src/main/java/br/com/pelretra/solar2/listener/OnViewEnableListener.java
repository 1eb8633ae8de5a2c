package br.com.pelretra.solar2.listener;

/**
 * Called when a request that disabled a view (e.g. the login button) has finished.
 */
public interface OnViewEnableListener {
    void onViewEnable();
}
