package br.com.pelretra.solar2.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: getSpanableBuilder(first piece), then append(next piece);
 * the set* calls style the piece appended last, and create() gives the text. For example a value
 * in bold followed by a smaller grey unit.
 */
public class SpanableStringUtils {

    public static Builder getSpanableBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private boolean mBold = false;
        private boolean mHasColor = false;
        private int mTextColor;
        private float mProportion = 1f;

        private Builder(CharSequence text) {
            mText = text == null ? "" : text;
        }

        /** Starts a new piece; the styles set so far go to the previous one. */
        public Builder append(CharSequence text) {
            flush();
            mText = text == null ? "" : text;
            return this;
        }

        public Builder setBold(boolean bold) {
            mBold = bold;
            return this;
        }

        public Builder setmTextColor(int color) {
            mTextColor = color;
            mHasColor = true;
            return this;
        }

        /** Text size of the piece relative to the view's text size. */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return mBuilder;
        }

        private void flush() {
            if (mText == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            if (!TextUtils.isEmpty(mText)) {
                if (mBold) {
                    mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (mHasColor) {
                    mBuilder.setSpan(new ForegroundColorSpan(mTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (mProportion != 1f) {
                    mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mText = null;
            mBold = false;
            mHasColor = false;
            mProportion = 1f;
        }
    }
}
