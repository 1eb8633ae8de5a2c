/*
 * Splits its height into 27 equal cells, one per letter, and draws each letter centred in its
 * cell, with the touched cell in blue. onTouchEvent maps the finger's y to a cell and stores it in
 * touched for onDraw. It tells the listener only when the cell changes. Lifting or cancelling
 * clears the highlight and reports the release.
 */
package br.com.pelretra.solar2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a sorted list: "#" and A to Z from top to bottom. Touching or dragging
 * over it reports the letter under the finger; lifting the finger reports the release.
 */
public class MyLetterView extends View {

    public interface OnTouchLetterListener {
        /**
         * Receives one of the LETTERS entries.
         */
        void onTouchLetter(String s);

        void onRelaseLetter();
    }

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterListener listener;
    /**
     * Index into LETTERS of the highlighted cell, or -1 for none.
     */
    private int touched = -1;

    public MyLetterView(Context context) {
        this(context, null);
    }

    public MyLetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterListener(OnTouchLetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        // The text fits both the cell height and the view width, with its baseline at 0.8 of each
        // cell. E.g. height 540 gives cells of 20, a size of up to 16, and "A" drawn at y 36.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.7f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touched ? Color.rgb(33, 150, 243) : Color.DKGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // E.g. height 540 and y 45 give 45 / 540 * 27 = 2.25, so index 2, "B". A y outside
                // the view is clamped to "#" or "Z".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Repeats within one cell are dropped, so a slow drag reports each letter once.
                if (index != touched) {
                    touched = index;
                    invalidate();
                    if (listener != null) {
                        listener.onTouchLetter(LETTERS[index]);
                    }
                }
                // Consuming DOWN is what lets the view receive the following MOVE and UP events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                invalidate();
                if (listener != null) {
                    listener.onRelaseLetter();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
