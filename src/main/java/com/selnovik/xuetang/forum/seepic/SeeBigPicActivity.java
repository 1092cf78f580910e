/*
 * Shows a swipeable full-screen gallery of the pictures handed over in the launching intent,
 * opened at the picture whose id matches the EXTRA_IMAGE_INDEX extra. onCreate reads the intent
 * before building views, because initView needs both list and pagerPosition. The nested adapter
 * turns each list entry's URL into an ImageDetailFragment, and a page listener keeps the
 * "current/total" counter in step with the pager.
 */
package com.selnovik.xuetang.forum.seepic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.fragment.ImageDetailFragment;
import com.selnovik.xuetang.util.HackyViewPager;
import com.selnovik.xuetang.util.RechargeScript;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class SeeBigPicActivity extends FragmentActivity {

	/**
	 * Bundle key under which onSaveInstanceState stores the current page index.
	 */
	private final static String STATE_POSITION = "STATE_POSITION";
	/**
	 * Intent extra holding the id of the picture to open first; it is compared with PicOfNine ids,
	 * not used as a list index.
	 */
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	private HackyViewPager vp_img_big;
	private TextView tv_count_of_viewpager;
	private Context context;
	/**
	 * Index into list of the picture to show first; it stays 0 when no id matches.
	 */
	private int pagerPosition;
	private List<PhotoView> list_imgview = new ArrayList<PhotoView>();


	private ArrayList<RechargeScript.PicOfNine> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		getintentData();
		setContentView(R.layout.activity_see_big_pic);
		initView();
	}

	private void getintentData() {
		Intent intent = getIntent();
		// The "pic_list" extra is a parcelable list whose first element is itself the picture
		// list, so element 0 is unwrapped and cast.
		list =  (ArrayList<RechargeScript.PicOfNine>) intent.getExtras().getParcelableArrayList("pic_list").get(0);
		// Linear scan for the entry whose id equals the requested id; if ids repeat, the last
		// match wins. For example, ids [7, 9, 4] with extra 9 give pagerPosition 1.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId()==getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0)){
				pagerPosition = i;
			}
		}
	}


	private void initView() {
		tv_count_of_viewpager = (TextView) findViewById(R.id.tv_count_of_viewpager);
		vp_img_big = (HackyViewPager) findViewById(R.id.vp_img_big);
		//实例化Adapter
		final ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(),list);
		vp_img_big.setAdapter(mAdapter);
		// The initial counter assumes the first page and is replaced when setCurrentItem selects
		// another page.
		tv_count_of_viewpager.setText(1+"/"+list.size());
		//添加页面改变监听
		vp_img_big.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageSelected(int position) {
				// Position is zero-based, so the third of five pages reads "3/5".
				tv_count_of_viewpager.setText(position+1+"/"+mAdapter.getCount());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {			}

			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		// Runs after the listener is attached, so that moving to pagerPosition reaches
		// onPageSelected and updates the counter.
		vp_img_big.setCurrentItem(pagerPosition);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, vp_img_big.getCurrentItem());
	}

	/**
	 * viewpager适配器
	 * 
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<RechargeScript.PicOfNine> fileList;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<RechargeScript.PicOfNine> fileList) {
			super(fm);
			this.fileList = fileList;
		}
		/*
		 * 初始化viewpager界面
		 * （non-Javadoc）
		 * @see android.support.v4.view.PagerAdapter#getItem(int)
		 */
		@Override
		public Fragment getItem(int position) {
			String url = fileList.get(position).getUrl();
			return ImageDetailFragment.newInstance(url);
		}
		/*
		 * viewpager页面数量
		 * （non-Javadoc）
		 * @see android.support.v4.view.PagerAdapter#getCount()
		 */
		@Override
		public int getCount() {
			// A null list yields an empty pager instead of an exception.
			return fileList == null ? 0 : fileList.size();
		}
	}
}
