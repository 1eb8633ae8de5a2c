/*
 * Downloads the country names once, keeps them sorted in countries, and shows through adapter only
 * those that match the search box. filter runs after the download and again on every edit, so the
 * shown list always follows both the current text and the full list. A tap returns the tapped name
 * with result code 1 and closes the screen.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Country list of the server, filtered by the typed text. The chosen country comes back in extra
 * "country" with result code 1.
 */
public class CountryActivity extends DemoBase {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * The full downloaded list; adapter only ever holds the filtered copy.
     */
    private final List<String> countries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.country_title));
        // Started on a growable list, because filter clears and refills the adapter.
        adapter = new ArrayAdapter<>(this, R.layout.item_country, R.id.textView1, new ArrayList<>());
        listView.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        getCountryList();
    }

    private void getCountryList() {
        Mydialog.Show(this);
        GetUtil.get(Urlsutil.getCountryList(), new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // A reply whose result is not 1 is dropped silently and leaves the list empty;
                    // only a network error shows a toast.
                    if (object.optInt("result") != 1) {
                        return;
                    }
                    JSONArray array = object.getJSONObject("obj").getJSONArray("countrys");
                    countries.clear();
                    for (int i = 0; i < array.length(); i++) {
                        countries.add(array.optString(i));
                    }
                    // Case-insensitive, so "brazil" sorts before "Chile", whereas plain character
                    // order would put the capital C first.
                    Collections.sort(countries, String.CASE_INSENSITIVE_ORDER);
                    // Applies whatever the user typed while the list was loading.
                    filter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                Mydialog.Dismiss();
                toast(R.string.m368请重试或检查网络连接);
            }
        });
    }

    /** Shows the countries whose name holds the typed text, in any case. */
    private void filter() {
        // Both sides are lower-cased with Locale.ROOT, so matching does not change with the
        // phone's language; an empty box matches every country, because every string contains "".
        String text = etSearch.getText().toString().trim().toLowerCase(Locale.ROOT);
        List<String> shown = new ArrayList<>();
        for (String country : countries) {
            if (country.toLowerCase(Locale.ROOT).contains(text)) {
                shown.add(country);
            }
        }
        adapter.clear();
        adapter.addAll(shown);
    }

    @OnItemClick(R.id.listView)
    void onCountryClick(int position) {
        Intent data = new Intent();
        // position indexes the filtered adapter, not countries, so the name returned is the one
        // the user saw.
        data.putExtra("country", adapter.getItem(position));
        // The result code is 1, not RESULT_OK (-1).
        setResult(1, data);
        finish();
    }
}
