/*
 * Binds engineer entries into a list grouped by sort letter, where the letter header appears only
 * on the first row of each group. convert writes the letter and then either the company name (when
 * the engineer type is 2) or "name(jobId)". It then checks whether the row's own index is the
 * first index that carries its letter.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import android.view.View;
import android.widget.SectionIndexer;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssEngineerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssSelectReceiverAdapter extends BaseQuickAdapter<OssEngineerBean, BaseViewHolder> implements SectionIndexer {
    public OssSelectReceiverAdapter(List<OssEngineerBean> data) {
        super(R.layout.item_oss_all_user_or_plant, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssEngineerBean item) {
        helper.setText(R.id.tvName, String.valueOf(item.getSortLetter()));

        helper.setText(R.id.tvNameValue, item.getEngineerType() == 2 ? item.getCompanyName() : String.format("%s(%s)", item.getName(), item.getJobId()));
        // The row's index, found with indexOf, is turned into its letter and then back into the
        // first index with that letter; e.g. letters A, A, B show headers at rows 0 and 2 only.
        if (this.getPositionForSection(getSectionForPosition(getPosition(item))) == getPosition(item)) {
            helper.getView(R.id.tvName).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvName).setVisibility(View.GONE);
        }
    }

    private int getPosition(OssEngineerBean item) {
        if (item == null || mData == null || mData.isEmpty()) return -1;
        return mData.indexOf(item);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top on every call, so the earliest row with the letter wins, and each
        // bound row costs one pass over the list.
        for (int i = 0; i < getItemCount(); i++) {
            OssEngineerBean item = getItem(i);
            if (item == null) {
                // A null item ends the scan early with -1, so rows after it never match.
                return -1;
            }
            if (item.getSortLetter() == sectionIndex) {
                return i;
            }

        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return getItem(position).getSortLetter();
    }
}
