/*
 * Shows a list of photo paths, each with a delete button and a tap-to-enlarge action. Deleting
 * removes the path from the adapter's data list and refreshes. Tapping starts BigPictureActivity
 * with the path. The constructor used decides the extras: the RecyclerView form hides that view
 * once the last photo is gone, and the boolean form can hide the delete buttons.
 */
package br.com.pelretra.solar2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.BigPictureActivity;
import br.com.pelretra.solar2.util.MyUtils;

import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OssReplyQuesAdapter extends CommonAdapter<String> {

    /**
     * Set only by the boolean constructor and false otherwise, so delete buttons show by default.
     */
    private boolean hideDelete;
    /**
     * Set only by the RecyclerView constructor and null otherwise, which skips the hide-on-empty
     * step.
     */
    private RecyclerView mRecyclerView;

    public OssReplyQuesAdapter(Context context, int layoutId, List<String> datas, RecyclerView recyclerView) {
        super(context, layoutId, datas);
        mRecyclerView = recyclerView;
    }

    public OssReplyQuesAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    public OssReplyQuesAdapter(Context context, int layoutId, List<String> datas, boolean hideDelete) {
        super(context, layoutId, datas);
        this.hideDelete = hideDelete;
    }

    @Override
    protected void convert(ViewHolder holder, String photoPath, final int position) {
        ImageView ivPhoto = holder.getView(R.id.ivPhoto);
        Glide.with(mContext).load(photoPath).into(ivPhoto);
        ImageView ivDelete = holder.getView(R.id.ivDelete);
        // hideDelete is fixed for the adapter's lifetime, so every row gets the same visibility
        // and nothing has to restore it.
        if (hideDelete) {
            ivDelete.setVisibility(View.INVISIBLE);
        }
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time. notifyDataSetChanged then rebinds
                // every row, so later rows capture their new positions.
                mDatas.remove(position);
                notifyDataSetChanged();
                // When a RecyclerView was given, deleting the last photo hides it with GONE so it
                // takes no space.
                if (mRecyclerView != null) {
                    if (mDatas.size() == 0) {
                        MyUtils.hideAllView(View.GONE, mRecyclerView);
                    }
                }
            }
        });
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read from mDatas at tap time and sent together with a type extra of
                // 1.
                String path = mDatas.get(position);
                Intent intent = new Intent(mContext, BigPictureActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        });
    }
}
