// Stand-in for CircleDialog (not served here): a dialog built with CircleDialog.Builder that shows
// a title, a text, a list of items or an input field, and up to two buttons. Shown as a
// DialogFragment around a plain AlertDialog; the chosen item / typed text goes back to the
// caller's listener.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {

        final DialogParams params = new DialogParams();
        String title;
        String text;
        List<String> items;
        OnLvItemClickListener itemListener;
        String negativeText;
        View.OnClickListener negativeListener;
        String positiveText;
        View.OnClickListener positiveListener;
        boolean input;
        String inputHint;
        String inputText;
        int inputType = InputType.TYPE_CLASS_TEXT;
        OnInputClickListener inputListener;
        ConfigDialog configDialog;

        public Builder() {
        }

        public Builder configDialog(ConfigDialog configDialog) {
            this.configDialog = configDialog;
            configDialog.onConfig(params);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /** Width as a fraction of the screen width. */
        public Builder setWidth(float width) {
            params.width = width;
            return this;
        }

        /** Largest height as a fraction of the screen height. */
        public Builder setMaxHeight(float maxHeight) {
            params.maxHeight = maxHeight;
            return this;
        }

        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            params.canceledOnTouchOutside = cancel;
            return this;
        }

        /** items: an array or a collection; each item is shown as its text. */
        public Builder setItems(Object items, OnLvItemClickListener listener) {
            List<String> list = new ArrayList<>();
            if (items instanceof Object[]) {
                for (Object o : (Object[]) items) {
                    list.add(String.valueOf(o));
                }
            } else if (items instanceof Collection) {
                for (Object o : (Collection<?>) items) {
                    list.add(String.valueOf(o));
                }
            } else if (items != null) {
                list.add(String.valueOf(items));
            }
            this.items = list;
            this.itemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setInputHint(String hint) {
            this.input = true;
            this.inputHint = hint;
            return this;
        }

        public Builder setInputText(String text) {
            this.input = true;
            this.inputText = text;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.input = true;
            this.inputType = inputType;
            return this;
        }

        /** Positive button of an input dialog: gets the typed text. */
        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            this.input = true;
            this.positiveText = text;
            this.inputListener = listener;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            CircleDialogFragment fragment = new CircleDialogFragment();
            fragment.builder = this;
            fragment.show(manager, "circleDialog");
            return fragment;
        }
    }

    /** The shown dialog. */
    public static class CircleDialogFragment extends DialogFragment {

        Builder builder;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Recreated by the system without its builder: nothing to show.
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Context context = requireContext();
            if (builder == null) {
                return new Dialog(context);
            }
            final Builder b = builder;
            setCancelable(b.params.cancelable);
            AlertDialog.Builder ab = new AlertDialog.Builder(context);
            if (b.title != null) {
                ab.setTitle(b.title);
            }
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(pad, pad / 2, pad, 0);
            if (b.text != null) {
                TextView tv = new TextView(context);
                tv.setText(b.text);
                tv.setTextSize(16);
                tv.setPadding(0, 0, 0, pad / 2);
                content.addView(tv);
            }
            final EditText editText;
            if (b.input) {
                editText = new EditText(context);
                editText.setInputType(b.inputType);
                if (b.inputHint != null) {
                    editText.setHint(b.inputHint);
                }
                if (b.inputText != null) {
                    editText.setText(b.inputText);
                }
                content.addView(editText);
            } else {
                editText = null;
            }
            if (b.items != null) {
                ListView listView = new ListView(context);
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, b.items));
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    boolean close = b.itemListener == null || b.itemListener.onItemClick(parent, view, position, id);
                    if (close) {
                        dismissAllowingStateLoss();
                    }
                });
                content.addView(listView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            ab.setView(content);
            if (b.negativeText != null) {
                ab.setNegativeButton(b.negativeText, null);
            }
            if (b.positiveText != null) {
                ab.setPositiveButton(b.positiveText, null);
            }
            final AlertDialog dialog = ab.create();
            dialog.setCanceledOnTouchOutside(b.params.canceledOnTouchOutside);
            dialog.setOnShowListener(d -> {
                Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negative != null) {
                    negative.setOnClickListener(v -> {
                        dismissAllowingStateLoss();
                        if (b.negativeListener != null) {
                            b.negativeListener.onClick(v);
                        }
                    });
                }
                Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positive != null) {
                    positive.setOnClickListener(v -> {
                        if (b.inputListener != null) {
                            String typed = editText == null ? "" : editText.getText().toString();
                            if (b.inputListener.onClick(typed, v)) {
                                dismissAllowingStateLoss();
                            }
                            return;
                        }
                        dismissAllowingStateLoss();
                        if (b.positiveListener != null) {
                            b.positiveListener.onClick(v);
                        }
                    });
                }
            });
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (builder == null || dialog == null || dialog.getWindow() == null) {
                return;
            }
            final Window window = dialog.getWindow();
            DialogParams p = builder.params;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            final int width = p.width > 0 ? (int) (dm.widthPixels * p.width) : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(p.gravity);
            if (p.animStyle != 0) {
                window.setWindowAnimations(p.animStyle);
            }
            if (p.maxHeight > 0) {
                final int maxHeight = (int) (dm.heightPixels * p.maxHeight);
                final View decor = window.getDecorView();
                decor.post(() -> {
                    if (decor.getHeight() > maxHeight) {
                        window.setLayout(width, maxHeight);
                    }
                });
            }
        }
    }
}
