/*
 * Lists cities sorted by a letter and shows each city name under a sort-letter header that appears
 * only on the first row of each letter. SectionIndexer is implemented by using the sort letter
 * itself as the section index. getSectionForPosition returns an item's letter, and
 * getPositionForSection scans for the first item with that letter. The header rule assumes items
 * with the same letter are adjacent.
 */
package br.com.pelretra.solar2.adapter;

import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.CitynameBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectCountryV2Adapter extends BaseQuickAdapter<CitynameBean, BaseViewHolder> implements SectionIndexer {

    /**
     * Same list reference as the one given to the base class, used by getPosition to find a bean's
     * index.
     */
    private List<CitynameBean> countrys;


    /**
     * Returns -1 for a null bean, a null or empty list, or a bean not in the list. indexOf matches
     * using the bean's equals.
     */
    private int getPosition(CitynameBean countryBean) {
        return countryBean != null && countrys != null && !countrys.isEmpty() ? countrys.indexOf(countryBean) : -1;
    }

    public SelectCountryV2Adapter(int layoutResId, @Nullable List<CitynameBean> data) {
        super(layoutResId, data);
        this.countrys = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CitynameBean mCitynameBean) {
        TextView sortKey = helper.getView(R.id.tv_item_sortletter);
        sortKey.setText(String.valueOf(mCitynameBean.getSortLetter()));
        helper.setText(R.id.textView1, String.valueOf(mCitynameBean.getCityName()));
        // For example, with rows A1, A2 and B1, row 1 has section A and getPositionForSection(A)
        // returns 0, which differs from 1, so row 1 hides its header while rows 0 and 2 show
        // theirs.
        int section = getSectionForPosition(getPosition(mCitynameBean));
        // Show the letter header only on the first item of its section
        if (getPositionForSection(section) == getPosition(mCitynameBean)) {
            sortKey.setVisibility(View.VISIBLE);
        } else {
            sortKey.setVisibility(View.GONE);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan over all items, so cost grows with list size. It returns -1 when no item has
        // that letter.
        for (int i = 0; i < getItemCount(); i++) {
            int sortLetter = getItem(i).getSortLetter();
            if (sortLetter == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section index is the item's sort letter value, not a count of sections.
        return getItem(position).getSortLetter();
    }
}
