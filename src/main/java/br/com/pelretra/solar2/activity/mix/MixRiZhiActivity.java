/*
 * Lists the alarm log entries of one device and opens a help article for a tapped entry. onCreate
 * reads the device id ("plant") and the device kind ("type") from the intent extras and builds the
 * list with a language-dependent empty image. SetListeners then fetches the first 50 alarms from
 * the endpoint that matches the type and installs the tap handler. A tap turns the entry's event
 * id into a title fragment and looks for the first common question, cached or freshly fetched,
 * whose title contains it. getQuestionDetial then loads that question and starts
 * CommondataActivity with its id, title and content.
 */
package br.com.pelretra.solar2.activity.mix;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.CommondataActivity;
import br.com.pelretra.solar2.activity.DoActivity;
import br.com.pelretra.solar2.adapter.mix.MixRiZhiAdapter;
import br.com.pelretra.solar2.bean.mix.MixRiZhiBean;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixRiZhiActivity extends DoActivity {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Handed to the adapter when it is built; fetched alarms later replace the adapter's data
     * through setNewData.
     */
    private List<MixRiZhiBean> mList;
    private MixRiZhiAdapter mAdapter;

    private String plant;
    private String type;
    /**
     * Recomputed on every tap and read again inside the asynchronous question-list callback to
     * pick the matching question.
     */
    protected String errorName;
    /**
     * Cache of common questions, null until the first fetch succeeds; each map holds id, title and
     * content as strings.
     */
    private List<Map<String, Object>> questionList;
    private View headerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_ri_zhi);
        ButterKnife.bind(this);
        // plant is put into the alarm URL as the device id, and type chooses which alarm endpoint
        // SetListeners calls.
        Bundle extras = getIntent().getExtras();
        plant = extras.getString("plant");
        type = extras.getString("type");
        initHeaderView();
        initRecyclerView();
        SetViews();
        SetListeners();

    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new MixRiZhiAdapter(mList);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_recycler_photo, mRecyclerView, false);
        ImageView ivEmpty = (ImageView) view.findViewById(R.id.ivEmpty);
        // A language value of 0 shows rizhi_empthview and any other value shows
        // rizhi_empthview_en; the adapter shows this view while it holds no items.
        if (getLanguage() == 0) {
            GlideUtils.getInstance().showImageAct(this, R.drawable.rizhi_empthview, ivEmpty);
        } else {
            GlideUtils.getInstance().showImageAct(this, R.drawable.rizhi_empthview_en, ivEmpty);
        }

        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.rizhi_title));
    }


    private void SetViews() {

    }

    private void SetListeners() {
        // Besides installing the tap handler, this starts the alarm fetch; the dialog shown here
        // is dismissed in every callback path of getrizhi.
        Mydialog.Show(this, "");
        String url = "";
        // Each type uses its own id parameter, and every request asks for page 1 with 50 entries.
        // For example, type "mix" and plant "X" append "&mixId=X&pageNum=1&pageSize=50". Any
        // unrecognised type falls back to the storage endpoint.
        if ("inverter".equals(type)) {
            url = new Urlsutil().getInverterAlarm + "&inverterId=" + plant + "&pageNum=1&pageSize=50";
        } else if ("mix".equals(type)) {
            url = new Urlsutil().getMixAlarm + "&mixId=" + plant + "&pageNum=1&pageSize=50";
        } else if ("spa3000".equals(type)) {
            url = Urlsutil.getAlarm_SPA3000() + "&spaId=" + plant + "&pageNum=1&pageSize=50";
        } else {
            url = new Urlsutil().getStorageAlarm + "&storageId=" + plant + "&pageNum=1&pageSize=50";
        }
        getrizhi(url);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixRiZhiBean item = mAdapter.getItem(position);
                String eventId = item.getEventId() + "";
                errorName = "abcdefg";

                // With language 0, every event maps to the same fixed title, so every tap opens
                // the same question. Otherwise ids 25 to 28, 30, 31 and 32 map to English titles,
                // and any other id maps to "Error xxx".
                if (getLanguage() == 0) {
                    errorName = "常见错误代码";
                } else {
                    if ("31".equals(eventId)) {
                        errorName = "AC F Outrange";
                    } else if ("25".equals(eventId)) {
                        errorName = "No AC Connection";
                    } else if ("27".equals(eventId)) {
                        errorName = "Residual I High";
                    } else if ("26".equals(eventId)) {
                        errorName = "PV Isolation Low";
                    } else if ("32".equals(eventId)) {
                        errorName = "Module Hot";
                    } else if ("28".equals(eventId)) {
                        errorName = "Output High DCI";
                    } else if ("30".equals(eventId)) {
                        errorName = "AC V Outrange";
                    } else {
                        errorName = "Error xxx";
                    }
                }

                // The question list is fetched once and cached in questionList, and later taps
                // search it locally. An empty fetched list is fetched again on the next tap. Only
                // the first title that contains errorName is opened; if none matches, the tap does
                // nothing.
                if (questionList != null && questionList.size() > 0) {
                    for (int i = 0; i < questionList.size(); i++) {
                        if (questionList.get(i).get("title").toString().contains(errorName)) {
                            getQuestionDetial(questionList.get(i).get("id").toString());
                            return;
                        }
                    }

                } else {
                    Mydialog.Show(MixRiZhiActivity.this, "");
                    GetUtil.get(new Urlsutil().getUsualQuestionList + "&language=" + AppUtils.getLocale(), new GetUtil.GetListener() {
                        @Override
                        public void success(String data) {
                            Mydialog.Dismiss();
                            try {
                                // A body shorter than 15 characters is treated as no data;
                                // questionList is left as it was, so the next tap fetches again.
                                if (data.length() < 15) {
                                    T.make(R.string.all_data_inexistence, MixRiZhiActivity.this);
                                    return;
                                }

                                JSONArray array = new JSONArray(data);
                                // Assigned before matching, so later taps reuse the cache even
                                // when this tap found no matching title.
                                questionList = new ArrayList<Map<String, Object>>();
                                JSONObject object;
                                Map<String, Object> map;
                                for (int i = 0; i < array.length(); i++) {
                                    object = array.getJSONObject(i);
                                    map = new HashMap<String, Object>();
                                    map.put("id", object.get("id").toString());
                                    map.put("title", object.get("title").toString());
                                    map.put("content", object.get("content").toString());
                                    questionList.add(map);
                                }

                                // Same first-match rule as the cached branch above, applied to the
                                // freshly parsed list.
                                for (int i = 0; i < questionList.size(); i++) {
                                    if (questionList.get(i).get("title").toString().contains(errorName)) {
                                        getQuestionDetial(questionList.get(i).get("id").toString());
                                        return;
                                    }
                                }


                            } catch (JSONException e) {
                                // Only JSON errors are caught here and they are merely logged; the
                                // tap then opens nothing.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(String data) {
                            Mydialog.Dismiss();
                        }
                    });
                }
            }
        });


    }

    /**
     * Fetches one question by id in the current locale and copies its id, title and content from
     * the top-level object into the extras of CommondataActivity. A bad body or a missing key is
     * caught and logged, and no screen opens. The dialog is dismissed before parsing, on both
     * outcomes.
     */
    public void getQuestionDetial(String id) {
        Mydialog.Show(this, "");
        GetUtil.get(new Urlsutil().getUsualQuestionInfo + "&id=" + id + "&language=" + AppUtils.getLocale(), new GetUtil.GetListener() {
            @Override
            public void success(String data) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(data);

                    Intent i_detail = new Intent(MixRiZhiActivity.this, CommondataActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putString("id", object.get("id").toString());
                    mbundle.putString("title", object.get("title").toString());
                    mbundle.putString("content", object.get("content").toString());
                    i_detail.putExtras(mbundle);
                    startActivity(i_detail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {
                Mydialog.Dismiss();
            }
        });
    }



    /**
     * Loads the alarm list from the given URL. A result of 1 with an obj array replaces the list,
     * any other result shows the failure toast, and a request error shows the general error toast.
     */
    public void getrizhi(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jb = new JSONObject(data);
                    int result = jb.optInt("result");
                    if (result != 1) {
                        toast(R.string.rizhi_failed);
                    } else {
                        JSONArray jsonArray = jb.getJSONArray("obj");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            List<MixRiZhiBean> mixRiZhiBeans = new ArrayList<>();
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                MixRiZhiBean mixRiZhiBean = new MixRiZhiBean();
                                JSONObject object = jsonArray.getJSONObject(i);
                                // All six fields are required. If any one is missing or has the
                                // wrong type, the exception skips the whole batch, so the adapter
                                // keeps its old data and the failure toast is shown.
                                mixRiZhiBean.setDeviceSerialNum(object.getString("deviceSerialNum"));
                                mixRiZhiBean.setDeviceType(object.getString("deviceType"));
                                mixRiZhiBean.setEventId(object.getString("eventId"));
                                mixRiZhiBean.setEventName(object.getString("eventName"));
                                mixRiZhiBean.setId(object.getInt("id"));
                                mixRiZhiBean.setOccurTime(object.getString("occurTime"));

                                mixRiZhiBeans.add(mixRiZhiBean);
                            }
                            // Replaces whatever the adapter held, so each fetch shows only this
                            // page of up to 50 alarms.
                            mAdapter.setNewData(mixRiZhiBeans);
                        }
                    }
                    Mydialog.Dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Mydialog.Dismiss();
                    toast(R.string.rizhi_failed);
                }
            }

            @Override
            public void error(String data) {
                Mydialog.Dismiss();
                toast(R.string.all_error);
            }
        });
    }

}
