/*
 * Shared layout and formatting for the three data pages. init sets the page's layout, back button,
 * title and a two-column grid with an empty adapter. show later fills that adapter from a
 * MaxDataBean. Each page calls init in onCreate and show from its event handler, passing parallel
 * arrays of label resources, scale factors as strings and unit suffixes.
 */
package br.com.pelretra.solar2.activity.mintool;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.max.MaxContentAdapter;
import br.com.pelretra.solar2.bean.max.MaxContentBean;
import br.com.pelretra.solar2.bean.max.MaxDataBean;
import br.com.pelretra.solar2.util.Position;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The data pages of the TLX tool (BDC, battery, off-grid): a grid of "name/value unit" cells,
 * one a register from first on, each register scaled by its factor (0.1 V …).
 */
final class MaxDataRows {
    private MaxDataRows() {
    }

    /** Sets up the page's header and grid; returns the grid's adapter. */
    static MaxContentAdapter init(DemoBase act, String title) {
        act.setContentView(R.layout.activity_tools_v1);
        View header = act.findViewById(R.id.headerView);
        act.setHeaderImage(header, R.drawable.back, Position.LEFT, v -> act.finish());
        act.setHeaderTitle(header, title);
        RecyclerView recyclerView = act.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(act, 2));
        MaxContentAdapter adapter = new MaxContentAdapter(R.layout.item_max_content, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    static void show(Activity act, MaxContentAdapter adapter, MaxDataBean bean, int first, int[] names,
                     String[] scales, String[] units) {
        List<MaxContentBean> list = new ArrayList<>();
        // names sets the cell count; scales and units are read at the same i, so they must be at
        // least as long as names.
        for (int i = 0; i < names.length; i++) {
            // The string scale keeps the product exact in BigDecimal: a raw 2305 times "0.1" is
            // exactly 230.5.
            BigDecimal value = new BigDecimal(bean.getValue(first + i)).multiply(new BigDecimal(scales[i]));
            MaxContentBean cell = new MaxContentBean();
            // stripTrailingZeros then toPlainString: 2300 times "0.1" is 230.0 and prints "230",
            // and 2300 times "1" prints "2300" rather than an exponent form.
            String text = value.stripTrailingZeros().toPlainString();
            // Builds label, slash, number and unit, e.g. "label/230.5V"; an empty unit leaves just
            // the number.
            cell.setText(String.format("%s/%s%s", act.getString(names[i]), text, units[i]));
            cell.setStatus(1);
            list.add(cell);
        }
        // Replaces the grid's whole list, so a repeated event redraws the cells rather than adding
        // to them.
        adapter.setNewData(list);
    }
}
