/*
 * A selectable row: a FrameLayout holding an inflated layout with a text and a check image. Custom
 * attributes set the text, its colour, size and padding, and whether the row starts checked.
 * initViews must run before initAtrr, because initAtrr writes into the views it finds. A click
 * does not change the state; it reports the opposite of the current state to the listener, which
 * decides whether to call setIschecked.
 */
package br.com.pelretra.solar2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;

/**
 * 需要状态容器的自定义view
 * 标记是否被选中
 **/
public class SelectorItemGroup extends FrameLayout implements View.OnClickListener {
    private TextView tvText;
    private ImageView ivSelected;
    private RelativeLayout rlParent;

    /**
     * Shown to the user only through the visibility of ivSelected.
     */
    private boolean ischecked = false;
    private float defaultTextSize;
    private int defaultTextColor;
    private IselectChangeListener iselectChangeListener;

    public SelectorItemGroup(Context context) {
        this(context, null);
    }

    public SelectorItemGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorItemGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initAtrr(context, attrs);
    }

    private void initViews(Context context) {
        // Inflated without a parent and then added, so layout_* attributes on the layout's root
        // are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.selector_item_group, null);
        rlParent = (RelativeLayout) inflate.findViewById(R.id.rlItemGroup);
        tvText = (TextView) inflate.findViewById(R.id.tvText);
        ivSelected = (ImageView) inflate.findViewById(R.id.ivSelect);
        rlParent.setOnClickListener(this);
        addView(inflate);
    }

    /**
     * 初始化相关参数
     */
    private void initAtrr(Context context, AttributeSet attrs) {
        // These defaults are used when the matching attributes are absent.
        defaultTextSize = context.getResources().getDimensionPixelSize(R.dimen.xa28);
        defaultTextColor = ContextCompat.getColor(context, R.color.main_tittle_color);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.selectorItemGroup);
        String text = attributes.getString(R.styleable.selectorItemGroup_sig_textContent);
        int text_color = attributes.getColor(R.styleable.selectorItemGroup_sig_textColor, defaultTextColor);
        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        float text_size = attributes.getDimension(R.styleable.selectorItemGroup_sig_textSize, defaultTextSize);
        ischecked = attributes.getBoolean(R.styleable.selectorItemGroup_sig_checked, false);

        // Paddings are truncated to int and default to 0.
        int padding_left = (int) attributes.getDimension(R.styleable.selectorItemGroup_sig_paddingLeft, 0);
        int padding_right = (int) attributes.getDimension(R.styleable.selectorItemGroup_sig_paddingRight, 0);
        int padding_top = (int) attributes.getDimension(R.styleable.selectorItemGroup_sig_paddingTop, 0);
        int padding_bottom = (int) attributes.getDimension(R.styleable.selectorItemGroup_sig_paddingBottom, 0);
        attributes.recycle();

        rlParent.setPadding(padding_left, padding_top, padding_right, padding_bottom);
        tvText.setText(text);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
        tvText.setTextColor(text_color);
        ivSelected.setVisibility(ischecked ? View.VISIBLE : View.GONE);

    }

    /**
     * Only updates the field and the image; the listener is not called.
     */
    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
        ivSelected.setVisibility(ischecked ? View.VISIBLE : View.GONE);
    }

    public boolean isIschecked() {
        return ischecked;
    }

    @Override
    public void onClick(View v) {
        // The listener is called directly, so setIselectChangeListener must be called before the
        // first click.
        if (v.getId() == R.id.rlItemGroup) {
            // The requested new state is passed: a checked row reports false and an unchecked row
            // reports true, while ischecked stays unchanged.
            if (ischecked) {
                iselectChangeListener.selectedListen(false);
            } else {
                iselectChangeListener.selectedListen(true);
            }
        }
    }

    public void setIselectChangeListener(IselectChangeListener iselectChangeListener) {
        this.iselectChangeListener = iselectChangeListener;
    }

    public interface IselectChangeListener {
        public void selectedListen(boolean ischecked);
    }

}
