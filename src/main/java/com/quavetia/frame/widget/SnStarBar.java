/*
 * Shows a row of starCount rating stars. Each slot first gets the empty drawable; the selected
 * part is then painted over it with the fill drawable, which is drawn once into a starSize bitmap
 * and used as a clamped BitmapShader. Size, spacing, count, the starting mark and both drawables
 * come from XML attributes. The mark changes through setStarMark, either from code or when a touch
 * is released. That call rounds the value, caps it at starCount, notifies the listener and
 * redraws. Width is measured from star size, spacing and count alone.
 */
package com.quavetia.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavetia.frame.R;

public class SnStarBar extends View {

    /**
     * 是否可点击
     */
    private boolean touchable;
    /**
     * 正整数 / 1-10的分
     */
    private boolean integerMark;
    /**
     * 星星之间的间距
     */
    private int starDistance = 0;
    /**
     * 星星数量
     */
    private int starCount = 5;
    /**
     * 选中的星星数
     */
    private float starMark = 0;
    /**
     * 样式
     */
    private Drawable emptyDrawable;
    /**
     * Square bitmap starSize pixels on a side; it stays null when no fill drawable is set, and
     * then onDraw draws nothing.
     */
    private Bitmap fillBitmap;
    /**
     * Its shader starts at the canvas origin, so drawRect at (0,0) after a translate shows one
     * whole star.
     */
    private Paint paint;
    /**
     * 大小
     */
    private int starSize;
    /**
     * 回调
     */
    private OnStarChangeListener starChangeListener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public SnStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchable = true;
        integerMark = false;
        loadAttributes(context, attrs);
    }

    public SnStarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchable = true;
        integerMark = false;
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // A clickable view gets true back from View.onTouchEvent, which keeps the gesture coming
        // up to ACTION_UP.
        setClickable(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SnStarBar);
        starDistance = (int) typedArray.getDimension(R.styleable.SnStarBar_starDistance, 0);
        // The default of 20 is in raw pixels. It must be read before drawableToBitmap below, which
        // sizes its bitmap from starSize.
        starSize = (int) typedArray.getDimension(R.styleable.SnStarBar_starSize, 20);
        touchable = typedArray.getBoolean(R.styleable.SnStarBar_isTouch, true);
        starCount = typedArray.getInteger(R.styleable.SnStarBar_starCount, 5);
        // This value skips setStarMark, so the starting mark is neither rounded nor capped; it
        // defaults to 2.
        starMark = typedArray.getFloat(R.styleable.SnStarBar_starSelect, 2);
        emptyDrawable = typedArray.getDrawable(R.styleable.SnStarBar_starEmpty);
        Drawable fillDrawable = typedArray.getDrawable(R.styleable.SnStarBar_starFill);
        fillBitmap = drawableToBitmap(fillDrawable);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        // 未设置填充图片时不创建着色器，onDraw 中会跳过绘制
        if (fillBitmap != null) {
            BitmapShader shader = new BitmapShader(fillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    /**
     * 是否是整颗星
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /**
     * Rounds up to a whole star in integer mode, otherwise to one decimal (2.34 becomes 2.3). The
     * upper clamp is starCount, and the listener fires even when the value
     * is unchanged.
     */
    public void setStarMark(float mark) {
        if (integerMark) {
            starMark = (int) Math.ceil(mark);
        } else {
            starMark = (Math.round(mark * 10)) * 1.0f / 10;
        }
        if (starMark > starCount) {
            starMark = starCount;
        }
        if (starChangeListener != null)
            starChangeListener.onStarChange(starMark);
        invalidate();
    }

    /**
     * 动态设置星星个数
     */
    public void setStarCount(float starCount) {
        // Fractions round up: 3.2 gives 4 stars. A relayout is requested because the measured
        // width depends on the count.
        this.starCount = (int) Math.ceil(starCount);
        requestLayout();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.starChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: size 20, spacing 5, 5 stars gives 5*20 + 4*5 = 120px wide and 20px high; the
        // parent's specs and padding play no part.
        int width = (starSize * starCount) + (starDistance * (starCount - 1));
        setMeasuredDimension(width, starSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (fillBitmap == null || emptyDrawable == null) {
            return;
        }
        // Slot i starts at i*(spacing+size): with size 20 and spacing 5, that is 0, 25, 50 and so
        // on.
        for (int i = 0; i < starCount; i++) {
            emptyDrawable.setBounds(i * (starDistance + starSize), 0, i * (starDistance + starSize)
                    + starSize, starSize);
            emptyDrawable.draw(canvas);
        }
        // Marks up to 1 paint a part of the first star only; 0.5 paints its left half.
        if (starMark > 1) {
            canvas.drawRect(0, 0, starSize, starSize, paint);
            // Whole marks: for 3, the loop runs for i=1 and i=2 and adds stars two and three after
            // the first.
            if (starMark - (int) starMark == 0) {
                //如果有整数颗星
                for (int i = 1; i < starMark; i++) {
                    // Each translate adds to the ones before it, so every step moves one slot to
                    // the right.
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
            } else {
                //如果有非整数颗星
                for (int i = 1; i < (starMark - 1); i++) {
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
                canvas.translate(starDistance + starSize, 0);
                // The fraction is rounded to tenths of a star: 3.47 gives round(4.7)=5, so half
                // the width is painted.
                canvas.drawRect(0, 0, (Math.round((starMark - (int) starMark) * 10)) * 1.0f
                        / 10 * starSize, starSize, paint);
            }
        } else {
            canvas.drawRect(0, 0, starMark * starSize, starSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchable) {
            int curX = (int) event.getX();
            // The touch x is kept within 0 and the measured width, so presses outside still map to
            // the first or last star.
            if (curX < 0) {
                curX = 0;
            }
            if (curX > getMeasuredWidth()) {
                curX = getMeasuredWidth();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Each star gets an equal share of the width, spacing included. At 120px and 5
                // stars the share is 24: x=70 leaves a remainder of 22, which is over 12, so the
                // mark becomes 3; x=55 leaves 7, so it becomes 2.5; x=60 leaves exactly 12 and
                // changes nothing.
                float starWidth = (getMeasuredWidth() * 1.0f / starCount);
                int i = (int) (curX * 1.0f % starWidth);
                int k = (int) (curX * 1.0f / starWidth);
                if (i > (starWidth / 2)) {
                    setStarMark(k + 1);
                } else if (i > 0 && i < (starWidth / 2)) {
                    setStarMark(k + 0.5f);
                }
            }

            // Redraws on every touch event while touching is on, not only on release.
            invalidate();
        }

        return super.onTouchEvent(event);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;

        // The fill is rendered at starSize, so a later change to starSize would not resize it.
        Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);

        return bitmap;
    }

}
