/*
 * Puts each string, as given, into tvContent of a row in the caller's layout.
 */
package br.com.pelretra.solar2.adapter.max;

import br.com.pelretra.solar2.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The bytes sent to the datalogger, one per row.
 */
public class SendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SendAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // No formatting is done here; the text is shown exactly.
        helper.setText(R.id.tvContent, item);
    }
}
