/*
 * Loads one customer-service question with its replies, and posts new replies to it. readExtras
 * takes the ids from an intent, empties the list and calls refresh. refresh posts questionId and
 * userId, then replaces the title, content and replies with the server's. Sending posts the typed
 * message with the same ids and reloads on success. onCreate and onNewIntent both go through
 * readExtras, which notifies the adapter, so the adapter must be created first.
 */
package br.com.pelretra.solar2.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.OssGDReplyQuesAdapter;
import br.com.pelretra.solar2.bean.OssGDReplyQuesBean;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One of the user's questions to customer service and its replies, from the server; the user can
 * add a reply. Started with the extras id (the question), userId, title and content (shown until
 * the server answers), type, status and lastTime; a new intent (SINGLE_TOP) shows another question.
 */
public class OssGDReplyQuesActivity extends DemoBase {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvQuesTitle)
    TextView mTvQuesTitle;
    @BindView(R.id.tvQuesContent)
    TextView mTvQuesContent;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.etReply)
    EditText mEtReply;

    /**
     * Replaced by each intent's extras and read when a request is built, so a reply sent after a
     * new intent goes to the new question. Both are "" when the key is missing.
     */
    private String id;
    private String userId;
    private final List<OssGDReplyQuesBean.ServiceQuestionReplyBean> mList = new ArrayList<>();
    private OssGDReplyQuesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_gd_reply_ques);
        ButterKnife.bind(this);

        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m客服回复));
        mAdapter = new OssGDReplyQuesAdapter(this, R.layout.item_oss_gd_reply_ques, mList);
        // The adapter is set before readExtras, which calls notifyDataSetChanged on it.
        mListView.setAdapter(mAdapter);
        readExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, a later getIntent would still return the first question's intent.
        setIntent(intent);
        readExtras(intent);
    }

    private void readExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        // An intent without extras leaves the current question and its replies as they were.
        if (bundle == null) {
            return;
        }
        id = bundle.getString("id", "");
        userId = bundle.getString("userId", "");
        mTvQuesTitle.setText(bundle.getString("title"));
        mTvQuesContent.setText(bundle.getString("content"));
        // Old replies are removed before the reload, so they do not show under the new question
        // while the request runs.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        refresh();
    }

    private void refresh() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postQuestionDetail(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("questionId", id);
                params.put("userId", userId);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // optInt gives 0 when result is missing, so that case also counts as failure;
                    // an empty msg falls back to the generic error text.
                    if (object.optInt("result") != 1) {
                        String msg = object.optString("msg");
                        toast(TextUtils.isEmpty(msg) ? getString(R.string.serviceerror) : msg);
                        return;
                    }
                    JSONObject obj = object.getJSONObject("obj");
                    JSONObject question = obj.optJSONObject("serviceQuestion");
                    // When the server sends no serviceQuestion, the title and content from the
                    // extras stay on screen.
                    if (question != null) {
                        mTvQuesTitle.setText(question.optString("title"));
                        mTvQuesContent.setText(question.optString("content"));
                    }
                    JSONArray replies = obj.optJSONArray("serviceQuestionReplyBean");
                    // A missing reply array gives an empty list rather than null.
                    List<OssGDReplyQuesBean.ServiceQuestionReplyBean> list = replies == null ? new ArrayList<>()
                            : new Gson().fromJson(replies.toString(),
                            new TypeToken<List<OssGDReplyQuesBean.ServiceQuestionReplyBean>>() {
                            }.getType());
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A parse error shows the generic error; the replies are cleared only after
                    // parsing succeeds, so a Gson failure leaves the old list in place.
                    toast(R.string.serviceerror);
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toast(R.string.serviceerror);
            }
        });
    }

    @OnClick(R.id.btnSend)
    public void onViewClicked() {
        if (isEmpty(mEtReply)) {
            return;
        }
        // The text is read once, at the tap, so the request sends the message as it was then.
        String message = mEtReply.getText().toString().trim();
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postQuestionReply(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("questionId", id);
                params.put("userId", userId);
                params.put("message", message);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // Only on success is the field cleared and the list reloaded; on failure the
                    // text stays so the user can send again.
                    if (object.optInt("result") == 1) {
                        mEtReply.setText("");
                        toast(R.string.all_success);
                        refresh();
                    } else {
                        String msg = object.optString("msg");
                        toast(TextUtils.isEmpty(msg) ? getString(R.string.serviceerror) : msg);
                    }
                } catch (Exception e) {
                    toast(R.string.serviceerror);
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toast(R.string.serviceerror);
            }
        });
    }
}
