// Stand-in for the seat-table view library (not served here): the panel layout of a plant's
// optimisers, drawn plainly as one row per string (the string's label, then its panels in order);
// a tap on a panel is handed to the listener.
package com.qfdqc.views.seattable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SeatTable extends LinearLayout {

    public interface OnPanelClickListener {
        void onPanelClick(PanelBean panel);
    }

    private OnPanelClickListener mListener;

    public SeatTable(Context context) {
        this(context, null);
    }

    public SeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnPanelClickListener(OnPanelClickListener listener) {
        mListener = listener;
    }

    /** Lays the panels out: one row per string label, in the order the strings first appear. */
    public void setPanels(List<? extends PanelBean> panels) {
        removeAllViews();
        Map<String, List<PanelBean>> rows = new LinkedHashMap<>();
        if (panels != null) {
            for (PanelBean panel : panels) {
                String key = String.valueOf(panel.getString_label());
                if (!rows.containsKey(key)) {
                    rows.put(key, new ArrayList<>());
                }
                rows.get(key).add(panel);
            }
        }
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (Map.Entry<String, List<PanelBean>> row : rows.entrySet()) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(getContext());
            title.setText(row.getKey());
            title.setPadding(pad, pad, pad, pad);
            line.addView(title);
            for (PanelBean panel : row.getValue()) {
                TextView cell = new TextView(getContext());
                cell.setText(panel.getLabel());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(pad, pad, pad, pad);
                cell.setTag(panel);
                cell.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onPanelClick((PanelBean) v.getTag());
                    }
                });
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }
}
