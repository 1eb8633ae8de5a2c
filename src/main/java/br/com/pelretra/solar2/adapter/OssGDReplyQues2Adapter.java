/*
 * Fills one reply row of a conversation list from a ReplyList bean: the HTML message, the sender
 * name, the time, an attachment marker and an avatar. Both the name and the avatar are chosen by
 * getIsAdmin, where 1 and 0 are the handled values. Other values get a fallback name and leave the
 * avatar untouched.
 */
package br.com.pelretra.solar2.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.OssGDReplyQues2Bean;
import br.com.pelretra.solar2.util.MyUtils;

import com.bumptech.glide.Glide;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class OssGDReplyQues2Adapter extends CommonAdapter<OssGDReplyQues2Bean.ReplyList> {


    private Context mContext;

    public OssGDReplyQues2Adapter(Context context, int layoutId, List<OssGDReplyQues2Bean.ReplyList> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, OssGDReplyQues2Bean.ReplyList replyList, int position) {
        TextView tvMsg = holder.getView(R.id.tvMessage);
        // The fromHtml overload with a mode flag exists only from Android N (API 24), so older
        // devices use the one-argument form for the same markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvMsg.setText(Html.fromHtml(replyList.getMessage(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvMsg.setText(Html.fromHtml(replyList.getMessage()));
        }
        switch (replyList.getIsAdmin()) {
            case 1:
                holder.setText(R.id.tvUserName, replyList.getJobId());
                break;
            case 0:
                holder.setText(R.id.tvUserName, replyList.getAccountName());
                break;
            // For any other isAdmin value the job id is shown when it is non-empty, and the
            // account name otherwise.
            default:
                String jobId = replyList.getJobId();
                holder.setText(R.id.tvUserName, TextUtils.isEmpty(jobId) ? replyList.getAccountName() : jobId);
                break;
        }
        holder.setText(R.id.tvTime, replyList.getTime());
        String attachment = replyList.getAttachment();
        View tvImage = holder.getView(R.id.tvImage);
        // The literal text "null" counts as no attachment, just as null or empty does. INVISIBLE
        // keeps the marker's space in the row, so the layout does not shift.
        if (!TextUtils.isEmpty(attachment) && !"null".equals(attachment)) {
            MyUtils.showAllView(tvImage);
        } else {
            MyUtils.hideAllView(View.INVISIBLE, tvImage);
        }
        switch (replyList.getIsAdmin()) {
            case 1:
                Glide.with(mContext).load(R.drawable.ossgd_kefu_icon)
                        .into((ImageView) holder.getView(R.id.ivImage));
                break;
            case 0:
                Glide.with(mContext).load(R.drawable.ossgd_user)
                        .into((ImageView) holder.getView(R.id.ivImage));
                break;
            // No image is loaded here, so a recycled row keeps the avatar drawn for its earlier
            // item.
            default:
                break;
        }
    }
}
