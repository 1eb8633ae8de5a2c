/*
 * Shows short toasts from a string resource or plain text; the toast methods use the application
 * context, so code without an activity can call them, while make uses the context it is given.
 */
package br.com.pelretra.solar2.util;

import android.content.Context;
import android.widget.Toast;

import br.com.pelretra.solar2.ShineApplication;

/**
 * Short toasts.
 */
public class T {
    public static void make(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int resId) {
        Toast.makeText(ShineApplication.context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toast(String msg) {
        Toast.makeText(ShineApplication.context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void make(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
