/*
 * Shows four numbered point rows, each holding a PowerPer and a PowerPoint value, and sends them
 * to the server when the user saves. onCreate calls initIntent, which builds the adapter with
 * blank rows and reads the launch extras. When a defaultJson extra is present, it parses it and
 * fills the rows in place. The save click calls setServerTlx, which reads the adapter's first four
 * items as they are at that moment. Those eight values go out through MyControl.tlxSetServer, and
 * only when deviceType is 20.
 */
package br.com.pelretra.solar2.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.v2.TLXCustomPFAdapter;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.bean.ossv3.TlxSetDataBean;
import br.com.pelretra.solar2.bean.v2.TLXCusPFBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TLXCustomPFActivity extends DemoBase {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    private int type = 1;
    private String sn, paramId;
    private String title;
    private String defaultJson;
    private TLXCustomPFAdapter mAdapter;
    private List<TLXCusPFBean> mList;
    /**
     * Stays -1 when the extra is absent, and -1 never matches the save check in onViewClicked.
     */
    private int deviceType = -1;
    /**
     * Row count for the placeholders. The JSON mapping and setServerTlx index items 0 to 3
     * directly, so a value below 4 makes both throw (each exception is caught).
     */
    private int mCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxcustom_pf);
        ButterKnife.bind(this);
        initIntent();
    }

    private void initIntent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        mAdapter = new TLXCustomPFAdapter(R.layout.item_tlx_custom_pf, mList);
        mRecycleView.setAdapter(mAdapter);
        // Inflated against the RecyclerView with attachToRoot false, so the adapter attaches the
        // footer itself.
        View footView = LayoutInflater.from(this).inflate(R.layout.item_placeholder, mRecycleView, false);
        mAdapter.addFooterView(footView);

        List<TLXCusPFBean> tlxCusBeans = new ArrayList<>();
        for (int i = 0; i < mCount; i++) {
            TLXCusPFBean serverPVBean = new TLXCusPFBean();
            // Titles count from 1: i = 0 gives the R.string.m点 text followed by "1".
            serverPVBean.setTitle(String.format("%s%d", getString(R.string.m点), i + 1));
            // Empty strings, not null, so rows start blank when no defaults are applied.
            serverPVBean.setPowerPer("");
            serverPVBean.setPowerPoint("");
            tlxCusBeans.add(serverPVBean);
        }
        mAdapter.replaceData(tlxCusBeans);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        sn = intent.getStringExtra("sn");
        paramId = intent.getStringExtra("paramId");
        title = intent.getStringExtra("title");
        defaultJson = intent.getStringExtra("defaultJson");
        deviceType = intent.getIntExtra("deviceType", -1);

        // A null or empty defaultJson leaves the placeholder rows untouched.
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                // getInt throws when "result" is absent, and the catch below then keeps the
                // placeholders.
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    JSONObject obj = jsonObject.getJSONObject("obj");
                    if (obj != null) {
                        // The sub-object holding the settings is looked up under a key chosen per
                        // deviceType. getJSONObject throws if that key is absent.
                        String key = MyUtils.getKeyByDeviceType(deviceType);
                        JSONObject jsonObject1 = obj.getJSONObject(key);
                        // The sub-object is turned back into a string so Gson can map it onto
                        // TlxSetDataBean.
                        String s = jsonObject1.toString();
                        Gson gson = new Gson();
                        TlxSetDataBean tlxSetDataBean = gson.fromJson(s, TlxSetDataBean.class);
                        String tlx_pflinep1_lp = tlxSetDataBean.getTlx_pflinep1_lp();
                        String tlx_pflinep1_pf = tlxSetDataBean.getTlx_pflinep1_pf();
                        String tlx_pflinep2_lp = tlxSetDataBean.getTlx_pflinep2_lp();
                        String tlx_pflinep2_pf = tlxSetDataBean.getTlx_pflinep2_pf();
                        String tlx_pflinep3_lp = tlxSetDataBean.getTlx_pflinep3_lp();
                        String tlx_pflinep3_pf = tlxSetDataBean.getTlx_pflinep3_pf();
                        String tlx_pflinep4_lp = tlxSetDataBean.getTlx_pflinep4_lp();
                        String tlx_pflinep4_pf = tlxSetDataBean.getTlx_pflinep4_pf();

                        // Line N of pflinep1 to pflinep4 goes to item N minus 1: its lp value goes
                        // to PowerPer and its pf value to PowerPoint.
                        TLXCusPFBean bean0 = mAdapter.getItem(0);
                        TLXCusPFBean bean1 = mAdapter.getItem(1);
                        TLXCusPFBean bean2 = mAdapter.getItem(2);
                        TLXCusPFBean bean3 = mAdapter.getItem(3);

                        bean0.setPowerPer(tlx_pflinep1_lp);
                        bean0.setPowerPoint(tlx_pflinep1_pf);
                        bean1.setPowerPer(tlx_pflinep2_lp);
                        bean1.setPowerPoint(tlx_pflinep2_pf);
                        bean2.setPowerPer(tlx_pflinep3_lp);
                        bean2.setPowerPoint(tlx_pflinep3_pf);
                        bean3.setPowerPer(tlx_pflinep4_lp);
                        bean3.setPowerPoint(tlx_pflinep4_pf);
                        // The beans were changed in place, so the adapter must be told to redraw.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Parse failures are only logged, and the screen still opens with the placeholder
                // rows.
                e.printStackTrace();
            }
        }

        // Runs after parsing, so the title and save label are set whether or not the JSON was
        // read.
        mTvTitle.setText(title);
        mTvRight.setText(R.string.m182保存);
    }


    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivLeft:
                    finish();
                    break;
                case R.id.tvRight:
                    // Any other deviceType makes the save click do nothing.
                    if (deviceType == 20) {
                        setServerTlx();
                    }
                    break;
            }
        } catch (Exception e) {
            // Also catches the exception setServerTlx throws when the adapter has fewer than four
            // items.
            e.printStackTrace();
        }
    }

    private void setServerTlx() {
        MixSetBean setBean = new MixSetBean();
        setBean.setSerialNum(sn);
        setBean.setType(paramId);
        setBean.setRequestPos(8);

        TLXCusPFBean bean0 = mAdapter.getItem(0);
        TLXCusPFBean bean1 = mAdapter.getItem(1);
        TLXCusPFBean bean2 = mAdapter.getItem(2);
        TLXCusPFBean bean3 = mAdapter.getItem(3);

        // Parameters are ordered per point, PowerPer then PowerPoint: points 1 to 4 fill Param1/2,
        // Param3/4, Param5/6 and Param7/8. This matches the order initIntent reads from the JSON.
        setBean.setParam1(bean0.getPowerPer());
        setBean.setParam2(bean0.getPowerPoint());
        setBean.setParam3(bean1.getPowerPer());
        setBean.setParam4(bean1.getPowerPoint());
        setBean.setParam5(bean2.getPowerPer());
        setBean.setParam6(bean2.getPowerPoint());
        setBean.setParam7(bean3.getPowerPer());
        setBean.setParam8(bean3.getPowerPoint());
        MyControl.tlxSetServer(this, setBean, null);
    }
}
