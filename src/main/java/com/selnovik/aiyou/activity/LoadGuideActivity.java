/*
 * Runs a paged intro screen: three banner images in a ViewPager, a row of gray indicator dots, and
 * a red dot that slides along the row as the pages scroll. onCreate builds one image and one dot
 * for each entry of bannerResIds, so the page count and the dot count stay equal. The spacing
 * between dots is measured once after layout and then sets the red dot's left margin in
 * onPageScrolled. The start button appears only on the last page. Tapping it opens Ac_class_main,
 * stores is_first_in as false through SpUtil and finishes.
 */
package com.selnovik.aiyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selnovik.xuetang.util.Util;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;

import java.util.ArrayList;

public class LoadGuideActivity extends Activity {
	private ViewPager viewPager;
	private LinearLayout pointContainer;
	private ImageView redPoint;
	// 两个点间的距离
	private int pointDistance;
	private Button startButton;

	/**
	 * The page count, the dot count and the last-page check all come from this array's length.
	 */
	private int[] bannerResIds = new int[]{R.drawable.one_banner,R.drawable.one_banner,R.drawable.one_banner};
	/**
	 * Built once in onCreate. GuidePagerAdapter hands out these same instances instead of creating
	 * new views.
	 */
	private ArrayList<ImageView> bannerViews = new ArrayList<ImageView>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be called before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);

		viewPager = (ViewPager) findViewById(R.id.vp_pager);
		pointContainer = (LinearLayout) findViewById(R.id.ll_container);
		redPoint = (ImageView) findViewById(R.id.iv_red_point);
		startButton = (Button) findViewById(R.id.btn_start);


		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到主界面
				startActivity(new Intent(getApplicationContext(), Ac_class_main.class));
				// 保存已经不是第一次进入了
				SpUtil.putBoolean(getApplicationContext(), "is_first_in", false);
				// finish takes the guide out of the back stack, so pressing back from the main
				// screen does not return here.
				finish();
			}
		});

		for (int i = 0; i < bannerResIds.length; i++) {
			// 显示图片
			ImageView imageView = new ImageView(getApplicationContext());
			imageView.setBackgroundResource(bannerResIds[i]);
			bannerViews.add(imageView);

			// 指示器小圆点
			ImageView pointImage = new ImageView(this);
			pointImage.setImageResource(R.drawable.shape_point_gray);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			//默认情况下,都一样.需要向后偏移10dp
			if(i > 0){
				// Only the dots after the first get a 10dp left margin, converted to pixels by
				// Util.dip2px.
				layoutParams.leftMargin = Util.dip2px(this, 10);
			}
			pointImage.setLayoutParams(layoutParams);
			pointContainer.addView(pointImage);
		}

		// viewpager绑定
		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int positon) {
				// With three banners only index 2 shows the button, and swiping back hides it
				// again.
				if(positon == bannerResIds.length-1){//最后一个界面,显示一个开始体验的按钮
					startButton.setVisibility(View.VISIBLE);
				}else{
					startButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			/**
			 *
			 * @param position  当前绚烂封面位置的回调
			 * @param positonOffset 当前界面百分比
			 * @param positionOffsetPixels 当前界面位移像素
			 */
			@Override
			public void onPageScrolled(int position, float positonOffset, int positionOffsetPixels) {
				System.out.println("当前位置:" + position + ";页面偏移百分比:" + positonOffset);

				//两个点间滑动的距离 = 当前位置*两个店间的距离 + 页面滑动的百分比*两个店间的距离
				int distance = (int) (pointDistance*positonOffset + pointDistance*position);
				//2. 红点布局参数
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redPoint.getLayoutParams();
				// The cast requires redPoint's parent to be a RelativeLayout. setLayoutParams
				// below applies the new margin.
				layoutParams.leftMargin = distance;

				//3.重新设置布局参数
				redPoint.setLayoutParams(layoutParams);
			}

		});
		/**
		 * 监听控件绘制完成
		 */
		redPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				//layout方法执行完成的回调
				pointDistance = pointContainer.getChildAt(1).getLeft() - pointContainer.getChildAt(0).getLeft();

				System.out.println("mPointDistance:"+pointDistance);
				//移除监听
				redPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bannerResIds.length;
		}

		@Override
		/*
		 * 是否复用缓存对象
		 */
		public boolean isViewFromObject(View view, Object obj) {

			// instantiateItem returns the ImageView itself as the page key, so an identity
			// comparison is enough.
			return view == obj;
		}

		/*
		 * 初始化布局
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = bannerViews.get(position);
			// Because a view can have only one parent, each reused view must be removed in
			// destroyItem before it can be added here again.
			container.addView(imageView);
			return imageView;
		}

		/*
		 * 销毁一个对象
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((View) object);
		}
	}
}
