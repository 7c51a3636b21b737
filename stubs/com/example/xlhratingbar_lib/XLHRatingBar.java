// Stand-in for XLHRatingBar: a row of three stars (the will filter offers one to three); tapping
// the n-th star selects the first n and tells the listener.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Builds three star images, all off at first; tapping star n lights the first n, then passes n to
 * the listener if one is set.
 */
public class XLHRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 3;
    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            int count = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> {
                setCountSelected(count);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onChange(count);
                }
            });
            addView(star);
        }
        setCountSelected(0);
    }

    public void setCountSelected(int countSelected) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < countSelected ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {

        void onChange(int countSelected);
    }
}
