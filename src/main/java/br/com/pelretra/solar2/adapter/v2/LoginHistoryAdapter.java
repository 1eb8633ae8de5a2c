package br.com.pelretra.solar2.adapter.v2;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.v2.LoginHistoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The saved logins offered under the user-name field; each row shows a user name.
 */
public class LoginHistoryAdapter extends BaseQuickAdapter<LoginHistoryBean, BaseViewHolder> {

    public LoginHistoryAdapter(List<LoginHistoryBean> data) {
        super(R.layout.item_login_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginHistoryBean item) {
        helper.setText(R.id.tvName, item.getUsername());
    }
}
