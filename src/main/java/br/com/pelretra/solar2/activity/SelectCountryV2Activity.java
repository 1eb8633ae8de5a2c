/*
 * Shows a searchable list of country names for the user to pick one. onCreate binds the views,
 * builds the adapter, requests the country list from the server and then attaches the listeners.
 * The server's names are sorted and turned into pinyin-keyed beans for display, while countryNames
 * keeps the raw names for text filtering. Each text change rebuilds the list from the names that
 * match. Tapping a row, or tapping the right header button when the text is not empty, returns the
 * name in the "country" extra with result code 1 and closes the screen.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.SelectCountryV2Adapter;
import br.com.pelretra.solar2.bean.CitynameBean;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PinYinUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.DividerItemDecoration;
import br.com.pelretra.solar2.view.MyLetterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCountryV2Activity extends DemoBase implements MyLetterView.OnTouchLetterListener, TextWatcher, BaseQuickAdapter.OnItemClickListener {
    /**
     * Created in initRecyclerView; its data is replaced both by the server response and by every
     * text change.
     */
    private SelectCountryV2Adapter adapter;
    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    /**
     * Filled only by a successful response, so filtering before that produces an empty list.
     */
    private List<String> countryNames;
    private List<String> filteredNames;
    @BindView(R.id.mlv_city_letters)
    MyLetterView mlvCityLetters;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country_v2);
        ButterKnife.bind(this);
        initHeaderView();
        // initString must run before the request because the callback appends to countryNames, and
        // initRecyclerView must run before the request and setListeners because both use the
        // adapter.
        initString();
        initRecyclerView();
        getCountryList();
        setListeners();
    }

    private void setListeners() {
        this.mlvCityLetters.setOnTouchLetterListener(this);
        this.adapter.setOnItemClickListener(this);
        this.editText1.addTextChangedListener(this);
    }

    private void initString() {
        this.countryNames = new ArrayList();
        this.filteredNames = new ArrayList();
    }

    private void getCountryList() {
        // The dialog is dismissed on both the error and the success path; on error the list simply
        // stays empty.
        Mydialog.Show(this, "");
        GetUtil.get(Urlsutil.getCountryList(), new GetUtil.GetListener() {
            @Override
            public void error(String result) {
                Mydialog.Dismiss();
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // Any result code other than 1 leaves the list empty.
                    if (object.optInt("result") != 1) {
                        return;
                    }
                    JSONObject obj = object.optJSONObject("obj");
                    JSONArray countrys = obj.optJSONArray("countrys");
                    String[] strings = new String[countrys.length()];
                    for (int i = 0; i < countrys.length(); i++) {
                        strings[i] = countrys.optString(i);
                    }
                    // This case-insensitive sort decides which name ends up last and so gets the
                    // special placement below. For example, "china", "Angola" and "brazil" sort to
                    // Angola, brazil, china, which makes china the last entry.
                    Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);
                    List<CitynameBean> beans = new ArrayList<>();
                    int i = 0;
                    // All but the last entry are sorted by pinyin; the last one is placed separately
                    while (true) {
                        // The loop stops one entry before the end: with 3 names, i takes only the
                        // values 0 and 1.
                        if (i >= strings.length - 1) {
                            break;
                        }
                        // countryNames keeps the raw names for text filtering, in the order of
                        // strings, not the pinyin order of beans.
                        SelectCountryV2Activity.this.countryNames.add(strings[i]);
                        String country = strings[i];
                        CitynameBean bean = new CitynameBean();
                        bean.setCityName(country);
                        bean.setPyName(PinYinUtil.getPinYin(country));
                        // charAt(0) needs a non-empty pinyin string for every name.
                        bean.setSortLetter(bean.getPyName().charAt(0));
                        beans.add(bean);
                        i++;
                    }
                    // String.compareTo is case-sensitive, unlike the earlier sort, so pinyin
                    // beginning with an uppercase letter sorts before pinyin beginning with a
                    // lowercase one.
                    Collections.sort(beans, (o1, o2) -> o1.getPyName().compareTo(o2.getPyName()));
                    String country2 = strings[strings.length - 1];
                    CitynameBean bean2 = new CitynameBean();
                    bean2.setCityName(country2);
                    bean2.setPyName(PinYinUtil.getPinYin(country2));
                    bean2.setSortLetter(bean2.getPyName().charAt(0));
                    // The last entry goes to the top if it contains the localized China string,
                    // otherwise to the end; countryNames mirrors the same placement.
                    if (country2.contains(SelectCountryV2Activity.this.getString(R.string.Country_china))) {
                        beans.add(0, bean2);
                        SelectCountryV2Activity.this.countryNames.add(0, country2);
                    } else {
                        beans.add(bean2);
                        SelectCountryV2Activity.this.countryNames.add(country2);
                    }
                    SelectCountryV2Activity.this.adapter.replaceData(beans);
                } catch (Exception e) {
                    // The dialog was already dismissed at the start of success; any parse failure
                    // lands here and leaves the list as it was.
                    Mydialog.Dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    private void initRecyclerView() {
        this.adapter = new SelectCountryV2Adapter(R.layout.city_letter_item, new ArrayList());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.ya1);
        DividerItemDecoration decoration = new DividerItemDecoration(this, RecyclerView.VERTICAL, false, R.color.gray, paddingLeft);
        this.recyclerView.addItemDecoration(decoration);
    }

    private void initHeaderView() {
        this.ivLeft.setImageResource(R.drawable.ov_back);
        this.tvTitle.setText(R.string.country_title);
        this.tvRight.setText(R.string.all_ok);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivLeft:
                finish();
                return;
            // The right button returns whatever is typed, even if it matches no listed name; empty
            // text does nothing and the screen stays open.
            case R.id.tvRight:
                String country = this.editText1.getText().toString();
                if (!TextUtils.isEmpty(country)) {
                    Intent intent = new Intent();
                    intent.putExtra("country", country);
                    // The caller receives result code 1 together with the "country" extra.
                    setResult(1, intent);
                    finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The screen closes without setting a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTouchLetter(String s) {
        // Only the first character of the touched letter is used for the lookup.
        char letter = s.charAt(0);
        SelectCountryV2Adapter selectCountryV2Adapter = this.adapter;
        if (selectCountryV2Adapter != null) {
            int position = selectCountryV2Adapter.getPositionForSection(letter);
            // A position of -1 means no row matches the letter, so the list does not scroll.
            if (position != -1) {
                this.recyclerView.scrollToPosition(position);
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
                // The offset of 0 places the matching row at the top of the list, rather than just
                // scrolling it into view.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public void onRelaseLetter() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lowercasing both the typed text and each name makes the match a case-insensitive
        // substring test; for example, "br" matches "Brazil". Empty text matches every name and
        // restores the full list, but in countryNames order.
        String countryName = s.toString().toLowerCase();
        // A new list is built on every change, so matches from earlier input never carry over.
        this.filteredNames = new ArrayList();
        if (this.countryNames != null) {
            for (int i = 0; i < this.countryNames.size(); i++) {
                if (this.countryNames.get(i).toLowerCase().contains(countryName)) {
                    this.filteredNames.add(this.countryNames.get(i));
                }
            }
            // Matches keep the order of countryNames (China entry first, then name order) and are
            // not re-sorted by pinyin.
            List<CitynameBean> beans = new ArrayList<>();
            for (int i = 0; i < this.filteredNames.size(); i++) {
                String country = this.filteredNames.get(i);
                CitynameBean bean = new CitynameBean();
                bean.setCityName(country);
                bean.setPyName(PinYinUtil.getPinYin(country));
                bean.setSortLetter(bean.getPyName().charAt(0));
                beans.add(bean);
            }
            this.adapter.replaceData(beans);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The name is read from the tapped row's textView1 rather than from the adapter data at
        // position.
        TextView tv = (TextView) view.findViewById(R.id.textView1);
        // Setting the text also fires afterTextChanged, which filters the list to the chosen name
        // just before the screen closes.
        this.editText1.setText(tv.getText().toString());
        this.editText1.setSelection(tv.getText().toString().length());
        String country = this.editText1.getText().toString();
        // A row with empty text does not close the screen.
        if (!TextUtils.isEmpty(country)) {
            Intent intent = new Intent();
            intent.putExtra("country", country);
            setResult(1, intent);
            finish();
        }
    }
}
