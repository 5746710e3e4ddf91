/*
 * Receives each frame's value plus start and end notices; AnimUtils.createValueAnim drives it.
 */
package com.pribevan.xsb_splash.callback;

public interface AnimCallback<T> {
    void onAnimUpdate(T value);

    void onAnimStart();

    void onAnimEnd();
}
