/*
 * Builds the rows of the plant picker. getItemView reuses or inflates a row, writes the plant name
 * and colours the text with the theme colour for the checked row, or the normal text colour
 * otherwise.
 */
package br.com.pelretra.solar2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;

import java.util.List;
import java.util.Map;

/**
 * The plant names of the title popup (each map holds "plantId" and "plantName"). With showCheck
 * the row at checkedPos is marked in the theme colour.
 */
public class FragspinnerAdapter extends MyBaseAdapter<Map<String, Object>> {
    private final boolean showCheck;
    private final int checkedPos;

    public FragspinnerAdapter(Context context, List<Map<String, Object>> list, boolean showCheck, int checkedPos) {
        super(context, list);
        this.showCheck = showCheck;
        this.checkedPos = checkedPos;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. Its text and colour are set again on every call, so it never
        // keeps another position's highlight.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.textView1);
        // A missing plantName shows as empty text.
        Object name = list.get(position).get("plantName");
        textView.setText(name == null ? "" : name.toString());
        // With showCheck false, or checkedPos outside the list, no row is highlighted.
        int color = showCheck && position == checkedPos ? R.color.main_theme_color : R.color.main_text_color;
        textView.setTextColor(ContextCompat.getColor(context, color));
        return convertView;
    }
}
