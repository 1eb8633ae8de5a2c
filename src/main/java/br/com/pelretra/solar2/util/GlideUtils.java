package br.com.pelretra.solar2.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures (a URL, a file path or a drawable id) into image views with Glide.
 */
public class GlideUtils {
    private static GlideUtils instance;

    public static GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /** Loads the picture into the view of a screen that is still open. */
    public void showImageAct(Activity act, Object model, ImageView view) {
        if (!usable(act) || view == null) {
            return;
        }
        Glide.with(act).load(model).into(view);
    }

    /** As above, with a picture shown while loading and one shown when loading fails. */
    public void showImageAct(Activity act, int placeholderId, int errorId, Object model, ImageView view) {
        if (!usable(act) || view == null) {
            return;
        }
        Glide.with(act).load(model).apply(options(placeholderId, errorId)).into(view);
    }

    /** Loads the picture where only a context is at hand (adapters, views). */
    public void showImageContext(Context context, int placeholderId, int errorId, Object model, ImageView view) {
        if (context == null || view == null) {
            return;
        }
        if (context instanceof Activity && !usable((Activity) context)) {
            return;
        }
        Glide.with(context).load(model).apply(options(placeholderId, errorId)).into(view);
    }

    private static RequestOptions options(int placeholderId, int errorId) {
        return new RequestOptions().placeholder(placeholderId).error(errorId);
    }

    private static boolean usable(Activity act) {
        return act != null && !act.isFinishing() && !act.isDestroyed();
    }
}
