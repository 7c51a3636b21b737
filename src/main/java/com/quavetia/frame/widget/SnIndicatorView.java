/*
 * Draws a row of indicator cells (circles, squares or bitmaps), sized from its own count and
 * style, with the cell at the current position drawn in the selected color or bitmap. It can
 * follow a ViewPager through a shared page listener. The setters and binders all request a redraw
 * and a re-measure, because the count drives the measured size.
 */
package com.quavetia.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quavetia.frame.R;

/**
 * 进度指示器
 */
public class SnIndicatorView extends View {

    private int cellCount = 0;//原点数量，会等于ViewPager的页面数量
    private int cellMargin = 10;//原点间距
    private int cellRadius = 10;//原点半径
    private int indicatorStyle = 0;//指示器类型
    public static final int INDICATOR_STYLE_CIRCLE = 0;//圆形
    public static final int INDICATOR_STYLE_RECT = 1;//方形
    public static final int INDICATOR_STYLE_ICON = 2;
    private int normalColor;//默认颜色
    private int selectedColor;//选中之后的颜色
    private int normalIconId;
    private int selectedIcon;
    private Bitmap selectedBitmap;
    private Bitmap normalBitmap;
    private int currentPosition;//当前选中的位置
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Wraps page indices into the cell range, e.g. page 9 with 4 cells selects cell 1;
            // with no count known the position stays unchanged.
            if (cellCount>0){
                setCurrentPosition(position%cellCount);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private Paint paint = new Paint();

    public SnIndicatorView(Context context) {
        this(context, null);
    }

    public SnIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        // Defaults are no cells, position 0, circle style, 10 px radius and margin, blue normal
        // and yellow selected colors, and the packaged indicator icons.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnIndicatorView);
        cellCount = typedArray.getInt(R.styleable.SnIndicatorView_app_cell_count, 0);
        currentPosition = typedArray.getInt(R.styleable.SnIndicatorView_app_current_position, 0);
        indicatorStyle = typedArray.getInt(R.styleable.SnIndicatorView_app_indicator_style, INDICATOR_STYLE_CIRCLE);
        cellRadius = typedArray.getDimensionPixelOffset(R.styleable.SnIndicatorView_app_cell_radius, 10);
        cellMargin = typedArray.getDimensionPixelOffset(R.styleable.SnIndicatorView_app_cell_margin, 10);
        normalColor = typedArray.getColor(R.styleable.SnIndicatorView_app_normal_color, Color.BLUE);
        selectedColor = typedArray.getColor(R.styleable.SnIndicatorView_app_selected_color, Color.YELLOW);
        normalIconId = typedArray.getResourceId(R.styleable.SnIndicatorView_app_normal_icon, R.mipmap.indicator_unselect_icon);
        selectedIcon = typedArray.getResourceId(R.styleable.SnIndicatorView_app_selected_icon, R.mipmap.indicator_select_icon);
        typedArray.recycle();
        // Decoded for every style; icon-style measuring and drawing dereference them without a
        // null check.
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalIconId);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedIcon);
    }

    public int getCellCount() {
        return cellCount;
    }

    public void setCellCount(int cellCount) {
        this.cellCount = cellCount;
        invalidate();//会重新调用onDraw方法
        requestLayout();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * No range check: an out-of-range position leaves every cell drawn in the normal state.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();//会重新调用onDraw方法
        requestLayout();
    }

    /**
     * 设置ViewPager，会同步滑动
     */
    public void bindWithViewPager(ViewPager newViewPager,int cellCount) {
        // An explicit count lets a pager with more pages than cells wrap by modulo, e.g. current
        // item 10 with 4 cells starts at cell 2. A null pager only updates the count.
        this.cellCount = cellCount;
        if (newViewPager != null) {
            currentPosition = cellCount > 0 ? newViewPager.getCurrentItem() % cellCount : newViewPager.getCurrentItem();//同步滑动
            newViewPager.addOnPageChangeListener(pageChangeListener);
        }
        invalidate();//会重新调用onDraw方法
        requestLayout();//重新调用onMeasure()方法
    }

    /**
     * Needs an attached adapter; the count is the page count now, and the start position is not
     * wrapped.
     */
    public void bindWithViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            cellCount = viewPager.getAdapter().getCount();//最新的页面数量
            currentPosition = viewPager.getCurrentItem();//同步滑动
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        invalidate();//会重新调用onDraw方法
        requestLayout();//重新调用onMeasure()方法
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < cellCount; i++) {
            int left = 0;
            if (indicatorStyle == INDICATOR_STYLE_ICON) {
                //图片指示器

                if (i>currentPosition){
                    // Cells past the current one are shifted by the selected bitmap's width: with
                    // margin 8, normal 16, selected 24 and current 0, cell 1 sits at 8 + 24 + 0 =
                    // 32 and cell 2 at 16 + 24 + 16 = 56.
                    left = i * cellMargin + selectedBitmap.getWidth()+(i-1)*normalBitmap.getWidth();//原点的左边位置
                }else {
                    left = i * cellMargin + (i) * normalBitmap.getWidth();//原点的左边位置
                }
                int left2 = i * cellMargin + (i) * normalBitmap.getWidth();//原点的左边位置

                // The shorter bitmap is moved down by half the height difference, so both are
                // centred on one line.
                int vDistance = Math.abs(selectedBitmap.getHeight()-normalBitmap.getHeight())/2;
                float selectedTop = 0;
                float normalLTop = 0;
                if (selectedBitmap.getHeight()>normalBitmap.getHeight()){
                    normalLTop = vDistance;
                    selectedTop = 0;
                }else if (selectedBitmap.getHeight()<normalBitmap.getHeight()){
                    normalLTop = 0;
                    selectedTop = vDistance;
                }
                if (i == currentPosition) {
                    // Cell 0 is drawn at x 0 in either state. The current cell uses left2, the
                    // spot it would take if every earlier cell were a normal bitmap. Icon layout
                    // ignores padding.
                    if (i==0){
                        canvas.drawBitmap(selectedBitmap,0, selectedTop, paint);
                    }else {
                        canvas.drawBitmap(selectedBitmap,left2, selectedTop, paint);
                    }

                } else {
                    if (i==0){
                        canvas.drawBitmap(normalBitmap,0, normalLTop, paint);
                    }else {
                        canvas.drawBitmap(normalBitmap,left, normalLTop, paint);
                    }
                }
            }
            else {
                //纯色图形指示器
                left = getPaddingLeft() + i * cellRadius * 2 + i * cellMargin;//原点的左边位置
                //判断是否为当前选中的位置
                if (i == currentPosition) {
                    // Circle and square cells start at the left padding plus i times (diameter +
                    // margin).
                    paint.setColor(selectedColor);
                } else {
                    paint.setColor(normalColor);
                }
                if (indicatorStyle == INDICATOR_STYLE_CIRCLE) {
                    //画圆
                    canvas.drawCircle(left + cellRadius, getHeight() / 2, cellRadius, paint);
                } else if (indicatorStyle == INDICATOR_STYLE_RECT) {
                    //画方块
                    Rect rect = new Rect();
                    rect.left = left;//当前矩形离左边的距离
                    rect.right = left + cellRadius * 2;//当前矩形离右边的距离
                    rect.top = getPaddingTop();//当前矩形离上边的距离
                    rect.bottom = rect.top + cellRadius * 2;//当前矩形离下面的距离
                    canvas.drawRect(rect, paint);
                }
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;
        if (indicatorStyle == INDICATOR_STYLE_ICON) {
            // Icon width is one selected bitmap plus (normal width + margin) for each remaining
            // cell, e.g. 24 + (16 + 8) × 2 = 72 px for three cells; height is the taller bitmap,
            // ignoring padding.
            contentWidth = getPaddingLeft() + getPaddingRight() + selectedBitmap.getWidth() + (normalBitmap.getWidth() + cellMargin) * (cellCount - 1);
            if (selectedBitmap.getHeight()>normalBitmap.getHeight()) {
                contentHeight = selectedBitmap.getHeight();
            }else {
                contentHeight = normalBitmap.getHeight();
            }
        } else {
            // With 0 cells the (cellCount - 1) term subtracts a margin, leaving the padding minus
            // one margin.
            contentWidth = getPaddingLeft() + getPaddingRight() + cellRadius * 2 * cellCount + cellMargin * (cellCount - 1);
            contentHeight = getPaddingTop() + getPaddingBottom() + cellRadius * 2;
        }
        int widthSize = contentWidth;
        int heightSize = contentHeight;
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(heightSize, heightMeasureSpec));
    }

    /**
     * After this, icon-style drawing or measuring would use recycled bitmaps, so call it only once
     * the view is finished with them.
     */
    public void clear() {
        if (selectedBitmap!=null){
            selectedBitmap.recycle();
        }
        if (normalBitmap!=null){
            normalBitmap.recycle();
        }
    }
}
