/*
 * Shows a plant's panels in a SeatTable and leads to the other optimiser screens. The sticky
 * TigoJumpBean picks the plant and optimiser type. onResume refetches the panels through the
 * static getPanels, which TigoLayoutSetActivity also uses, and keeps them in mPanels. A tapped
 * panel opens its chart with a per-panel copy of the bean, and Edit re-posts the plant bean for
 * the string editor. The config button hands the panels to TigoToolActivity as a sticky list.
 */
package br.com.pelretra.solar2.activity.tigo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.tigo.TigoJumpBean;
import br.com.pelretra.solar2.bean.tigo.TigoMaterialLayoutBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qfdqc.views.seattable.PanelBean;
import com.qfdqc.views.seattable.SeatBean;
import com.qfdqc.views.seattable.SeatTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑优化设备: the plant's optimiser layout (one row per string). A panel opens its chart
 * (TigoChartActivity); "Edit" sets the strings (TigoLayoutSetActivity); own optimisers (type 2)
 * also get their IDs written to the datalogger (TigoToolActivity).
 */
public class TigoMaterialLayoutActivity extends DemoBase {

    /** What a panel list request hands back. */
    interface OnPanels {
        /**
         * Called only when the result is 1, and always with a non-null list, which is empty when
         * the server sent none.
         */
        void onPanels(List<SeatBean> panels);
    }

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.seatTable)
    SeatTable mSeatTable;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.btnConfig)
    View mBtnConfig;

    private TigoJumpBean mTigoJumpBean;
    /**
     * Starts empty so the config button's check works before the first load.
     */
    private List<SeatBean> mPanels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_material_layout);
        ButterKnife.bind(this);
        // Must come before the header and button setup: registering delivers the sticky bean at
        // once, and both of those read mTigoJumpBean.
        EventBus.getDefault().register(this);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, mTigoJumpBean == null ? getString(R.string.m优化器) : mTigoJumpBean.getPlantName());
        setHeaderTvTitle(headerView, getString(R.string.tigo_edit), v -> edit());
        // Only own optimisers (type 2) get their IDs configured. For Tigo, or with no bean, the
        // button is hidden.
        mBtnConfig.setVisibility(mTigoJumpBean != null && mTigoJumpBean.getOptimizerType() == 2 ? View.VISIBLE : View.GONE);
        mSeatTable.setOnPanelClickListener(this::openChart);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventJumpBean(TigoJumpBean tigoJumpBean) {
        if (null != tigoJumpBean) {
            mTigoJumpBean = tigoJumpBean;
        }
    }

    /** Read again each time the screen shows, so a saved layout is seen on return. */
    @Override
    protected void onResume() {
        super.onResume();
        // With no plant bean, no request is made and the table stays empty.
        if (mTigoJumpBean == null) {
            return;
        }
        getPanels(this, mTigoJumpBean, panels -> {
            mPanels = panels;
            mSeatTable.setPanels(panels);
            mTvEmpty.setVisibility(panels.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnConfig)
    public void onViewClicked(View view) {
        if (mPanels.isEmpty()) {
            toast(R.string.tigo_no_panel);
            return;
        }
        // A new ArrayList is posted as the sticky event. TigoToolActivity's List subscriber keeps
        // it only when every element is a PanelBean.
        EventBus.getDefault().postSticky(new ArrayList<PanelBean>(mPanels));
        jumpTo(TigoToolActivity.class, false);
    }

    private void edit() {
        if (mTigoJumpBean == null) {
            return;
        }
        // Re-posted because a chart's TigoJumpBean, posted by openChart, replaces the sticky bean
        // of the same class. This makes TigoLayoutSetActivity get the plant again.
        EventBus.getDefault().postSticky(mTigoJumpBean);
        jumpTo(TigoLayoutSetActivity.class, false);
    }

    /** The chart of one panel: the plant's bean, with that panel's ids. */
    private void openChart(PanelBean panel) {
        // Only reached from a tapped panel, and panels exist only after onResume loaded them with
        // a non-null mTigoJumpBean.
        TigoJumpBean bean = new TigoJumpBean();
        bean.setPlantId(mTigoJumpBean.getPlantId());
        bean.setPlantName(mTigoJumpBean.getPlantName());
        bean.setOptimizerType(mTigoJumpBean.getOptimizerType());
        bean.setLabel(panel.getLabel());
        bean.setPanelId(panel.getPanelId());
        bean.setPanel_id(panel.getPanel_id());
        bean.setOptimezerId(panel.getOptimezerId());
        bean.setInverterSn(panel.getInverterSn());
        bean.setDeviceSn(panel.getDeviceSn());
        bean.setString_label(panel.getString_label());
        bean.setComAddr(panel.getComAddr());
        EventBus.getDefault().postSticky(bean);
        jumpTo(TigoChartActivity.class, false);
    }

    /** The plant's panels: Tigo (type 1) or own optimisers (any other type). */
    static void getPanels(final DemoBase act, final TigoJumpBean bean, final OnPanels onPanels) {
        Mydialog.Show(act);
        // Type 1 reads Tigo's panel info; any other type reads the own-optimiser list.
        String url = bean.getOptimizerType() == 1 ? Urlsutil.postTigoAllPanelInfo() : Urlsutil.postGrtAllOptimezerList();
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", bean.getPlantId());
                params.put("date", MyControl.getFormatDate("yyyy-MM-dd", null));
                params.put("dataType", "ppv");
                params.put("isDataNull", "0");
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    TigoMaterialLayoutBean layoutBean = new Gson().fromJson(json, TigoMaterialLayoutBean.class);
                    if (layoutBean.getResult() == 1) {
                        // A missing obj or panel list becomes an empty list, so callers can test
                        // isEmpty() without a null check.
                        List<SeatBean> panels = layoutBean.getObj() == null ? null : layoutBean.getObj().getPanelList();
                        onPanels.onPanels(panels == null ? new ArrayList<>() : panels);
                    } else {
                        // For any result other than 1 the server's msg is shown and the callback
                        // is not called.
                        act.toast(layoutBean.getMsg());
                    }
                } catch (Exception e) {
                    // A reply Gson cannot parse is only logged; the callback is skipped and the
                    // panels already shown stay.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                act.toast(R.string.all_failed);
            }
        });
    }
}
