package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The legend of the energy charts (ll_lends): the names of their four series in the order the
 * server sends them (PV, battery charge, energy from the grid, consumption).
 */
public class EnergyDetialActivity extends DemoBase {
    @BindView(R.id.tvName1)
    AutoFitTextView mTvName1;
    @BindView(R.id.tvName2)
    AutoFitTextView mTvName2;
    @BindView(R.id.tvName3)
    AutoFitTextView mTvName3;
    @BindView(R.id.tvName4)
    AutoFitTextView mTvName4;
    @BindView(R.id.ll_lends)
    LinearLayout llLends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_detial);
        ButterKnife.bind(this);
        setHeaderImage(findViewById(R.id.headerView), R.drawable.back, Position.LEFT, v -> finish());
        mTvName1.setText(R.string.inverterdps_pv);
        mTvName2.setText(R.string.m558充电);
        mTvName3.setText(R.string.m263电网取电);
        mTvName4.setText(R.string.photovoltaic_generatingcapacitya);
    }
}
