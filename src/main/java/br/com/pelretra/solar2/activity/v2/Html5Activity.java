/*
 * Opens a web page in the app. jumpAction packs an HtmlJumpBean into the intent, and onCreate
 * reads it back to set the header title and load its URL into a WebView. The back arrow closes the
 * screen.
 */
package br.com.pelretra.solar2.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.v2.HtmlJumpBean;
import br.com.pelretra.solar2.util.Position;

/**
 * An in-app web page: the title and the address that the caller hands over.
 */
public class Html5Activity extends DemoBase {
    private static final String EXTRA_BEAN = "html_jump_bean";

    public static void jumpAction(Context context, HtmlJumpBean bean) {
        Intent intent = new Intent(context, Html5Activity.class);
        // The bean travels as a Parcelable extra under EXTRA_BEAN, the same key onCreate reads
        // with getParcelableExtra.
        intent.putExtra(EXTRA_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5);
        HtmlJumpBean bean = getIntent().getParcelableExtra(EXTRA_BEAN);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        WebView webView = findViewById(R.id.webView);
        // With a WebViewClient set, links that are followed load inside this WebView rather than
        // in another app.
        webView.setWebViewClient(new WebViewClient());
        // Without a bean the page stays blank and the header has no title; only the back arrow
        // works.
        if (bean != null) {
            setHeaderTitle(headerView, bean.getTitle());
            webView.loadUrl(bean.getUrl());
        }
    }
}
