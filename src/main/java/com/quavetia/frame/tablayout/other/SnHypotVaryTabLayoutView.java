/*
 * Draws a horizontal tab strip on a canvas: a rounded background band that starts at tabHeight, a
 * highlighted shape under the selected tab whose sides curve outward across the gaps, and one
 * title per tab. onLayout derives the geometry from the view size and tabCount. onDraw and
 * onTouchEvent both read that geometry, so taps and drawing agree on where each tab lies. The
 * selection can change through a tap, through setSelectTab, or through a bound ViewPager's
 * page-selected callback. Each of these stores selectedIndex, redraws, and reports the index to
 * the single listener. Titles come from the constructor defaults, from setTabTextList, or from the
 * pager adapter's page titles.
 */
package com.quavetia.frame.tablayout.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavetia.frame.R;
import com.quavetia.frame.utils.UnitsUtils;

import java.util.ArrayList;
import java.util.List;

public class SnHypotVaryTabLayoutView extends View {
    private Context mContext;

    private PagerAdapter adapter;
    private ViewPager mViewPager;

    /**
     * 总数量
     */
    private int tabCount;
    /**
     * Width of one tab in pixels, set in onLayout. Both onTouchEvent and onDraw place tab i at
     * i*(tabWidth+tabSpacing).
     */
    private float tabWidth;

    /**
     * 默认高度
     */
    private int defaultHeight = 100;
    /**
     * 选中的下标
     */
    private int selectedIndex = 0;

    /**
     * tabTop的　高度
     */
    private float tabHeight = 0;

    /**
     * width
     */
    private int viewWidth;
    /**
     * Height from the last layout pass. The selected shape spans 0 to this value, while the
     * background band starts at tabHeight.
     */
    private int viewHeight;

    /**
     * Radius in pixels for the background corners and for the outer corners of the first-tab and
     * last-tab selected shapes. It is 5dp unless an attribute sets it.
     */
    private float cornerRadius;

    /**
     * 最外层的颜色
     */
    private int tabViewBgColor;

    /**
     * 选择块的颜色
     */
    private int selectTabColor;

    //控制点的X轴距离
    private int arcControlX = 30;
    //控制点的Y轴距离
    private int arcOffsetY = 3;
    //拐点的X轴距离
    private int tabSpacing = 50;
    /**
     * 文本画笔
     */
    private Paint textPaint;
    /**
     * 画笔
     */
    private Paint paint;

    /**
     * tab文本颜色
     */
    private int tabTextColor;

    /**
     * 选中颜色
     */
    private int tabSelectTextColor;

    /**
     * 文本大小
     */
    private float tabTextSize;

    /**
     * 字体样式
     */
    private int textStyle;

    /**
     * 文本list
     */
    private List<String> tabTitles;

    //区域
    RectF fullRect;
    /**
     * Background band from tabHeight down to the bottom, rebuilt on each layout.
     */
    RectF bgRect;
    RectF arcRect;
    private int centerX;

    public SnHypotVaryTabLayoutView(Context context) {
        this(context,null);
    }

    public SnHypotVaryTabLayoutView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Defaults are set first so that initAttributes overrides only the values the XML supplies.
     * The three placeholder titles make the view drawable before any pager or list is attached.
     */
    public SnHypotVaryTabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        this.mContext = context;
        cornerRadius = UnitsUtils.dp2px(mContext,5);

        tabViewBgColor = ContextCompat.getColor(mContext, R.color.tab_select_color);
        selectTabColor = ContextCompat.getColor(mContext,R.color.tab_normal_color);

        tabTextColor = ContextCompat.getColor(mContext, R.color.tab_text_color);
        tabSelectTextColor =  ContextCompat.getColor(mContext, R.color.tab_text_color);
        tabTextSize = UnitsUtils.sp2px(mContext, 14);

        textStyle = Typeface.NORMAL;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);


        textPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, textStyle));

        tabTitles = new ArrayList<>();
        tabTitles.add("tab1");
        tabTitles.add("tab2");
        tabTitles.add("tab3");
        // tabCount has to follow tabTitles, because layout and touch loop over tabCount while the
        // text loop in onDraw runs over the list.
        tabCount = tabTitles.size();
        initAttributes(attrs,defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // Passing defStyleAttr lets a theme style supply values. getIndexCount then walks only the
        // attributes that were resolved, so unset ones keep the defaults above.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SnHypotVaryTabLayoutView,defStyleAttr,0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0;i < indexCount;i++){
            int attrsIndex = typedArray.getIndex(i);
            if(attrsIndex == R.styleable.SnHypotVaryTabLayoutView_arcControlXx){
                // Read as a plain integer rather than a dimension, so the value is in pixels with
                // no density scaling.
                arcControlX = typedArray.getInt(attrsIndex,arcControlX);
            }else if(attrsIndex == R.styleable.SnHypotVaryTabLayoutView_select_tab_colorx){
                selectTabColor = typedArray.getColor(attrsIndex,selectTabColor);
            }else if(attrsIndex == R.styleable.SnHypotVaryTabLayoutView_tab_view_bgx){
                tabViewBgColor = typedArray.getColor(attrsIndex,tabViewBgColor);
            }else if(attrsIndex == R.styleable.SnHypotVaryTabLayoutView_tabTextColorx){
                tabTextColor = typedArray.getColor(attrsIndex,tabTextColor);
            } else if(attrsIndex == R.styleable.SnHypotVaryTabLayoutView_tabSelectTextColorx){
                tabSelectTextColor = typedArray.getColor(attrsIndex,tabSelectTextColor);
            }else if(attrsIndex == R.styleable.SnHypotVaryTabLayoutView_tabTextSizex){
                tabTextSize = typedArray.getDimension(attrsIndex,tabTextSize);
            } else if(attrsIndex == R.styleable.SnHypotVaryTabLayoutView_view_bg_cornersx){
                cornerRadius = typedArray.getDimension(attrsIndex,cornerRadius);
            } else if(attrsIndex == R.styleable.SnHypotVaryTabLayoutView_tabHeightXx){
                // tabHeight defaults to 0, in which case the background band covers the full
                // height.
                tabHeight = typedArray.getDimension(attrsIndex,tabHeight);
            }
        }
        // The TypedArray has to be recycled once read, and it is not touched after this.
        typedArray.recycle();
    }

    /**
     * Indexes at or beyond tabCount are ignored. The listener fires even when num equals the
     * current selection, so selecting the same tab twice reports it twice.
     */
    public void setSelectTab(int num){
        if(num < tabCount){
            this.selectedIndex = num;
            invalidate();
            if(onTabClickListener != null){
                onTabClickListener.tabSelected(selectedIndex);
            }
        }
    }

    /**
     * Only onPageSelected is acted on and scroll offsets are ignored, so the highlight jumps to
     * the new tab instead of following the swipe.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setSelectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The listener is first detached from any previously bound pager, so that pager can no longer
     * change the selection. It is then attached to the new pager before that adapter's titles are
     * read. Passing null unbinds the pager and empties the strip.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        if (mViewPager != null) {
            if (pageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(pageChangeListener);
            }
        }

        if (viewPager != null) {
            final PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                // A pager without an adapter has no titles to show, so binding fails here before
                // any state changes.
                throw new IllegalArgumentException(
                        "ViewPager does not have a PagerAdapter set");
            }
            mViewPager = viewPager;

            //对这个viewpager进行监听
            viewPager.addOnPageChangeListener(pageChangeListener);

            setPagerAdapter(adapter);
        } else {
            mViewPager = null;
            setPagerAdapter(null);
        }
    }

    /**
     * Replaces tabTitles with a fresh list of page titles and aligns selectedIndex with the
     * pager's current item. tabWidth is recomputed only in onLayout, so a new count reaches the
     * geometry at the next layout.
     */
    private void setPagerAdapter(PagerAdapter adapter) {

        this.adapter = adapter;
        if(adapter != null){
            tabCount = adapter.getCount();
            tabTitles = new ArrayList<>();
            for(int i = 0;i < tabCount;i++){
                // A page without a title gets an empty string.
                CharSequence pageTitle = this.adapter.getPageTitle(i);
                tabTitles.add(pageTitle != null ? pageTitle.toString() : "");
            }
            if (mViewPager != null && tabCount > 0) {
                final int curItem = mViewPager.getCurrentItem();
                // If the pager is on item 2 while selectedIndex is 0, setSelectTab(2) runs and the
                // listener fires. If the pager is already on selectedIndex, no listener call is
                // made.
                if (curItem != this.selectedIndex && curItem < tabCount) {
                    setSelectTab(curItem);
                }
            }
        }else{
            // clear() empties the current list in place. If that list came from setTabTextList,
            // the caller's list is emptied too.
            tabTitles.clear();
            tabCount = 0;
        }

    }

    /**
     * style is a Typeface style constant such as Typeface.BOLD, and the family stays sans serif.
     */
    public void setTabTextStyle(int style){
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, style);
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it change the drawn
     * titles. No redraw or relayout is requested here.
     */
    public void setTabTextList(List<String> tabTextList){
        this.tabTitles = tabTextList;
        tabCount = tabTitles.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //取出测量的规格
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //取出测量的尺寸
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        //给予一个默认的高度
        int mHeight = 0;
        // Only the height is computed here. A wrap_content height (AT_MOST) becomes defaultHeight,
        // 100 pixels, capped by the parent's limit; for example, a limit of 80 gives 80.
        switch (modeHeight) {
            case MeasureSpec.EXACTLY: {
                //固定的尺寸
                mHeight = sizeHeight;
                break;
            }
            case MeasureSpec.AT_MOST: {
                mHeight = Math.min(defaultHeight, sizeHeight);
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                mHeight = defaultHeight;
                break;
            }
        }
        setMeasuredDimension(widthMeasureSpec, mHeight);
    }

    /**
     * 当View的大小发生变化时，会回调这个方法，分别是新宽高，和老的宽高
     *
     * @param w    新的宽度
     * @param h    新的高度
     * @param oldw 老的宽度
     * @param oldh 老的高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // All drawing and hit-testing geometry is derived here, so it reflects the tab count at
        // the time of the last layout.
        viewWidth = right-left;
        viewHeight = bottom - top;

        centerX = viewWidth/2;

        // Integer division: tabSpacing*(tabCount-1) is int and the whole numerator is int, so the
        // result is truncated before being stored as float. Tabs plus gaps fill the width, e.g.
        // width 1000, 3 tabs, spacing 50 gives (1000-100)/3 = 300 per tab. A tabCount of 0 gives a
        // tabWidth of 0.
        tabWidth = tabCount > 0 ? (viewWidth - tabSpacing*(tabCount-1)) / tabCount : 0;
        fullRect = new RectF(0, 0, viewWidth,viewHeight);
        // Because the band starts at tabHeight, the strip above it stays uncovered except where
        // the selected shape is drawn.
        bgRect = new RectF(0,tabHeight, viewWidth,viewHeight);
        arcRect = new RectF(50,50, viewWidth,viewHeight);

        // Text size and the default color are applied at each layout, and onDraw switches the
        // color per title.
        textPaint.setTextSize(tabTextSize);
        textPaint.setColor(tabTextColor);
    }

    public OnTabClickListener onTabClickListener;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN selects a tab. Later events of the gesture fall through to the default
        // View handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                System.out.println("SnHypotVaryTabLayoutView.onTouchEvent x="+x+" y="+y);
                boolean find = false;
                // Each tab's hit area ends halfway into the gap after it. With width 1000, 3 tabs,
                // tabWidth 300 and spacing 50, the bounds are 325, 675 and 1025, so x=500 selects
                // tab 1. The first tab whose bound is at or past x wins.
                for(int i = 0;i< tabCount;i++){
                    float endX = (i+1)*tabWidth + i*tabSpacing + tabSpacing/2;
                    if(x <= endX){
                        this.selectedIndex = i;
                        find = true;

                        if(onTabClickListener!=null){
                            onTabClickListener.tabSelected(i);
                        }
                        invalidate();
                        break;
                    }
                }
                // Returning true only on a hit claims the gesture. A touch past the last bound
                // returns false and is not consumed.
                return find;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and null turns callbacks off.
     */
    public void addTabSelectedListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(tabViewBgColor);
        /**
         * 外面背景
         */
        Path bgPath = new Path();
        // The background is drawn first so the selected shape and the text paint over it.
        bgPath.addRoundRect(bgRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(bgPath, paint);

        // The selected shape has three forms. The first and last tabs get rounded outer corners
        // and one curved side, and middle tabs get two curved sides. With tabCount 1, the first
        // form applies.
        if(selectedIndex == 0){
            Path path1 = new Path();
            // A new Path starts at (0,0), so this line is the top edge of the first tab.
            path1.lineTo(tabWidth,0);
            //画过渡曲线
            path1.cubicTo(tabWidth+arcControlX,arcOffsetY,tabWidth+tabSpacing-arcControlX,viewHeight-arcOffsetY,tabWidth+tabSpacing,viewHeight);
            path1.lineTo(cornerRadius,viewHeight);

            // The corners are approximated with quadratic curves whose control point is the
            // rectangle corner itself.
            path1.quadTo(0,viewHeight,0,viewHeight-cornerRadius);
            path1.lineTo(0,cornerRadius);
            path1.quadTo(0,0,cornerRadius,0);

            paint.setColor(selectTabColor);
            canvas.drawPath(path1, paint);

        }else if(selectedIndex == tabCount-1){

            Path path1 = new Path();
            // Mirror of the first-tab shape, traced leftward from the right edge.
            path1.moveTo(viewWidth,0);
            path1.lineTo(viewWidth-tabWidth,0);

            //画过渡曲线
            path1.cubicTo(viewWidth-tabWidth-arcControlX,arcOffsetY,viewWidth-tabWidth-tabSpacing+arcControlX,viewHeight-arcOffsetY, viewWidth-tabWidth-tabSpacing,viewHeight);
            path1.lineTo(viewWidth-cornerRadius,viewHeight);

            path1.quadTo(viewWidth,viewHeight,viewWidth,viewHeight-cornerRadius);
            path1.lineTo(viewWidth,cornerRadius);
            path1.quadTo(viewWidth,0,viewWidth-cornerRadius,0);


            paint.setColor(selectTabColor);
            canvas.drawPath(path1, paint);
        }else {

            Path path1 = new Path();
            // The shape starts at the tab's top-left L = i*(tabWidth+tabSpacing) and flares out to
            // L-tabSpacing at the bottom. It runs along the bottom to L+tabWidth+tabSpacing, then
            // curves back up to L+tabWidth. For i=1, tabWidth 300 and spacing 50, the top spans
            // 350 to 650 and the bottom spans 300 to 700.
            path1.moveTo(selectedIndex*tabWidth + selectedIndex*tabSpacing,0);
            //画过渡曲线
            path1.cubicTo(selectedIndex*tabWidth + selectedIndex*tabSpacing - arcControlX,arcOffsetY,selectedIndex*tabWidth + selectedIndex*tabSpacing+arcControlX-tabSpacing,viewHeight-arcOffsetY, selectedIndex*tabWidth + selectedIndex*tabSpacing - tabSpacing,viewHeight);
            path1.lineTo(selectedIndex*tabWidth + selectedIndex*tabSpacing+tabWidth + tabSpacing,viewHeight);
            path1.cubicTo(selectedIndex*tabWidth + selectedIndex*tabSpacing+tabWidth + tabSpacing - arcControlX,viewHeight-arcOffsetY,selectedIndex*tabWidth + selectedIndex*tabSpacing+tabWidth + arcControlX,arcOffsetY, selectedIndex*tabWidth + selectedIndex*tabSpacing+tabWidth,0);
            path1.lineTo(selectedIndex*tabWidth + selectedIndex*tabSpacing,0);

            paint.setColor(selectTabColor);
            canvas.drawPath(path1, paint);
        }

        // Titles are drawn last so they sit above both shapes.
        for (int i = 0; i < tabTitles.size(); i++) {
            String text = tabTitles.get(i);
            Rect rect = new Rect();
            // The bounds measure the glyphs themselves, so adding half their height to the center
            // line roughly centers the text vertically on its baseline.
            textPaint.getTextBounds(text, 0, text.length(), rect);
            int textWidth = rect.width();
            int textHeight = rect.height();

            // A selected title is centered on the full height because its shape reaches the top. A
            // middle title centers on the span starting at i*tabWidth+(i-1)*tabSpacing with width
            // tabWidth+2*tabSpacing; for i=1, 300 and 50, that center is 500.
            if(i == selectedIndex){
                textPaint.setColor(tabSelectTextColor);
                if(i == 0){//首个

                    // The first title centers on 0 to tabWidth+tabSpacing/2. With 300 and 50 the
                    // center is 162.5, from which half the text width is subtracted.
                    canvas.drawText(text, (tabWidth+tabSpacing/2)/2 - (textWidth/2), viewHeight/2 + textHeight / 2, textPaint);
                }else if(i == tabTitles.size()-1){//尾部
                    /**
                     * 总宽度 减去 首个居中的偏移 再减去 一半文字
                     */
                    canvas.drawText(text, viewWidth - (tabWidth+tabSpacing/2)/2 - (textWidth/2), viewHeight/2 + textHeight / 2, textPaint);
                }else{
                    //居中
                    canvas.drawText(text, (i*tabWidth+(i-1)*tabSpacing+(tabWidth+2*tabSpacing)/2 - textWidth / 2), viewHeight/2 + textHeight / 2, textPaint);
                }
            }else{
                textPaint.setColor(tabTextColor);
                if(i == 0){//首个
                    // An unselected title centers on the background band: (viewHeight+tabHeight)/2
                    // is 70 for a height of 100 and a tabHeight of 40.
                    canvas.drawText(text, (tabWidth+tabSpacing/2)/2 - (textWidth/2), (viewHeight+tabHeight)/2 + textHeight / 2, textPaint);
                }else if(i == tabTitles.size()-1){//尾部
                    /**
                     * 总宽度 减去 首个居中的偏移 再减去 一半文字
                     */
                    canvas.drawText(text, viewWidth - (tabWidth+tabSpacing/2)/2 - (textWidth/2), (viewHeight+tabHeight)/2 + textHeight / 2, textPaint);
                }else{
                    //居中
                    canvas.drawText(text, (i*tabWidth+(i-1)*tabSpacing+(tabWidth+2*tabSpacing)/2 - textWidth / 2), (viewHeight+tabHeight)/2 + textHeight / 2, textPaint);
                }
            }
        }
    }
}
