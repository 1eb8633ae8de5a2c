package br.com.pelretra.solar2.util;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import br.com.pelretra.solar2.R;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.List;

/**
 * List dialogs shared by the screens.
 */
public class CircleDialogUtils {

    /** A list to choose one item from, with a title and a cancel button. */
    public static void showCommentItemDialog(FragmentActivity act, String title, List<String> items, int gravity,
                                             OnLvItemClickListener listener) {
        if (act == null || act.isFinishing()) {
            return;
        }
        new CircleDialog.Builder()
                .setTitle(title)
                .setWidth(0.7f)
                .setGravity(gravity)
                .setItems(items, listener)
                .setNegative(act.getString(R.string.all_no), null)
                .show(act.getSupportFragmentManager());
    }

    /** The picture source choice (camera or album) shown at the bottom of the screen. */
    public static void showTakePictureDialog(FragmentActivity act, List<String> items, OnLvItemClickListener listener) {
        if (act == null || act.isFinishing()) {
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.9f)
                .setGravity(Gravity.BOTTOM)
                .setItems(items, listener)
                .setNegative(act.getString(R.string.all_no), null)
                .show(act.getSupportFragmentManager());
    }
}
