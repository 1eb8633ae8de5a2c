/*
 * Lists plants grouped by sort letter and shows the letter header only on the first plant of each
 * group. It implements SectionIndexer with the sort letter's char value as the section number, and
 * convert uses those methods to tell whether an item starts its group.
 */
package br.com.pelretra.solar2.adapter.ossv3;

import android.view.View;
import android.widget.SectionIndexer;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ossv3.OssPlantBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OssPlantAdapter extends BaseQuickAdapter<OssPlantBean.Plant, BaseViewHolder> implements SectionIndexer {
    /**
     * Holds the list passed to the constructor, used to look up an item's index.
     */
    private List<OssPlantBean.Plant> plants = null;
    /**
     * indexOf compares with equals, so among equal plants the first index is returned.
     */
    private int getPosition(OssPlantBean.Plant item){
        if(item == null || plants == null || plants.isEmpty()){
            return -1;
        }
        return  plants.indexOf(item);
    }
    public OssPlantAdapter(List<OssPlantBean.Plant> data) {
        super(R.layout.item_oss_all_user_or_plant, data);
        plants = data;
    }



    @Override
    protected void convert(BaseViewHolder helper, OssPlantBean.Plant item) {
        helper.setText(R.id.tvName,String.valueOf(item.getSortLetter()));
        helper.setText(R.id.tvNameValue,item.getPlantName());
        // The header shows when the first position with this item's letter is the item's own; e.g.
        // letters A, A, B show headers at positions 0 and 2.
        if(getPositionForSection(getSectionForPosition(getPosition(item)))==getPosition(item)){
            helper.getView(R.id.tvName).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tvName).setVisibility(View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the first index whose letter equals the section, or -1. Headers land correctly
        // only if items with the same letter are contiguous.
        for(int i=0; i<getItemCount(); i++){
            if(getItem(i).getSortLetter()==section){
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
