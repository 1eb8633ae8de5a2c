/*
 * Shows user accounts grouped by sort letter, printing the letter as a header only on the first
 * account of each letter. The header test maps the row's index to its letter, then back to the
 * first index holding that letter. The index comes from the constructor's list, while letters come
 * from getItem on the adapter's data.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import android.view.View;
import android.widget.SectionIndexer;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssUserAdapter extends BaseQuickAdapter<OssUserBean.Pager.User, BaseViewHolder> implements SectionIndexer {

    /**
     * The list given to the constructor; getPosition searches it while getItem reads the adapter's
     * data, so the header logic relies on both holding the same items in the same order.
     */
    private List<OssUserBean.Pager.User> users;

    public OssUserAdapter(List<OssUserBean.Pager.User> data) {
        super(R.layout.item_oss_all_user_or_plant, data);
        users = data;

    }

    private int getPosition(OssUserBean.Pager.User item) {
        if (item == null || users == null || users.isEmpty()) return -1;
        return users.indexOf(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssUserBean.Pager.User item) {
        helper.setText(R.id.tvName, String.valueOf(item.getSortLetter()));

        helper.setText(R.id.tvNameValue, item.getAccountName());
        // Visible only when this row is the first with its letter; e.g. letters B, B, C show
        // headers at rows 0 and 2.
        if (this.getPositionForSection(getSectionForPosition(getPosition(item))) == getPosition(item)) {
            helper.getView(R.id.tvName).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvName).setVisibility(View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the first index whose letter equals section, or -1 when no row has it.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getSortLetter() == section) {
                return i;
            }

        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int i) {
        return getItem(i).getSortLetter();
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
