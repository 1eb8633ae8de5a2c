/*
 * Fills one reply row from a ServiceQuestionReplyBean: the HTML message, the user name, the time,
 * an attachment marker and an avatar. The avatar depends on getIsAdmin. Value 1 loads a fixed
 * drawable, 2 loads a circle-cropped image file from the application's files directory, and other
 * values load nothing.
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
import br.com.pelretra.solar2.ShineApplication;
import br.com.pelretra.solar2.bean.OssGDReplyQuesBean;
import br.com.pelretra.solar2.util.MyUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class OssGDReplyQuesAdapter extends CommonAdapter<OssGDReplyQuesBean.ServiceQuestionReplyBean> {


    private Context mContext;

    public OssGDReplyQuesAdapter(Context context, int layoutId, List<OssGDReplyQuesBean.ServiceQuestionReplyBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, OssGDReplyQuesBean.ServiceQuestionReplyBean replyList, int position) {
        TextView tvMsg = holder.getView(R.id.tvMessage);
        // Two fromHtml overloads are used because the flag form is only available from Android N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvMsg.setText(Html.fromHtml(replyList.getMessage(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvMsg.setText(Html.fromHtml(replyList.getMessage()));
        }
        holder.setText(R.id.tvUserName, replyList.getUserName());
        holder.setText(R.id.tvTime, replyList.getTime());
        String attachment = replyList.getAttachment();
        View tvImage = holder.getView(R.id.tvImage);
        // Null, empty and the literal "null" all hide the marker with INVISIBLE, which keeps its
        // space in the row.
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
            case 2:
                // Value 2 reads the file named by ShineApplication.IMAGE_FILE_LOCATION under
                // getFilesDir(). The user drawable is the placeholder while the file loads and the
                // error image when it cannot be loaded, and CircleCrop makes the result round.
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.ossgd_user)
                        .error(R.drawable.ossgd_user);
                Glide.with(mContext)
                        .load(ShineApplication.getInstance().getFilesDir().getPath() + "/" + ShineApplication.IMAGE_FILE_LOCATION)
                        .apply(options)
                        .into((ImageView) holder.getView(R.id.ivImage));
                break;
            // Other isAdmin values load no image, so a recycled row keeps its earlier avatar.
            default:
                break;
        }
    }
}
