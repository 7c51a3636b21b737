/*
 * Shows a swipeable sequence of drawable images in a ViewPager, with a row of dot indicators and a
 * skip text. Callers set the options and pass resource ids to loadData, then call display, which
 * builds one ImageView per id, attaches the adapter and creates the dots; the options must be set
 * before display, since initDots and the page callbacks read them. The view listens to its own
 * pager: selecting a page moves the selected dot and shows the skip text only on the last page.
 * Tapping that text, or dragging past the last page with pageClose on, calls onSkip, which
 * notifies the registered listener once.
 */
package com.quavetia.frame.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavetia.frame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页显示
 */
public class GuideView extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Kept so display and initDots can create image and dot views after construction.
	 */
	private Context context;

	private ViewPager viewPager;
	private LinearLayout dotLayout;// 显示点的容器
	private TextView skipText;
	private ImagePagerAdapter adapter;

	private List<Integer> imageResIds;
	private List<ImageView> imageViews;
	private List<ImageView> dotViews;// 点视图的集合
	/**
	 * Set by loadData; display, initDots and onPageSelected loop up to it, so before loadData it
	 * is 0 and display builds nothing.
	 */
	private int count;
	/**
	 * Passed straight to LayoutParams, so the unit is pixels.
	 */
	private int size = 16;// 点的大小
	private int dotMargin = 16;// 点的左外边距和右外边距
	private boolean pageClose;//页面停留完自动关闭
	private boolean showIndicator=true;//是否显示指示器
	private boolean showTextSkip=true;//是否显示跳过

	private SkipClicklistener skipListener;
	private Handler handler=new Handler();

	/**
	 * Latches after the first onSkip and is never cleared, so the listener fires at most once per
	 * view.
	 */
	private boolean skipped=false;
	/**
	 * True only while the pager reports scroll state 1 (dragging); onPageScrolled needs it to tell
	 * a user pull from a settle.
	 */
	private boolean dragging;

	public GuideView(Context context) {
		super(context);
		initView(context);
	}

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		this.context=context;
		imageResIds = new ArrayList<>();
		imageViews = new ArrayList<>();
		dotViews= new ArrayList();

		// Inflated with attachToRoot true, so the returned view is this FrameLayout and the
		// lookups below search the inflated children.
		View view = LayoutInflater.from(context).inflate(R.layout.widget_guide_view_layout, this, true);
		viewPager = view.findViewById(R.id.guide_ViewPager);
		dotLayout = (LinearLayout)view.findViewById(R.id.dot_Layout);
		skipText=view.findViewById(R.id.guide_text_skip);

		viewPager.addOnPageChangeListener(this);
		skipText.setOnClickListener(this);

	}
	
	public void display() {//初始化数据
		ImageView imageView;
		for (int i = 0; i < count; i++) {
			imageView = new ImageView(context);
			// instantiateItem later switches these views to FIT_CENTER when their page is created.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}
		if (imageViews != null) {
			adapter = new ImagePagerAdapter();
			viewPager.setAdapter(adapter);
		}
		initDots();
	}

	/**是否显示指示器*/
	public void isShowIndicator(boolean showIndicator){
		this.showIndicator=showIndicator;
	}
	/**是否显示文本跳过*/
	public void isShowTextSkip(boolean showTextSkip){
		this.showTextSkip=showTextSkip;
	}
	/**加载数据*/
	public GuideView loadData(List<Integer> urls) {
		// Stores the caller's list as given; count is fixed now and is not updated if the list
		// changes later.
		this.imageResIds = urls;
		this.count = imageResIds.size();
		return this;
	}

	/** 初始化圆点 **/
	private void initDots() {
		ImageView view;
		for (int j = 0; j < count; j++) {
			view = new ImageView(context);

			// With size 16 and dotMargin 16, each dot takes 16 px plus 16 px on both sides, so 48
			// px of the row.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// 设置每个小圆点距离左边的间距
			params.leftMargin = dotMargin;
			// 设置每个小圆点距离右边的间距
			params.rightMargin = dotMargin;
			//设置每个小圆点的大小
			view.setLayoutParams(params);

			dotViews.add(view);
			// With the indicator off the dots are still added with their size and margins, but
			// carry no image, so the row stays blank.
			if(showIndicator) {
				if (j == 0) {
					//设置第一个小圆点为默认选中
					view.setImageResource(R.drawable.dot_selected);
				} else {
					view.setImageResource(R.drawable.dot_normal);
				}
			}
			// 添加到父类中
			dotLayout.addView(view);
		}
	}

	/**是否页面结束时关闭*/
	public void isPageClose(boolean pageClose){
		this.pageClose=pageClose;
	}


	final class ImagePagerAdapter extends PagerAdapter {

		@Override
		public final int getCount() {
			// Equals count after display, since display adds one view per resource id.
			return imageViews.size();
		}

		@Override
		public final boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = imageViews.get(position);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setAdjustViewBounds(true);
			// Views are reused from imageViews; destroyItem removes them so the same view can be
			// added again later.
			container.addView(imageView);
			System.out.println("urls:"+imageResIds.get(position));
			imageView.setTag(imageResIds.get(position));
			if(imageResIds.get(position) != null){
				imageView.setImageResource(imageResIds.get(position));
			}
			return imageView;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**滑动监听*/
	@Override
	public void onPageScrolled(int position, float v, int i1) {
		// On the last page an offset of 0 and 0 px while still dragging means the user is pulling
		// past the end; e.g. with 3 images this is position 2.
		if(position== imageResIds.size()-1
				&&v==0&&i1==0&& dragging &&pageClose ){
			onSkip();
		}
	}

	@Override
	public void onPageSelected(int position) {
		//只是更新下圆点就ok
		for (int j = 0; j < count; j++) {
			if(showIndicator) {
				if (j == position) {
					dotViews.get(j).setImageResource(R.drawable.dot_selected);
				} else {
					dotViews.get(j).setImageResource(R.drawable.dot_normal);
				}
			}
		}
		// The skip text is shown only on the last page and only when showTextSkip is on; every
		// other page hides it.
		if(position==count-1){
			if(showTextSkip) skipText.setVisibility(View.VISIBLE);
		}else{
			skipText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if(state==1){
			dragging=true;
		}else{
			dragging=false;
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.guide_text_skip) {
			onSkip();
		}
	}

	public void onSkip(){
		// The one-shot guard also covers a tap on the skip text after an automatic close.
		if(!skipped) {
			skipped=true;
			skipListener.onSkip();
		}
	}

	public void setSkipClicklistener(SkipClicklistener listener){
		skipListener=listener;
	}

	public interface SkipClicklistener{
		void onSkip();
	}
}
