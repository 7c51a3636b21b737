/*
 * Draws a row of indicator cells (circles, squares or bitmaps) with one cell highlighted as the
 * current position. The position follows either a ViewPager, through the shared page listener, or
 * an SnTabLayout, whose tab strip supplies the cell count, the horizontal scroll and each cell's
 * width. Once a tab strip is bound, onDraw and onMeasure switch to a tab-aligned mode in which
 * only the icon style draws anything and the width matches the strip. Every setter and binder
 * calls invalidate and requestLayout, since the count drives the measured size.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quavetia.frame.R;
import com.quavetia.frame.tablayout.SnTabLayout;
import com.quavetia.frame.tablayout.util.ScrollViewListener;

/**
 * 进度指示器
 */
public class SnIndicatorTabView extends View {

    private int cellCount = 0;//原点数量，会等于ViewPager的页面数量
    private int cellMargin = 10;//原点间距
    private int cellRadius = 10;//原点半径
    private int indicatorStyle = 0;//指示器类型
    public static final int INDICATOR_STYLE_CIRCLE = 0;//圆形
    public static final int INDICATOR_STYLE_RECT = 1;//方形
    /**
     * Icon style draws normalBitmap for each cell and selectedBitmap for the current one; the
     * other two styles use normalColor and selectedColor.
     */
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
            // Maps the page index onto the cell range, so page 7 with 5 cells selects cell 2; the
            // guard avoids a modulo by zero when no count is known.
            if (cellCount > 0) {
                setCurrentPosition(position % cellCount);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Running x offset in tab mode: the summed widths of the tabs already drawn, reset at the
     * start of each tab-mode draw.
     */
    private int drawOffset = 0;
    private Paint paint = new Paint();
    /**
     * First child of the bound tab layout; when non-null it switches onDraw and onMeasure into
     * tab-aligned mode.
     */
    private ViewGroup tabContainer;


    public SnIndicatorTabView(Context context) {
        this(context, null);
    }

    public SnIndicatorTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnIndicatorTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        // Reads the same styleable set as SnIndicatorView, so both views accept the same
        // attributes; radius and margin default to 10 px.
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
        // Both bitmaps are decoded whatever the style, and icon-style measuring and drawing use
        // them without a null check.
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
     * No range check: a position outside 0..cellCount-1 leaves every cell drawn in the normal
     * state.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();//会重新调用onDraw方法
        requestLayout();
    }

    /**
     * Requires the tab layout's first child to be a LinearLayout holding one view per tab. The
     * count is taken once here, so tabs added later are not counted until a binder runs again.
     */
    public void bindWithTabAndPagerlayout(SnTabLayout tabLayout, final ViewPager viewPager) {
        if (tabLayout != null) {
            cellCount = ((LinearLayout) tabLayout.getChildAt(0)).getChildCount();
            tabContainer = (ViewGroup) tabLayout.getChildAt(0);
            tabLayout.setOnScrollViewListener(new ScrollViewListener() {
                @Override
                public void onScrollChanged(ViewGroup scrollView, int x, int y, int oldx, int oldy) {
                    // Scrolls this view's content by the strip's horizontal scroll, so each icon
                    // keeps its place under its tab.
                    scrollTo(x, 0);//同步滚动
                }
            });
            // The overriding onTabSelected highlights the tab's cell and moves the pager to the
            // same index.
            tabLayout.setOnTabSelectedListener(new SnTabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                @Override
                public void onTabSelected(SnTabLayout.Tab tab) {
                    if (cellCount > 0) {
                        setCurrentPosition(tab.getPosition());
                        viewPager.setCurrentItem(tab.getPosition());//viewpager联动
                    }
                }

                @Override
                public void onTabUnselected(SnTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(SnTabLayout.Tab tab) {

                }
            });
        }
        invalidate();//会重新调用onDraw方法
        requestLayout();
    }

    /**
     * Same binding as bindWithTabAndPagerlayout but without a pager, so tab selection only moves
     * the highlight.
     */
    public void bindWithTablayout(SnTabLayout tabLayout) {
        if (tabLayout != null) {
            cellCount = ((LinearLayout) tabLayout.getChildAt(0)).getChildCount();
            tabContainer = (ViewGroup) tabLayout.getChildAt(0);
            tabLayout.setOnScrollViewListener(new ScrollViewListener() {
                @Override
                public void onScrollChanged(ViewGroup scrollView, int x, int y, int oldx, int oldy) {
                    scrollTo(x, 0);//同步滚动
                }
            });
            tabLayout.setOnTabSelectedListener(new SnTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(SnTabLayout.Tab tab) {
                    if (cellCount > 0) {
                        setCurrentPosition(tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(SnTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(SnTabLayout.Tab tab) {

                }
            });
        }
        invalidate();//会重新调用onDraw方法
        requestLayout();
    }

    /**
     * 设置ViewPager，会同步滑动
     */
    public void bindWithViewPager(ViewPager newViewPager, int cellCount) {
        // With an explicit count, a pager with more pages than cells wraps by modulo, e.g. item 12
        // with 5 cells starts at cell 2. A count of 0 keeps the raw item index, and a null pager
        // still updates the count.
        this.cellCount = cellCount;
        if (newViewPager != null) {
            currentPosition = cellCount > 0 ? newViewPager.getCurrentItem() % cellCount : newViewPager.getCurrentItem();//同步滑动
            newViewPager.addOnPageChangeListener(pageChangeListener);
        }
        invalidate();//会重新调用onDraw方法
        requestLayout();//重新调用onMeasure()方法
    }

    /**
     * Requires the pager to have an adapter; the count is its page count at this moment, and the
     * start position is the raw current item without wrapping.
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
        int left = 0;
        if (tabContainer != null) {
            drawOffset = 0;
            if (tabContainer != null) {
                // While a tab container is bound, each draw requests another draw and layout, so
                // the tab widths below are read again on the next frame.
                invalidate();//会重新调用onDraw方法
                requestLayout();//重新调用onMeasure()方法
            }
            // Needs the container to hold at least cellCount children, since getChildAt(i) is
            // dereferenced directly; circle and square styles draw nothing in this branch.
            for (int i = 0; i < cellCount; i++) {
                int w = tabContainer.getChildAt(i).getWidth();
                if (indicatorStyle == INDICATOR_STYLE_ICON) {
                    // Traced for a 200 px tab, 40 px bitmaps, no padding and drawOffset 200: (200
                    // - 40) / 2 = 80, plus half the normal width (20) and the offset, gives x =
                    // 300.
                    float selectedLeft = getPaddingLeft() + (w - selectedBitmap.getWidth()) / 2;
                    float normalLeft = getPaddingLeft() + (w - normalBitmap.getWidth()) / 2;
                    // The shorter bitmap is pushed down by half the height difference so both
                    // share a centre line: a 30 px selected and 20 px normal bitmap give the
                    // normal one a top of 5.
                    int vDistance = Math.abs(selectedBitmap.getHeight() - normalBitmap.getHeight()) / 2;
                    float selectedTop = 0;
                    float normalLTop = 0;
                    if (selectedBitmap.getHeight() > normalBitmap.getHeight()) {
                        normalLTop = vDistance;
                        selectedTop = 0;
                    } else if (selectedBitmap.getHeight() < normalBitmap.getHeight()) {
                        normalLTop = 0;
                        selectedTop = vDistance;
                    }
                    if (i == currentPosition) {
                        canvas.drawBitmap(selectedBitmap, (normalBitmap.getWidth() / 2) + drawOffset + selectedLeft, selectedTop, paint);
                    } else {
                        canvas.drawBitmap(normalBitmap, (normalBitmap.getWidth() / 2) + drawOffset + normalLeft, normalLTop, paint);
                    }
                }
                drawOffset += w;
            }
            // Tab mode ends here and skips the stand-alone layout below.
            return;
        }
        for (int i = 0; i < cellCount; i++) {
            if (indicatorStyle == INDICATOR_STYLE_ICON) {
                //图片指示器
                if (i > currentPosition) {
                    // Icon style ignores horizontal padding. A cell after the current one is
                    // shifted by the selected width instead of a normal one: margin 10, normal 20,
                    // selected 30 and current 1 put cell 2 at 2*10 + 30 + 1*20 = 70.
                    left = i * cellMargin + selectedBitmap.getWidth() + (i - 1) * normalBitmap.getWidth();//原点的左边位置
                } else {
                    left = i * cellMargin + (i) * normalBitmap.getWidth();//原点的左边位置
                }
                int left2 = i * cellMargin + (i) * normalBitmap.getWidth();//原点的左边位置
                int vDistance = Math.abs(selectedBitmap.getHeight() - normalBitmap.getHeight()) / 2;
                float selectedTop = 0;
                float normalLTop = 0;
                if (selectedBitmap.getHeight() > normalBitmap.getHeight()) {
                    normalLTop = vDistance;
                    selectedTop = 0;
                } else if (selectedBitmap.getHeight() < normalBitmap.getHeight()) {
                    normalLTop = 0;
                    selectedTop = vDistance;
                }
                // The current cell sits at i margins plus i normal widths (30 px in that example),
                // so it spans 30 to 60 with a 10 px gap before cell 2; cell 0 is drawn at x 0 in
                // either state.
                if (i == currentPosition) {
                    if (i == 0) {
                        canvas.drawBitmap(selectedBitmap, 0, selectedTop, paint);
                    } else {
                        canvas.drawBitmap(selectedBitmap, left2, selectedTop, paint);
                    }

                } else {
                    if (i == 0) {
                        canvas.drawBitmap(normalBitmap, 0, normalLTop, paint);
                    } else {
                        canvas.drawBitmap(normalBitmap, left, normalLTop, paint);
                    }
                }
            } else {
                //纯色图形指示器
                left = getPaddingLeft() + i * cellRadius * 2 + i * cellMargin;//原点的左边位置
                //判断是否为当前选中的位置
                if (i == currentPosition) {
                    // Cells start at the left padding plus i diameters plus i margins, e.g. radius
                    // 10 and margin 10 put cell 2 at 60 px past the padding.
                    paint.setColor(selectedColor);
                } else {
                    paint.setColor(normalColor);
                }
                // Circles are centred on half the view height, while squares below hang from the
                // top padding.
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
            // Icon width is one selected bitmap plus a normal bitmap and a margin for each other
            // cell; height is the taller bitmap, without padding.
            contentWidth = getPaddingLeft() + getPaddingRight() + selectedBitmap.getWidth() + (normalBitmap.getWidth() + cellMargin) * (cellCount - 1);
            if (selectedBitmap.getHeight() > normalBitmap.getHeight()) {
                contentHeight = selectedBitmap.getHeight();
            } else {
                contentHeight = normalBitmap.getHeight();
            }
        } else {
            // For example, 3 cells of radius 10 with margin 10 measure 60 + 20 = 80 px plus
            // padding; with 0 cells the (cellCount - 1) term subtracts one margin.
            contentWidth = getPaddingLeft() + getPaddingRight() + cellRadius * 2 * cellCount + cellMargin * (cellCount - 1);
            contentHeight = getPaddingTop() + getPaddingBottom() + cellRadius * 2;
        }
        int widthSize = 0;
        int heightSize = 0;
        // In tab mode the width follows the tab container's current width rather than the content.
        if (tabContainer != null) {
            widthSize = tabContainer.getWidth();
        } else {
            widthSize = contentWidth;
        }
        heightSize = contentHeight;
        // resolveSize keeps the content size unless the parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(heightSize, heightMeasureSpec));
    }

    /**
     * After recycling, icon-style measuring and drawing would touch recycled bitmaps, so call this
     * only once the view is done with them.
     */
    public void clear() {
        if (selectedBitmap != null) {
            selectedBitmap.recycle();
        }
        if (normalBitmap != null) {
            normalBitmap.recycle();
        }
    }
}
