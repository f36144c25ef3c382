// Stand-in for the jiangjr "basic" base library (not served by any registry): the A-Z letter index bar.
package com.example.jiangjr.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Draws A-Z and # from top to bottom; touching a letter reports it and shows it in the given TextView. */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    private TextView mTextView;
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getHeight() / (float) LETTERS.length;
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(Math.min(slot * 0.8f, 14 * density));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#1E88E5") : Color.DKGRAY);
            mPaint.setFakeBoldText(i == mChoose);
            float y = slot * i + slot / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            mChoose = -1;
            if (mTextView != null) {
                mTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(Color.parseColor("#22000000"));
            if (index != mChoose && index >= 0 && index < LETTERS.length) {
                mChoose = index;
                if (mListener != null) {
                    mListener.onTouchingLetterChanged(LETTERS[index]);
                }
                if (mTextView != null) {
                    mTextView.setText(LETTERS[index]);
                    mTextView.setVisibility(View.VISIBLE);
                }
            }
        }
        invalidate();
        return true;
    }
}
