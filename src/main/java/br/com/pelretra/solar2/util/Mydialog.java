/*
 * Keeps at most one progress dialog in a static field: each Show closes the previous dialog before
 * opening a new one, and Dismiss closes it and clears the field.
 */
package br.com.pelretra.solar2.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * The one progress dialog shown while a request runs.
 */
public class Mydialog {
    private static ProgressDialog dialog;

    public static void Show(Context context) {
        Show(context, "");
    }

    public static void Show(Context context, int resId) {
        Show(context, context.getString(resId));
    }

    public static void Show(Context context, String msg) {
        // Closing first keeps a second Show from leaving an earlier dialog open and unreachable.
        Dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            if (!TextUtils.isEmpty(msg)) {
                dialog.setMessage(msg);
            }
            dialog.show();
        } catch (Exception e) {
            // If showing fails, the field stays null, so a later Dismiss does nothing.
            dialog = null;
        }
    }

    public static void Dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
            // Cleared even when dismiss threw.
            dialog = null;
        }
    }
}
