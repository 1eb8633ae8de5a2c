/*
 * Shows the data loggers tied to the current account, lets the user mark some of them for renewal,
 * and hands the marked set back through the event bus when the user confirms. onCreate runs the
 * setup in a fixed order: read the title extra, build the header, create the adapter, attach the
 * item listener, then fetch the list from the server. The adapter is shared by the fetch callback,
 * the item click handler and the confirm button, so it must exist before refresh runs. An item can
 * be toggled only when its renewal flag equals 1; otherwise a notice appears and the item is
 * forced to unchecked.
 */
package br.com.pelretra.solar2.activity.flow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.flow.FlowMainAdapter;
import br.com.pelretra.solar2.bean.flow.FlowMainBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.flow.FlowUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class FlowMyAccountActivity extends DemoBase
		implements BaseQuickAdapter.OnItemClickListener
{
	/**
	 * Notice shown in a dialog when a tapped item cannot be selected for renewal.
	 */
	String noteStr = "该采集器暂未获得续费权限,详情请咨询公司客服。";

	@BindView(R.id.headerView)
	View headerView;

	@BindView(R.id.recyclerView)
	SwipeMenuRecyclerView mRecyclerView;

	private String                mTitle;
	private List<FlowMainBean>    mList;
	private FlowMainAdapter       mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_my_account);
		ButterKnife.bind(this);

		initIntent();
		initHeaderView();
		initRecyclerView();
		initListener();
		refresh();
	}

	private void refresh()
	{
		Mydialog.Show(this);
		PostUtil.post(OssUrls.postDatalogSnAndProductDate(), new PostUtil.postListener()
		{
			@Override
			public void Params(Map<String, String> par)
			{
				// With no user bean, an empty username is sent instead of the request failing
				// before it is made.
				par.put("username", Cons.userBean == null ? "" : Cons.userBean.getAccountName());
				par.put("serverUrl", Cons.getAccount_url());
			}

			@Override
			public void success(String content)
			{
				try
				{
					if (!TextUtils.isEmpty(content))
					{
						JSONObject object = new JSONObject(content);
						// getInt throws when the result key is missing, which lands in the catch
						// block below.
						int result = object.getInt("result");
						if (result == 1)
						{
							JSONArray jsonArray = object.getJSONArray("obj");
							if (jsonArray != null)
							{
								Gson gson = new Gson();
								List<FlowMainBean> beans = new ArrayList<>();
								int size = jsonArray.length();
								for (int i = 0; i < size; i++)
								{
									// Each array element is parsed on its own; an element that
									// Gson maps to null is skipped, so the list can be shorter
									// than the array.
									FlowMainBean albData = gson.fromJson(jsonArray.get(i).toString(), FlowMainBean.class);
									if (albData != null)
										beans.add(albData);
								}
								// setNewData replaces the whole list, so running refresh again
								// does not append duplicate rows.
								mAdapter.setNewData(beans);
							}
						} else
							toast(object.getString("msg"));
					}
				} catch (Exception e)
				{
					e.printStackTrace();
					Mydialog.Dismiss();
				}
			}

			@Override
			public void LoginError(String error)
			{

			}
		});
	}

	private void initRecyclerView()
	{
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		// The adapter starts empty and is filled when the refresh response arrives.
		mList = new ArrayList<>();
		mAdapter = new FlowMainAdapter(mList);
		mRecyclerView.setAdapter(mAdapter);
	}

	private void initListener()
	{
		mAdapter.setOnItemClickListener(this);
	}


	private void initData()
	{
		List<FlowMainBean> mData = new ArrayList<>();

		for (int i = 5; i < 15; i++)
		{
			FlowMainBean itemEnitity = new FlowMainBean();
			itemEnitity.setDatalogSn("datalog" + (i + 1));
			itemEnitity.setProductDate("2017-12-12");
			itemEnitity.setFlowPrice(20.0);
			mData.add(itemEnitity);
		}

		mAdapter.setNewData(mData);
	}

	private void initIntent()
	{
		Intent intent = getIntent();
		if (intent != null)
			mTitle = intent.getStringExtra("title");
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
		// mTitle is set by initIntent, which must run before this; with no title extra the header
		// title is null.
		setHeaderTitle(headerView, mTitle);
		setHeaderTvTitle(headerView, getString(R.string.about_cache_ok), new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Posts what FlowUtil.getAllSelect builds from the adapter to the event bus for a
				// subscriber elsewhere, then closes the screen.
				EventBus.getDefault().post(FlowUtil.getAllSelect(mAdapter));
				finish();
			}
		});
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position)
	{
		FlowMainBean dataBean = mAdapter.getItem(position);
		// Only a renewal flag of 1 lets the check toggle; for example, a value of 0 shows noteStr
		// and clears the check.
		if (dataBean.getSimRenewFee() == 1)
		{
			dataBean.setCheck(!dataBean.isCheck());
		} else
		{
			MyControl.circlerDialog(this, noteStr, -1, false);
			dataBean.setCheck(false);
		}
		// Redraws only the tapped row so its new check state appears.
		mAdapter.notifyItemChanged(position);
	}
}
