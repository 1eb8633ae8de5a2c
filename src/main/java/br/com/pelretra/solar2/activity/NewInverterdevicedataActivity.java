/*
 * Shows live readings for one inverter. The device id, logger serial, nominal power and type come
 * from the launching intent's extras. The type picks the two request URLs and the row labels for
 * the main PV/AC table. initData sends a parameter request first. Only when that succeeds does it
 * send the detail request, which fills the table and builds a two-column grid of extra named
 * values. Both lists start collapsed to a few rows; header taps expand or collapse them, and a
 * swipe-to-refresh repeats the whole request chain.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.max.MaxDeviceBean;
import br.com.pelretra.solar2.adapter.InverterDataAdapter;
import br.com.pelretra.solar2.adapter.InverterOtherDataAdapter;
import br.com.pelretra.solar2.bean.v2.InverterDataBean;
import br.com.pelretra.solar2.bean.v2.NewInverterDataBean;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewInverterdevicedataActivity extends DoActivity
{
	/**
	 * Device id read from the extras. It is shown as the serial number and appended to both
	 * request URLs.
	 */
	private String inverterId;
	private String datalogSn;
	/**
	 * Nominal power from the extras. When it is empty, the pmax value from the parameter response
	 * is shown instead.
	 */
	private String snominalPower;
	private String deviceAilas;
	private String dataUrl;
	/**
	 * URL of the second request. It is only sent after the first request's response has been
	 * parsed without error.
	 */
	private String dataDetailUrl;
	private String deviceType;

	@BindView(R.id.important_data_down)
	ImageView ivImportantData;
	@BindView(R.id.other_data_down)
	ImageView ivOtherData;
	@BindView(R.id.headerView)
	View headerView;
	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout mSwipeRefresh;
	@BindView(R.id.tv_sn)
	TextView mTvSn;
	@BindView(R.id.tv_snValue)
	TextView mTvSnValue;
	@BindView(R.id.tv_port)
	TextView mTvPort;
	@BindView(R.id.tv_portValue)
	TextView mTvPortValue;
	@BindView(R.id.llComm)
	LinearLayout mLlComm;
	@BindView(R.id.tv_version)
	TextView mTvVersion;
	@BindView(R.id.tv_versionValue)
	TextView mTvVersionValue;
	@BindView(R.id.tv_versionValue_comm)
	TextView mTvVersionValueComm;
	@BindView(R.id.tv_model)
	TextView mTvModel;
	@BindView(R.id.tv_modelValue)
	TextView mTvModelValue;
	@BindView(R.id.tv_Power)
	TextView mTvPower;
	@BindView(R.id.tv_powerValue)
	TextView mTvPwerValue;
	@BindView(R.id.tv_mode)
	TextView mTvMode;
	@BindView(R.id.tv_modeValue)
	TextView mTvModeValue;
	@BindView(R.id.rl_important_data)
	RelativeLayout rlImportantMore;
	@BindView(R.id.rv_important)
	RecyclerView rvImportant;
	@BindView(R.id.rl_other_data)
	RelativeLayout rlOtherData;
	@BindView(R.id.rv_other)
	RecyclerView rvOther;
	@BindView(R.id.tv_nodata)
	TextView tvNodata;

	private InverterDataAdapter mInverterDataAdapter;
	/**
	 * Adapter for the grid of extra values. The field shares its name with its own type, so any
	 * InverterOtherDataAdapter reference inside this class means this instance.
	 */
	private InverterOtherDataAdapter InverterOtherDataAdapter;

	/**
	 * Row labels for the main table. Every branch of initString replaces this array, so these
	 * defaults never become rows.
	 */
	private String[] titles = new String[]{"PV1","PV2","AC1","AC2","AC3"};
	private LinearLayoutManager mImportantLayoutManager;
	/**
	 * One map per title with keys pv, volt, current and watt. Its size is fixed by initString, and
	 * the detail response overwrites values at fixed indexes that must stay within that size.
	 */
	private List<Map<String, Object>> importantlist = new ArrayList<Map<String, Object>>();
	private List<Map<String, String>> otherlist = new ArrayList<Map<String, String>>();
	private GridLayoutManager mOtherGridLayoutManager;
	/**
	 * Number of extra-value rows from the last detail response. Expanding the grid restores it to
	 * this count.
	 */
	private int mAdapterCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_inverter_devicedata);
		ButterKnife.bind(this);
		// The order matters: initIntent must run before initString because the URLs and titles
		// depend on deviceType and inverterId. initString must run before initData, which requests
		// dataUrl.
		initHeaderView();
		initIntent();
		initRvImportant();
		initRvOther();
		initString();
		initViews();
		initData();
	}

	/**
	 * Binds the main table to importantlist before initString has filled it. The rows added later
	 * show once the adapter is notified.
	 */
	private void initRvImportant() {
		mImportantLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mInverterDataAdapter = new InverterDataAdapter(R.layout.new_devicedata_item, importantlist);
		rvImportant.setLayoutManager(mImportantLayoutManager);
		rvImportant.setAdapter(mInverterDataAdapter);
	}


	private void initRvOther() {
		// Two columns, so six collapsed items appear as three grid rows.
		mOtherGridLayoutManager = new GridLayoutManager(this,2);
		InverterOtherDataAdapter = new InverterOtherDataAdapter(R.layout.inverter_device_other_data_item, otherlist);
		rvOther.setLayoutManager(mOtherGridLayoutManager);
		rvOther.setAdapter(InverterOtherDataAdapter);
	}

	private void initViews() {
		mTvSnValue.setText(inverterId);
		mTvPortValue.setText(datalogSn);
		mTvPwerValue.setText(snominalPower);
	}

	private void initHeaderView() {
		headerView=findViewById(R.id.headerView);
		setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setHeaderTitle(headerView,getString(R.string.inverter_parameter));
		mSwipeRefresh.setColorSchemeResources(R.color.headerView);
		// Each pull-to-refresh calls initData again. That re-sends both requests and overwrites
		// the existing rows in place instead of appending new ones.
		mSwipeRefresh.setOnRefreshListener(this::initData);

	}

	private void initIntent() {
		Bundle extras = getIntent().getExtras();
		// getExtras() is dereferenced directly, so this screen must be started with an extras
		// bundle.
		inverterId = extras.getString("inverterId");
		datalogSn = extras.getString("datalogSn");
		deviceAilas = extras.getString("deviceAilas");
		snominalPower = extras.getString("snominalPower");
		deviceType = extras.getString("deviceType");
	}

	private void initString() {
		// Four cases chosen by deviceType. inverter_max gives 11 rows (PV1 to PV8, then AC1 to
		// AC3). inverter_JLINV gives 7, inverter_TLX gives 3, and any other value, including null,
		// gives 6.
		if ("inverter_max".equals(deviceType)) {
			dataUrl = new Urlsutil().getInverterParams_max + "&maxId=" + inverterId;
			dataDetailUrl = new Urlsutil().getInverterDetailData_max_new+ "&inverterId="+inverterId;
			titles = new String[]{"PV1","PV2","PV3","PV4","PV5","PV6","PV7","PV8","AC1","AC2","AC3"};
		} else if ("inverter_JLINV".equals(deviceType)) {
			dataUrl = new Urlsutil().getInverterParams_jlinv + "&jlinvId=" + inverterId;
			dataDetailUrl = new Urlsutil().getInverterDetailData_jlinv+ "&jlinvId="+inverterId;
			titles = new String[]{"PV1","PV2","PV3","PV4","AC1","AC2","AC3"};
		} else if ("inverter_TLX".equals(deviceType)) {
			dataUrl = Urlsutil.postParams_TLX() + "&id=" + inverterId;
			dataDetailUrl = Urlsutil.postDetailData_TLX()+ "&id="+inverterId;
			titles = new String[]{"PV1","PV2","AC"};
		}else {
			dataUrl = new Urlsutil().getInverterParams + "&inverterId=" + inverterId;
			dataDetailUrl = new Urlsutil().getInverterDetailData_new+ "&inverterId="+inverterId;
			titles = new String[]{"PV1","PV2","PV3","AC1","AC2","AC3"};
		}

		// Seeds one zero-valued row per title so the table has its final length before any data
		// arrives. The index writes in initData depend on this length.
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			Map<String, Object> map = new HashMap<>();
			map.put("pv",titles[i]);
			map.put("volt","0");
			map.put("current","0");
			map.put("watt","0");
			importantlist.add(map);
		}
	}

	private void initData() {
		Mydialog.Show(this, "");
		GetUtil.get(dataUrl, new GetUtil.GetListener() {
			@Override
			public void success(String json) {
				// Stops the refresh spinner as soon as the first response arrives, whether or not
				// it parses.
				if (mSwipeRefresh != null){mSwipeRefresh.setRefreshing(false);}
				try {
					JSONObject obj = new JSONObject(json);
					JSONObject newBean = obj.getJSONObject("newBean");
					// get() throws when a key is missing. That sends control to the outer catch,
					// which dismisses the dialog and shows the no-data view without sending the
					// detail request.
					mTvModelValue.setText(obj.get("inverterType").toString());
					mTvVersionValue.setText(newBean.get("fwVersion").toString()+"/"+newBean.get("innerVersion").toString());
					// String.valueOf on opt shows the text "null" when pmax is absent.
					if (TextUtils.isEmpty(snominalPower)){ mTvPwerValue.setText(String.valueOf(newBean.opt("pmax")));}
					mTvModeValue.setText(newBean.get("modelText").toString());
					// optString returns an empty string for a missing key, so a missing or blank
					// communication version hides the whole communication row.
					String communicationVersion = newBean.optString("communicationVersion");
					if (TextUtils.isEmpty(communicationVersion)){
						MyUtils.hideAllView(View.GONE, mLlComm);
					}else {
						MyUtils.showAllView(mLlComm);
						mTvVersionValueComm.setText(communicationVersion);
					}
					// Second request, nested so that it only starts after the model and version
					// fields have been set from the first response.
					GetUtil.get(dataDetailUrl, new GetUtil.GetListener() {




						@Override
						public void error(String json) {
							Mydialog.Dismiss();
							MyUtils.showAllView(tvNodata);
							MyUtils.hideAllView(View.GONE, rvOther,rlOtherData);
						}

						@Override
						public void success(String json) {
							try
							{	Mydialog.Dismiss();
								JSONObject jsonObject = new JSONObject(json);
								JSONObject data = jsonObject.getJSONObject("data");
								// The JSON has already been parsed above, so an empty response
								// fails earlier and lands in the catch below.
								if (TextUtils.isEmpty(json)){return;}
								// Each branch reads the response into the bean class for that
								// device type. It writes fixed indexes, so the number of rows
								// written must match the titles set in initString. For example,
								// inverter_max writes indexes 0 to 10 against 11 titles.
								if ("inverter_max".equals(deviceType)){
									MaxDeviceBean inverterMaxDataBean = new Gson().fromJson(data.toString(), MaxDeviceBean.class);
									if(inverterMaxDataBean == null)
									{
										return;
									}
									importantlist.get(0).put("volt",inverterMaxDataBean.getIpv1());
									importantlist.get(0).put("current",inverterMaxDataBean.getVpv1());
									importantlist.get(0).put("watt",inverterMaxDataBean.getPpv1());
									importantlist.get(1).put("volt",inverterMaxDataBean.getIpv2());
									importantlist.get(1).put("current",inverterMaxDataBean.getVpv2());
									importantlist.get(1).put("watt",inverterMaxDataBean.getPpv2());
									importantlist.get(2).put("volt",inverterMaxDataBean.getIpv3());
									importantlist.get(2).put("current",inverterMaxDataBean.getVpv3());
									importantlist.get(2).put("watt",inverterMaxDataBean.getPpv3());
									importantlist.get(3).put("volt",inverterMaxDataBean.getIpv4());
									importantlist.get(3).put("current",inverterMaxDataBean.getVpv4());
									importantlist.get(3).put("watt",inverterMaxDataBean.getPpv4());
									importantlist.get(4).put("volt",inverterMaxDataBean.getIpv5());
									importantlist.get(4).put("current",inverterMaxDataBean.getVpv5());
									importantlist.get(4).put("watt",inverterMaxDataBean.getPpv5());
									importantlist.get(5).put("volt",inverterMaxDataBean.getIpv6());
									importantlist.get(5).put("current",inverterMaxDataBean.getVpv6());
									importantlist.get(5).put("watt",inverterMaxDataBean.getPpv6());
									importantlist.get(6).put("volt",inverterMaxDataBean.getIpv7());
									importantlist.get(6).put("current",inverterMaxDataBean.getVpv7());
									importantlist.get(6).put("watt",inverterMaxDataBean.getPpv7());
									importantlist.get(7).put("volt",inverterMaxDataBean.getIpv8());
									importantlist.get(7).put("current",inverterMaxDataBean.getVpv8());
									importantlist.get(7).put("watt",inverterMaxDataBean.getPpv8());
									importantlist.get(8).put("volt",inverterMaxDataBean.getIacr());
									importantlist.get(8).put("current",inverterMaxDataBean.getVacrs());
									importantlist.get(8).put("watt",inverterMaxDataBean.getPacr());
									importantlist.get(9).put("volt",inverterMaxDataBean.getIacs());
									importantlist.get(9).put("current",inverterMaxDataBean.getVacst());
									importantlist.get(9).put("watt",inverterMaxDataBean.getPacs());
									importantlist.get(10).put("volt",inverterMaxDataBean.getIact());
									importantlist.get(10).put("current",inverterMaxDataBean.getVactr());
									importantlist.get(10).put("watt",inverterMaxDataBean.getPact());
								}else if ("inverter_JLINV".equals(deviceType)){
									InverterDataBean inverterDataBean = new Gson().fromJson(data.toString(), InverterDataBean.class);
									if(inverterDataBean == null)
									{
										return;
									}
									importantlist.get(0).put("volt",inverterDataBean.getIpv1());
									importantlist.get(0).put("current",inverterDataBean.getVpv1());
									importantlist.get(0).put("watt",inverterDataBean.getPpv1());
									importantlist.get(1).put("volt",inverterDataBean.getIpv2());
									importantlist.get(1).put("current",inverterDataBean.getVpv2());
									importantlist.get(1).put("watt",inverterDataBean.getPpv2());
									importantlist.get(2).put("volt",inverterDataBean.getIpv3());
									importantlist.get(2).put("current",inverterDataBean.getVpv3());
									importantlist.get(2).put("watt",inverterDataBean.getPpv3());
									importantlist.get(3).put("volt",inverterDataBean.getIpv4());
									importantlist.get(3).put("current",inverterDataBean.getVpv4());
									importantlist.get(3).put("watt",inverterDataBean.getPpv4());
									importantlist.get(4).put("volt",inverterDataBean.getIacr());
									importantlist.get(4).put("current",inverterDataBean.getVacr());
									importantlist.get(4).put("watt",inverterDataBean.getPacr());
									importantlist.get(5).put("volt",inverterDataBean.getIacs());
									importantlist.get(5).put("current",inverterDataBean.getVacs());
									importantlist.get(5).put("watt",inverterDataBean.getPacs());
									importantlist.get(6).put("volt",inverterDataBean.getIact());
									importantlist.get(6).put("current",inverterDataBean.getVact());
									importantlist.get(6).put("watt",inverterDataBean.getPact());
								}else if ("inverter_TLX".equals(deviceType)){
									NewInverterDataBean newInverterDataBean = new Gson().fromJson(data.toString(), NewInverterDataBean.class);
									if(newInverterDataBean == null)
									{
										return;
									}
									importantlist.get(0).put("volt",newInverterDataBean.getIpv1());
									importantlist.get(0).put("current",newInverterDataBean.getVpv1());
									importantlist.get(0).put("watt",newInverterDataBean.getPpv1());
									importantlist.get(1).put("volt",newInverterDataBean.getIpv2());
									importantlist.get(1).put("current",newInverterDataBean.getVpv2());
									importantlist.get(1).put("watt",newInverterDataBean.getPpv2());
									importantlist.get(2).put("volt",newInverterDataBean.getIacr());
									importantlist.get(2).put("current",newInverterDataBean.getVacr());
									importantlist.get(2).put("watt",newInverterDataBean.getPacr());
								}else {
									NewInverterDataBean newInverterDataBean = new Gson().fromJson(data.toString(), NewInverterDataBean.class);
									if(newInverterDataBean == null)
									{
										return;
									}
									importantlist.get(0).put("volt",newInverterDataBean.getIpv1());
									importantlist.get(0).put("current",newInverterDataBean.getVpv1());
									importantlist.get(0).put("watt",newInverterDataBean.getPpv1());
									importantlist.get(1).put("volt",newInverterDataBean.getIpv2());
									importantlist.get(1).put("current",newInverterDataBean.getVpv2());
									importantlist.get(1).put("watt",newInverterDataBean.getPpv2());
									importantlist.get(2).put("volt",newInverterDataBean.getIpv3());
									importantlist.get(2).put("current",newInverterDataBean.getVpv3());
									importantlist.get(2).put("watt",newInverterDataBean.getPpv3());
									importantlist.get(3).put("volt",newInverterDataBean.getIacr());
									importantlist.get(3).put("current",newInverterDataBean.getVacr());
									importantlist.get(3).put("watt",newInverterDataBean.getPacr());
									importantlist.get(4).put("volt",newInverterDataBean.getIacs());
									importantlist.get(4).put("current",newInverterDataBean.getVacs());
									importantlist.get(4).put("watt",newInverterDataBean.getPacs());
									importantlist.get(5).put("volt",newInverterDataBean.getIact());
									importantlist.get(5).put("current",newInverterDataBean.getVact());
									importantlist.get(5).put("watt",newInverterDataBean.getPact());
								}


								//importantlist end
								//otherlist begin
								List<Map<String, String>> list = new ArrayList<Map<String, String>>();
								// parameterName is a comma-separated list of display names. Each
								// name becomes one grid item, keyed by the name exactly as given.
								String[] split = jsonObject.getString("parameterName").split(",");
								Map<String, String> itemMap;
								for (String s : split) {
									itemMap = new HashMap<>();
									String name ;
									// Derives the JSON key from the display name. For TLX only the
									// first letter is lowercased; for other types the whole name
									// is. Any text from "(" onward is cut off. For example,
									// "Vpv1(V)" becomes "vpv1" in the TLX case, and "vpv1(v)" then
									// "vpv1" otherwise.
									if ("inverter_TLX".equals(deviceType)){
										name = toLowerCaseFirstOne(s);
									}else {
										name = s.toLowerCase();
									}
									int index = name.indexOf("(");
									if (index != -1){
										name = name.substring(0, index);
									}
									Object valueObj = data.opt(name);

									// A name with no matching key still gets an item with an empty
									// value. So the grid has one item per name in parameterName.
									if (valueObj != null) {
										// String values are shown unchanged. Any other value is
										// formatted to one decimal place; for example, the integer
										// 230 becomes "230.0". A value whose text cannot be parsed
										// as a number, such as JSON null, is shown as its raw
										// text.
										if (valueObj instanceof String) {
											itemMap.put(s, valueObj.toString());
										}else {
											try
											{
												itemMap.put(s, showDouble(Double.parseDouble(valueObj.toString())));
											} catch(NumberFormatException e)
											{
												e.printStackTrace();
												itemMap.put(s, valueObj.toString());
											}
										}
										list.add(itemMap);
									}else {
										itemMap.put(s, "");
										list.add(itemMap);
									}
								}
								// Saved so that expanding the grid can restore the full count
								// after it was collapsed to six.
								mAdapterCount = list.size();
								InverterOtherDataAdapter.replaceData(list);
								// The main table's maps were changed in place, so this notify is
								// what makes the new readings visible.
								mInverterDataAdapter.notifyDataSetChanged();
								if (list.size() == 0){
									MyUtils.showAllView(tvNodata);
									MyUtils.hideAllView(View.GONE, rvOther,rlOtherData);
								}else {
									MyUtils.showAllView(rvOther);
									MyUtils.hideAllView(View.GONE, tvNodata);
								}
								// The expand headers are only shown when a list has more items
								// than its collapsed size (3 rows for the main table, 6 items for
								// the grid).
								rlImportantMore.setVisibility(importantlist.size() > 3 ? View.VISIBLE : View.GONE);
								rlOtherData.setVisibility(list.size() > 6 ? View.VISIBLE : View.GONE);
							}catch(Exception e)
							{
								MyUtils.showAllView(tvNodata);
								MyUtils.hideAllView(View.GONE, rvOther,rlOtherData);
								e.printStackTrace();
							}

						}
					});
				} catch(Exception e)
				{
					Mydialog.Dismiss();
					MyUtils.showAllView(tvNodata);
					MyUtils.hideAllView(View.GONE, rvOther,rlOtherData);
					e.printStackTrace();
				}

			}

			@Override
			public void error(String json) {
				if (mSwipeRefresh != null){mSwipeRefresh.setRefreshing(false);}
				Mydialog.Dismiss();
			}
		});
	}

	/**
	 * Lowercases only the first character. For example, "Vac1" becomes "vac1", while "vac1" is
	 * returned unchanged. An empty string makes charAt throw, and the catch returns it as is.
	 */
	public static String toLowerCaseFirstOne(String s){
		try
		{
			if(Character.isLowerCase(s.charAt(0)))
			{
				return s;
			} else
			{
				return (new StringBuilder()).append(Character.toLowerCase(s.charAt(0))).append(s.substring(1)).toString();
			}
		} catch(Exception e)
		{
			e.printStackTrace();
			return s;
		}
	}

	@OnClick({R.id.rl_important_data, R.id.rl_other_data})
	public void onClickListener(View view) {
		switch(view.getId())
		{
			case R.id.rl_important_data:
				if (mInverterDataAdapter.getItemCount() == 3) {
					mInverterDataAdapter.setItemCount(importantlist.size());
					mInverterDataAdapter.notifyDataSetChanged();
					ivImportantData.setImageResource(R.drawable.device_data_up);
				}else {
					mInverterDataAdapter.setItemCount(3);
					mInverterDataAdapter.notifyDataSetChanged();
					ivImportantData.setImageResource(R.drawable.device_data_down);
				}
				break;
			case R.id.rl_other_data:
				if (InverterOtherDataAdapter.getItemCount() == 6) {
					InverterOtherDataAdapter.setItemCount(mAdapterCount);
					InverterOtherDataAdapter.notifyDataSetChanged();
					ivOtherData.setImageResource(R.drawable.device_data_up);
				}else {
					InverterOtherDataAdapter.setItemCount(6);
					InverterOtherDataAdapter.notifyDataSetChanged();
					ivOtherData.setImageResource(R.drawable.device_data_down);
				}
				break;
		}
	}

	/**
	 * Uses DecimalFormat's default half-even rounding and the default locale's decimal separator.
	 * For example, 3.14159 gives "3.1", 0.25 gives "0.2", and 2 gives "2.0".
	 */
	public static String showDouble(double d){
		DecimalFormat decimalFormat=new DecimalFormat("0.0");
		return decimalFormat.format(d);//format 返回的是字符串
	}

}
