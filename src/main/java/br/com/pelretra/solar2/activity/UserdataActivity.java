/*
 * Fetches the question list once from onCreate and keeps two lists side by side. questions holds
 * each JSON object, and the adapter holds only that object's title at the same index. A tap uses
 * the clicked position to pick the object and passes its id, title and content on. The list shows
 * emptyView while the adapter has no rows, which also covers a failed request or an empty array.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The common questions (callers pass "type" 1, the only list here) in the app's language; a row
 * opens its answer in CommondataActivity.
 */
public class UserdataActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.listView1)
    ListView listView;
    @BindView(R.id.emptyView)
    TextView emptyView;

    /**
     * Same order and size as the adapter's titles; the click handler relies on one position
     * meaning the same entry in both.
     */
    private final List<JSONObject> questions = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdata);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.userdata_title_common));
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setEmptyView(emptyView);
        // The position is valid for questions because both lists are filled in the same loop.
        listView.setOnItemClickListener((parent, view, position, id) -> jumpAnswer(questions.get(position)));
        getQuestions();
    }

    private void getQuestions() {
        Mydialog.Show(this);
        // The locale is appended to the request so the server can answer in the device's language.
        GetUtil.get(new Urlsutil().getUsualQuestionList + "&language=" + AppUtils.getLocale(), new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                // The dialog is dismissed before parsing, so it closes even when the reply is not
                // valid JSON.
                Mydialog.Dismiss();
                try {
                    // The reply must be a bare JSON array. If this throws, nothing has been
                    // cleared yet, so the earlier rows stay.
                    JSONArray array = new JSONArray(json);
                    // Both lists are cleared together so their indexes stay aligned on a refill.
                    questions.clear();
                    mAdapter.clear();
                    for (int i = 0; i < array.length(); i++) {
                        // This throws if an element is not an object. The loop then stops, and the
                        // rows added before it remain.
                        JSONObject object = array.getJSONObject(i);
                        questions.add(object);
                        // optString returns an empty string for a missing title, so such a row
                        // shows blank instead of failing.
                        mAdapter.add(object.optString("title"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                Mydialog.Dismiss();
                toast(R.string.all_error);
            }
        });
    }

    /** The answer screen reads id, title and content, as MixRiZhiActivity passes them. */
    private void jumpAnswer(JSONObject question) {
        Intent intent = new Intent(this, CommondataActivity.class);
        Bundle bundle = new Bundle();
        // optString gives empty strings for missing keys, so the answer screen always receives all
        // three extras.
        bundle.putString("id", question.optString("id"));
        bundle.putString("title", question.optString("title"));
        bundle.putString("content", question.optString("content"));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
