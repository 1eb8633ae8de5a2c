/*
 * Binds one row type of a multi-type list of work-order beans, and only items whose type is 2 are
 * bound by this delegate and its layout. convert fills the title and application time, then picks
 * a display name. It then maps the numeric status 1 to 5 onto an icon drawable and a status label.
 * The name and the status-1 label also depend on outside state: the Context the delegate was built
 * with and the role held in Cons.ossUserBean.
 */
package br.com.pelretra.solar2.adapter;

import android.content.Context;
import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.order.ServerOrderMainActivity;
import br.com.pelretra.solar2.bean.OssGDQuestionListBean;
import br.com.pelretra.solar2.util.Cons;

import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

public class OssGDListAdapter implements ItemViewDelegate<OssGDQuestionListBean> {

    private Context mContent;

    public OssGDListAdapter(Context content) {
        mContent = content;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_oss_kfgd_list;
    }

    @Override
    public boolean isForViewType(OssGDQuestionListBean ossGDQuestionListBean, int position) {
        // The host list calls this for each item to choose a layout, and items of any other type
        // are never bound here.
        return ossGDQuestionListBean.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, OssGDQuestionListBean ossGDQuestionListBean, int position) {
        holder.setText(R.id.textView2,ossGDQuestionListBean.getTitle());
        holder.setText(R.id.textView5,ossGDQuestionListBean.getApplicationTime());
        String name = ossGDQuestionListBean.getCustomerName();
        // Inside ServerOrderMainActivity the remarks replace the customer name, even when the
        // remarks are empty.
        if (mContent instanceof ServerOrderMainActivity) {
            name = ossGDQuestionListBean.getRemarks();
        }
        // A null or empty name falls back to the address, so a ServerOrderMainActivity row with no
        // remarks shows the address and not the customer name.
        holder.setText(R.id.textView4,TextUtils.isEmpty(name)? ossGDQuestionListBean.getAddress() : name);
        switch (ossGDQuestionListBean.getStatus()) {
            case 1:
                // isAssign is true when the provider name is null or empty, which keeps the
                // default unassigned icon and label.
                boolean isAssign = TextUtils.isEmpty(ossGDQuestionListBean.getAuthorizedServiceProviderName());
                int idIcon = R.drawable.circle_ossgd_fenpei;
                String status = "待分配";
                if (!isAssign) {
                    try {
                        // Only roles 1, 2 and 3 get the assigned icon and label. For other roles,
                        // or when reading the role throws (for example with Cons.ossUserBean
                        // null), the unassigned defaults stay.
                        int typeUser = Cons.ossUserBean.getRole();
                        if (typeUser == 1 || typeUser == 2 || typeUser == 3) {
                            idIcon = R.drawable.circle_ossgd_fenpei_finish;
                            status = "已分配";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                holder.setImageResource(R.id.ivIcon,idIcon);
                holder.setText(R.id.tvStatus, status);
                break;
            case 2:
                holder.setImageResource(R.id.ivIcon,R.drawable.circle_ossgd_wait);
                holder.setText(R.id.tvStatus,"待接收");
                break;
            case 3:
                holder.setImageResource(R.id.ivIcon,R.drawable.circle_ossgd_processing);
                holder.setText(R.id.tvStatus,"服务中");
                break;
            case 4:
                holder.setImageResource(R.id.ivIcon,R.drawable.circle_ossgd_visit);
                holder.setText(R.id.tvStatus,"待回访");
                break;
            case 5:
                holder.setImageResource(R.id.ivIcon,R.drawable.circle_ossgd_yes);
                holder.setText(R.id.tvStatus,"已完成");
                break;

            // Any other status sets neither icon nor label, so the row keeps what an earlier bind
            // left there.
            default:break;
        }
    }
}
