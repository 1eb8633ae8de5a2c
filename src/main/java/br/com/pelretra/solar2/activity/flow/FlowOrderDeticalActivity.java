/*
 * Shows one renewal order as a list of label and value rows and lets the user cancel or resume
 * paying it. The order arrives as a sticky event bus event. onCreate builds the header, the label
 * array and the adapter before registering, because the bus hands over a stored sticky event
 * during registration and the handler needs keys, footerView and the adapter. The handler pairs
 * each label with a field of the order, stores the pay type and order id, and adds the cancel and
 * continue footer only for status 2. A continue request that succeeds passes the returned order
 * info to FlowUtil.pay, and the PayResult event that follows reports the payment status back to
 * the server for the stored order id.
 */
package br.com.pelretra.solar2.activity.flow;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.flow.FlowOrderDetailAdapter;
import br.com.pelretra.solar2.bean.flow.FlowOrderRecordBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.CircleDialogUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.flow.FlowUtil;
import br.com.pelretra.solar2.util.pay.alipay.PayResult;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * @描述 订单记录详细
 */
public class FlowOrderDeticalActivity extends DemoBase
{
	private String succStr = "支付成功";
	private String errStr_1 = "支付失败";
	private String errStr_2 = "支付取消";
	@BindView(R.id.headerView)
	View headerView;

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	private String       orderId;

	/**
	 * Each row is a label and value entry; row 0 holds the order id, which the buttons and the
	 * dialog read back with a String cast.
	 */
	private List<Map.Entry<String, Object>> mList;
	private FlowOrderDetailAdapter mAdapter;
	private View footerView;
	private Button btnCancel;
	private Button btnContinue;
	private TextView tvRight;
	private String[] keys;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_order_detical);
		ButterKnife.bind(this);

		initHeaderView();
		initString();
		initRecyclerView();
		initListener();

		EventBus.getDefault().register(this);
	}

	private void initListener()
	{
		// Cancel sends kind 0 with no pay type.
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				updatePayStatus2((String) mAdapter.getItem(0).getValue(), 0, 0);
			}
		});
		btnContinue.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Continue sends kind 1 with the pay_type from the last order event, or -1 if none
				// has arrived.
				updatePayStatus2((String) mAdapter.getItem(0).getValue(), 1, pay_type);
			}
		});
	}

	private void initHeaderView()
	{
		setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		setHeaderTitle(headerView, "交易记录");
		tvRight=setHeaderTvTitle(headerView, "继续操作", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				updatePayStatus1();
			}
		});
		// The header text button starts invisible; it is still created so that its click handler
		// is attached.
		MyUtils.hideAllView(View.INVISIBLE,tvRight);
	}

	private void updatePayStatus1()
	{
		String[] typeLists = new String[]{"取消支付", "继续支付"};
		CircleDialogUtils.showCommentItemDialog(this,getString(R.string.m225请选择), Arrays.asList(typeLists), Gravity.CENTER, new OnLvItemClickListener()
		{
			@Override
			public boolean onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Dialog position 0 is the cancel item and 1 is the continue item, so the position
				// is passed on as the kind; only continuing sends the stored pay type.
				if (position == 1)
					updatePayStatus2((String) mAdapter.getItem(0).getValue(), position, pay_type);
				else
					updatePayStatus2((String) mAdapter.getItem(0).getValue(), position, 0);
				return true;
			}
		});
	}

	/**
	 * Set by onEventOrderBean and stays -1 until an order event is received.
	 */
	private int pay_type = -1;

	private void updatePayStatus2(final String welbedexOrderId, final int kind, final int type)
	{
		Mydialog.Show(this);
		PostUtil.post(OssUrls.postupdateStatus(), new PostUtil.postListener()
		{
			@Override
			public void Params(Map<String, String> par)
			{
				par.put("welbedexOrderId", welbedexOrderId);
				par.put("kind", String.valueOf(kind));
				// type is sent only for kind 1, so a cancel request carries just the order id and
				// the kind.
				if (kind == 1)
					par.put("type", String.valueOf(type));
			}

			@Override
			public void success(String content)
			{
				try
				{
					JSONObject object = new JSONObject(content);
					int result = object.getInt("result");
					// For a cancel, the server message is shown whatever the result; for continue,
					// a dialog appears only on failure, and on success payment starts with
					// obj.orderInfo, which optString turns into an empty string when absent.
					if (kind == 0)
						MyControl.circlerDialog(FlowOrderDeticalActivity.this, object.getString("msg"), result, true);
					else if (result != 1)
						MyControl.circlerDialog(FlowOrderDeticalActivity.this, object.getString("msg"), result, false);
					else
						FlowUtil.pay(object.getJSONObject("obj").optString("orderInfo"));
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void LoginError(String error)
			{

			}
		});
	}

	private void payResult(final String welbedexOrderId, final String status)
	{
		// Closes the loading dialog opened in updatePayStatus2 before the outcome is reported.
		Mydialog.Dismiss();
		PostUtil.postObj(OssUrls.postPayResult(), new PostUtil.PostListenerObj()
		{
			@Override
			public void Params(Map<String, Object> par)
			{
				par.put("welbedexOrderId", welbedexOrderId);
				par.put("status", status);
			}

			@Override
			public void success(String content)
			{
				try
				{
					// The response is only parsed; the result value is not used.
					new JSONObject(content).getInt("result");
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void LoginError(String error)
			{

			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAliReslut(PayResult payResult)
	{
		// Reports against the orderId stored by onEventOrderBean; it is null if no order event
		// came first.
		payResult(orderId, payResult.getResultStatus());
	}

	private void initString()
	{
		// The order must match the contents array in onEventOrderBean, because the two are paired
		// by index, with 17 entries each.
		keys = new String[]{
				"订单号",
				"支付结果",
				"支付金额",
				"支付时间",
				"采集器序列号",
				"续费年限",
				"续费账号",
				"发票抬头",
				"企业税号",
				"开票状态",
				"快递公司",
				"快递单号",
				"收件人",
				"联系电话",
				"详细地址",
				"备注",
				"暂未续费成功序列号"
		};
	}

	private void initRecyclerView()
	{
		// Inflated with the recycler's parent for layout parameters but not attached; the adapter
		// adds it only for orders that need the buttons.
		footerView = LayoutInflater.from(this).inflate(R.layout.footer_flow_order_detical_act, (ViewGroup) mRecyclerView.getParent(), false);
		btnCancel = (Button) footerView.findViewById(R.id.btnCancel);
		btnContinue = (Button) footerView.findViewById(R.id.btnContinue);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		mList = new ArrayList<>();
		mAdapter = new FlowOrderDetailAdapter(mList);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventOrderBean(FlowOrderRecordBean orderBean)
	{
		LogUtil.i(orderBean.toString());
		Object[] contents = new Object[]{
				orderBean.getWelbedexOrderId(),
				FlowUtil.getPayRestultByStatus(orderBean.getStatus(),this),
				orderBean.getMoney(),
				orderBean.getGmt_create(),
				orderBean.getDatalogSn(),
				orderBean.getYear(),
				orderBean.getUsername(),
				orderBean.getInvoiceName(),
				orderBean.getInvoiceNum(),
				FlowUtil.getBillingStatus(orderBean.getBillingStatus(),this),
				orderBean.getExpressDeliveryComany(),
				orderBean.getExpressDeliveryId(),
				orderBean.getRecipients(),
				orderBean.getInvoicePhone(),
				orderBean.getInvoiceAddr(),
				orderBean.getRemark(),
				orderBean.getFailureDatalog()
		};

		LinkedHashMap<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < contents.length; i++)
		{
			// Null fields become empty strings so that every row has a value to display.
			if (contents[i] == null)
				contents[i] = "";
			// LinkedHashMap keeps the labels in array order, and since all 17 labels differ, each
			// one yields its own row.
			map.put(keys[i], contents[i]);
		}
		List<Map.Entry<String, Object>> dataList = new ArrayList<>(map.entrySet());
		mAdapter.setNewData(dataList);


		// Removing the sticky event stops the same order from being handed to a later
		// registration.
		EventBus.getDefault().removeStickyEvent(orderBean);
		// Only status 2 gets the footer buttons; the remove branch clears a footer left from an
		// earlier order with status 2.
		if (orderBean.getStatus() == 2)
			mAdapter.addFooterView(footerView);
		else
			mAdapter.removeFooterView(footerView);
		pay_type = orderBean.getPay_type();
		orderId = orderBean.getWelbedexOrderId();
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus stops delivering events to a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
