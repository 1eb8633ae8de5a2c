/*
 * Builds the me tab from fragment_me: the header title, the account name from Cons.userBean (empty
 * when there is none) and four clickable entries. All four entries route through one onClick that
 * dispatches on the view id. The fragment is registered on EventBus for the lifetime of its view
 * to receive the sticky TipViewList, which shows or hides the tip dot.
 */
package br.com.pelretra.solar2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.MessageListActivity;
import br.com.pelretra.solar2.activity.ToolsV1Activity;
import br.com.pelretra.solar2.activity.v2.PlantAdminV2Activity;
import br.com.pelretra.solar2.bean.v2.TipViewList;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.v2.LogoutUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "me" tab: the account, its messages, the settings of the plant shown, the local tools and
 * logging out.
 */
public class fragment4 extends BaseFragment implements View.OnClickListener {
    /**
     * The dot is assigned in onCreateView before registration. EventBus delivers a sticky event
     * during register, so onEventTip finds the dot set.
     */
    private View mTipDot;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.main_tab_me);
        view.findViewById(R.id.ivLeft).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.tvUserName)).setText(Cons.userBean == null ? "" : Cons.userBean.getAccountName());
        mTipDot = view.findViewById(R.id.vTipDot);
        view.findViewById(R.id.llMessage).setOnClickListener(this);
        view.findViewById(R.id.llPlantSet).setOnClickListener(this);
        view.findViewById(R.id.llTools).setOnClickListener(this);
        view.findViewById(R.id.btnLogout).setOnClickListener(this);
        // This registration pairs with the unregister in onDestroyView. Any stored TipViewList
        // arrives here immediately.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llMessage) {
            startActivity(new Intent(getActivity(), MessageListActivity.class));
        } else if (id == R.id.llPlantSet) {
            Intent intent = new Intent(getActivity(), PlantAdminV2Activity.class);
            // "pId" carries Cons.plant as it is at the time of the click.
            intent.putExtra("pId", Cons.plant);
            startActivity(intent);
        } else if (id == R.id.llTools) {
            Intent intent = new Intent(getActivity(), ToolsV1Activity.class);
            // The tools screen receives "type" 0.
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (id == R.id.btnLogout) {
            // Logging out is left entirely to LogoutUtil with the host activity.
            LogoutUtil.logout(getActivity());
        }
    }

    /** The plant's warnings (power, location) mark its settings entry. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTip(TipViewList bean) {
        // A null event, a null list or an empty list all hide the dot. Only a non-empty list shows
        // it.
        boolean tips = bean != null && bean.getNewList() != null && !bean.getNewList().isEmpty();
        mTipDot.setVisibility(tips ? View.VISIBLE : View.GONE);
    }
}
