/*
 * Shows a list of strings, one per spinner_item row. It works through MyBaseAdapter's getItemView
 * and uses a view holder to reuse rows.
 */
package br.com.pelretra.solar2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.pelretra.solar2.R;

import java.util.List;

public class SNAdapter extends MyBaseAdapter<String> {
    public SNAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        // A row is inflated only when no recycled view is passed in. Its holder is stored as the
        // view's tag, so later binds skip findViewById.
        if (convertView == null) {
            hoder = new ViewHoder();
            // inflater and list come from MyBaseAdapter. Inflating with a null parent means the
            // layout root's layout parameters are not applied.
            convertView = inflater.inflate(R.layout.spinner_item, null);
            hoder.tv1 = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        hoder.tv1.setText(list.get(position));
        return convertView;
    }

    /**
     * Caches the single text view of a row so reused rows only need setText.
     */
    class ViewHoder {
        public TextView tv1;
    }

}
