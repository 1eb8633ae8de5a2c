/*
 * Edits how many panels each optimiser string holds and saves the counts. The plant comes from a
 * sticky TigoJumpBean. onCreate loads its current panels through
 * TigoMaterialLayoutActivity.getPanels, and showStrings groups them by string label into
 * TigoGrtPanelBean rows. The plus and minus buttons, the count dialog and the add/remove buttons
 * all change those rows in the adapter in place. save() joins the counts with "_" and posts them
 * with the plant id and device sn.
 */
package br.com.pelretra.solar2.activity.tigo;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.TigoGrtPanelAdapter;
import br.com.pelretra.solar2.bean.tigo.TigoGrtPanelBean;
import br.com.pelretra.solar2.bean.tigo.TigoJumpBean;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.qfdqc.views.seattable.SeatBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 设置组串: the plant's optimiser strings, each with its number of panels. It starts from the
 * stored layout (or one string of one panel for a plant without optimisers, whose inverter the
 * sticky TigoJumpBean names) and saves the counts.
 */
public class TigoLayoutSetActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    /**
     * Null until the sticky event arrives. The initial load and save() do nothing without it.
     */
    private TigoJumpBean mTigoJumpBean;
    private List<TigoGrtPanelBean> mList;
    private TigoGrtPanelAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_layout_set);
        ButterKnife.bind(this);
        // Registering here delivers the sticky TigoJumpBean at once on the main thread, so
        // mTigoJumpBean is set before the check below. Moving register() after that check would
        // skip the initial load.
        EventBus.getDefault().register(this);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.tigo_layout_title));
        setHeaderTvTitle(headerView, getString(R.string.all_ok), v -> save());
        mList = new ArrayList<>();
        mAdapter = new TigoGrtPanelAdapter(R.layout.item_tigo_grt_panel, mList);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Without a bean the list stays empty until the user adds a string.
        if (mTigoJumpBean != null) {
            TigoMaterialLayoutActivity.getPanels(this, mTigoJumpBean, this::showStrings);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventJumpBean(TigoJumpBean tigoJumpBean) {
        // A null event keeps the bean already held.
        if (null != tigoJumpBean) {
            mTigoJumpBean = tigoJumpBean;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Panels counted per string, in the order the strings come. */
    private void showStrings(List<SeatBean> panels) {
        // LinkedHashMap keeps labels in first-seen order, so string numbering follows the server's
        // panel order. Labels A, A, B, A give A=3 and B=1, shown as row 1 with 3 panels and row 2
        // with 1 panel.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (SeatBean panel : panels) {
            Integer n = counts.get(panel.getString_label());
            counts.put(panel.getString_label(), n == null ? 1 : n + 1);
        }
        List<TigoGrtPanelBean> strings = new ArrayList<>();
        for (Integer n : counts.values()) {
            // strings.size() before the add is the zero-based index, so the titles run 1, 2, 3 in
            // map order.
            strings.add(newString(strings.size(), n));
        }
        // A plant with no panels yet starts with one string of one panel, so the one-string
        // minimum holds from the start.
        if (strings.isEmpty()) {
            strings.add(newString(0, 1));
        }
        mAdapter.replaceData(strings);
    }

    private TigoGrtPanelBean newString(int index, int panels) {
        TigoGrtPanelBean bean = new TigoGrtPanelBean();
        // The title is the resource text followed by index + 1, so index 2 ends in 3.
        bean.setPanelTitle(String.format("%s %d", getString(R.string.m组串), index + 1));
        bean.setPanelNum(panels);
        return bean;
    }

    @OnClick({R.id.btnAddString, R.id.btnDelString})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddString:
                // A new string takes the next number and one panel: with two rows, it becomes
                // string 3.
                mAdapter.addData(newString(mAdapter.getData().size(), 1));
                break;
            case R.id.btnDelString:
                // At least one string stays.
                if (mAdapter.getData().size() > 1) {
                    // Only the last string is removed, so the remaining titles stay numbered
                    // without gaps.
                    mAdapter.remove(mAdapter.getData().size() - 1);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // With no bean at this position there is nothing to change, and the click is ignored.
        final TigoGrtPanelBean bean = mAdapter.getItem(position);
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvMin:
                // A string holds at least one panel.
                if (bean.getPanelNum() > 1) {
                    bean.setPanelNum(bean.getPanelNum() - 1);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tvPlus:
                // The bean is edited in place; the adapter's data holds this same object, so
                // save() sees the new count.
                bean.setPanelNum(bean.getPanelNum() + 1);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tvPanelNum:
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setTitle(bean.getPanelTitle())
                        .setInputText(String.valueOf(bean.getPanelNum()))
                        .setInputType(InputType.TYPE_CLASS_NUMBER)
                        .setNegative(getString(R.string.all_no), null)
                        .setPositiveInput(getString(R.string.all_ok), (text, v) -> {
                            int n;
                            try {
                                // Non-numeric text and values beyond the int range both throw and
                                // fall back to 0. They are then refused with the count toast, like
                                // 0 or a negative number.
                                n = Integer.parseInt(text.trim());
                            } catch (NumberFormatException e) {
                                n = 0;
                            }
                            if (n < 1) {
                                toast(R.string.tigo_panel_count);
                                // Returning false refuses the input and leaves the count
                                // unchanged.
                                return false;
                            }
                            bean.setPanelNum(n);
                            mAdapter.notifyDataSetChanged();
                            return true;
                        })
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /** Saves the counts ("4_3": string 1 holds 4 panels, string 2 holds 3). */
    private void save() {
        // Without the plant bean there is no plant id to post.
        if (mTigoJumpBean == null) {
            return;
        }
        final StringBuilder panelNum = new StringBuilder();
        for (TigoGrtPanelBean bean : mAdapter.getData()) {
            // The separator goes only between numbers: counts 4 and 3 build "4" and then "4_3".
            panelNum.append(panelNum.length() > 0 ? "_" : "").append(bean.getPanelNum());
        }
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postOptimezerLayoutSet(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", mTigoJumpBean.getPlantId());
                // A bean without a device sn sends an empty value instead of null.
                params.put("deviceSn", mTigoJumpBean.getDeviceSn() == null ? "" : mTigoJumpBean.getDeviceSn());
                params.put("panelNum", panelNum.toString());
            }

            @Override
            public void success(String json) {
                // Dismissed before parsing so the progress dialog closes on any reply.
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        toast(R.string.all_success);
                        // When this screen was opened from TigoMaterialLayoutActivity, that
                        // screen's onResume reloads the panels, so the saved layout shows on
                        // return.
                        finish();
                    } else {
                        toast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON is only logged and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toast(R.string.all_failed);
            }
        });
    }
}
