// Stand-in for XUI's WheelView: a vertical wheel of items turned by dragging; it settles on the centred item and reports it.
package com.xuexiang.xui.widget.picker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.xuexiang.xui.widget.picker.widget.adapter.ArrayWheelAdapter;
import com.xuexiang.xui.widget.picker.wheelview.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean mCyclic = true;
    private int mCurrentItem;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mDividerColor = 0xFFD5D5D5;
    private float mLineSpacingMultiplier = 1.6f;
    private float mOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, adapter.getItemsCount() - 1));
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /**
     * Moves the wheel without calling the listener.
     */
    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public void setTextColorCenter(int textColorCenter) {
        mTextColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        mTextColorOut = textColorOut;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    /**
     * The size is in sp.
     */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    private float itemHeight() {
        return mPaint.getTextSize() * mLineSpacingMultiplier;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private boolean canMove(int step) {
        int target = mCurrentItem + step;
        return count() > 0 && (mCyclic || (target >= 0 && target < count()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mCurrentItem + i;
            if (mCyclic && count() > 0) {
                index = Math.floorMod(index, count());
            } else if (index < 0 || index >= count()) {
                continue;
            }
            float y = centerY + i * itemHeight + mOffset;
            mPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? mTextColorCenter : mTextColorOut);
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                while (mOffset > itemHeight / 2 && canMove(-1)) {
                    mCurrentItem = Math.floorMod(mCurrentItem - 1, count());
                    mOffset -= itemHeight;
                }
                while (mOffset < -itemHeight / 2 && canMove(1)) {
                    mCurrentItem = Math.floorMod(mCurrentItem + 1, count());
                    mOffset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release drops the drag offset at once and settles on the current item, with no
                // fling or smooth scroll, unlike the library's wheel, which scrolls on with
                // inertia and animates into place.
                mOffset = 0;
                invalidate();
                if (mOnItemSelectedListener != null && count() > 0) {
                    mOnItemSelectedListener.onItemSelected(mCurrentItem);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
