package br.com.pelretra.solar2.adapter.v2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.v2.TLXCusPFBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The points of a custom power-factor curve: each row's power percentage and power factor are
 * edited in place and kept in its bean, which the screen sends on save.
 */
public class TLXCustomPFAdapter extends BaseQuickAdapter<TLXCusPFBean, BaseViewHolder> {

    public TLXCustomPFAdapter(int layoutResId, List<TLXCusPFBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TLXCusPFBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        bind(helper.getView(R.id.etPowerPer), item.getPowerPer(), text -> item.setPowerPer(text));
        bind(helper.getView(R.id.etPowerPoint), item.getPowerPoint(), text -> item.setPowerPoint(text));
    }

    private interface OnTextChanged {
        void changed(String text);
    }

    /** Shows the value and keeps what is typed; a recycled row drops the watcher of its old bean. */
    private void bind(EditText editText, String value, OnTextChanged listener) {
        Object old = editText.getTag(R.id.tvTitle);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setText(value);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.changed(s.toString().trim());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.tvTitle, watcher);
    }
}
