/*
 * Sends a titled question for the account in Cons.userId to the server and closes the screen once
 * the reply's result is 1. Any other result shows the server's msg and leaves the form as typed.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import org.json.JSONObject;

/**
 * Submits a question to customer service: a title and the question itself. The server keeps it
 * for the account until service answers; the screen closes once it is stored.
 */
public class PutinV2Activity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_putin_v2);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.event_customer));
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Nothing is sent while DemoBase.isEmpty reports either field as blank.
        if (isEmpty(etTitle, etContent)) {
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postAddQuestion(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // A missing user id is sent as an empty string. The title and content are trimmed.
                params.put("userId", Cons.userId == null ? "" : Cons.userId);
                params.put("title", etTitle.getText().toString().trim());
                params.put("content", etContent.getText().toString().trim());
            }

            @Override
            public void success(String json) {
                // Dismissed before parsing, so the loading dialog closes even when the reply
                // cannot be read.
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        toast(R.string.all_success);
                        finish();
                    } else {
                        toast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    // An unreadable reply is only printed, and the screen stays open for another
                    // try.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                // A failed request only closes the loading dialog and keeps the typed text.
                Mydialog.Dismiss();
            }
        });
    }
}
