package br.com.pelretra.solar2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down window built from a layout: subclasses find their views in mPopView in init(), which
 * runs once when the window is made. A touch outside closes it.
 */
public abstract class CustomBasePopupWindow extends PopupWindow {
    protected Context mContext;
    protected View mPopView;

    public CustomBasePopupWindow(Context context, int layoutId, int width, boolean focusable) {
        super(context);
        mContext = context;
        mPopView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mPopView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
    }

    /** Finds the window's views in mPopView and sets them up. */
    public abstract void init();

    /** Shows the window below the anchor view. */
    public void showAsDowm(View anchor) {
        if (anchor == null) {
            return;
        }
        showAsDropDown(anchor);
    }
}
