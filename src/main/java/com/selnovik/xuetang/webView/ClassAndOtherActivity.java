/*
 * Shows a header title and a scrollable tab bar over a ViewPager that holds one
 * ClassAndOtherFragment per tab entry from the launching intent. The intent is read before the
 * views are built, because initView uses the tab list and the mode throughout. Mode 1 labels tabs
 * with post names and hides the "more" view; mode 2 uses class names and shows it. In mode 2 the
 * pager's private edge effects are read by reflection, so dragging past the last page opens
 * MainAndMoreTabActivity just as tapping "more" does. Tab taps and page swipes are linked, so each
 * follows the other.
 */
package com.selnovik.xuetang.webView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EdgeEffect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.bean.ClassAndPostTab;
import com.selnovik.xuetang.fragment.ClassAndOtherFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门板报/热门班级的标签页列表
 */
public class ClassAndOtherActivity extends SwipeBackActivity {
	public static String action;

	private Handler handler = new Handler();
	private ViewPager vp_classAndOther;
	private TabLayout tab_classAndOther;

	private FragmentPagerAdapter adapter;
	private LayoutInflater mInflater;

	private TextView book_jianjie;
	private TextView tv_book_jianjie;
	private WebView webview;

	private TextView tv_more_tab;
	private SwipeRefreshLayout pull_activity_webview;
	private List<ClassAndPostTab> list = new ArrayList<ClassAndPostTab>();

	/**
	 * Matched against the "mode" extra. Any other value leaves the title and the "more" view as
	 * the layout sets them.
	 */
	public final int TYPE_POST_HOT = 1;// 热门板报
	public final int TYPE_CLASS_HOT = 2;// 热门班级

	private EdgeEffect leftEdge;
	private EdgeEffect rightEdge;
	private int Mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_and_other);
		getIntentData();
		initView();
	}

	@SuppressWarnings("unchecked")
	private void getIntentData() {

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// 第一个元素本身就是标签列表
		list = (List<ClassAndPostTab>) extras.getParcelableArrayList("list").get(0);
		Mode = extras.getInt("mode");
	}

	/**
	 * Filled in initView after the adapter is created. The adapter reads this list directly, so it
	 * starts with zero pages.
	 */
	private List<Fragment> list_fragment = new ArrayList<Fragment>();

	private void initView() {

		tv_more_tab = (TextView) findViewById(R.id.tv_more_tab);
		if (Mode == TYPE_POST_HOT) {
			tv_more_tab.setVisibility(View.GONE);
		} else if (Mode == TYPE_CLASS_HOT) {
			tv_more_tab.setVisibility(View.VISIBLE);
		}
		book_jianjie = (TextView) findViewById(R.id.book_jianjie);

		if (Mode == TYPE_POST_HOT) {
			book_jianjie.setText("热门板报");
		} else if (Mode == TYPE_CLASS_HOT) {
			book_jianjie.setText("热门班级");
		}
		tab_classAndOther = (TabLayout) findViewById(R.id.vp_tab_classandOther);
		tab_classAndOther.setTabMode(TabLayout.MODE_SCROLLABLE);
		vp_classAndOther = (ViewPager) findViewById(R.id.vp_classAndOther);
		adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return list_fragment.size();
			}

			@Override
			public Fragment getItem(int position) {
				return list_fragment.get(position);
			}

			// The tab bar takes its tabs' names from here whenever the pages change.
			@Override
			public CharSequence getPageTitle(int position) {
				// The position indexes both the tab list and list_fragment, which are filled in
				// the same order.
				return Mode == TYPE_POST_HOT ? list.get(position).getPost_name() : list.get(position).getClass_name();
			}
		};

		if (Mode == TYPE_CLASS_HOT) {
			// 通过反射取得ViewPager的边缘效果，用于检测滑过最后一页
			try {
				Field fieldleft;
				Field fieldright;

				fieldleft = vp_classAndOther.getClass().getDeclaredField("mLeftEdge");
				fieldright = vp_classAndOther.getClass().getDeclaredField("mRightEdge");
				// getDeclaredField throws NoSuchFieldException rather than returning null. A
				// missing field therefore lands in the catch and leaves both edges null, which
				// turns the overscroll check below off.
				if (fieldleft != null && fieldright != null) {
					fieldleft.setAccessible(true);
					fieldright.setAccessible(true);
					leftEdge = (EdgeEffect) fieldleft.get(vp_classAndOther);
					rightEdge = (EdgeEffect) fieldright.get(vp_classAndOther);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			vp_classAndOther.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {

					// An unfinished right edge effect means the user is still pulling past the
					// last page when the scroll state changes.
					if (rightEdge != null && !rightEdge.isFinished()) {
						intentWebAcitivity();
					}

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
				}
			});
		}

		vp_classAndOther.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_classAndOther));
		// Together with the listener above, a swipe selects the matching tab and a tab tap moves
		// the pager to that page.
		tab_classAndOther.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				vp_classAndOther.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		vp_classAndOther.setAdapter(adapter);
		tab_classAndOther.setupWithViewPager(vp_classAndOther);

		for (int i = 0; i < list.size(); i++) {

			if (Mode == TYPE_POST_HOT) {
				tab_classAndOther.addTab(tab_classAndOther.newTab().setText(list.get(i).getPost_name()));
			} else if (Mode == TYPE_CLASS_HOT) {
				tab_classAndOther.addTab(tab_classAndOther.newTab().setText(list.get(i).getClass_name()));
			}

			// Each fragment gets its index and the whole shared tab list.
			ClassAndOtherFragment fragment = new ClassAndOtherFragment(i, list, this);
			list_fragment.add(fragment);
		}

		// The adapter reported zero pages when it was set; this makes the pager and the linked tab
		// bar pick up the fragments just added.
		adapter.notifyDataSetChanged();

	}

	// 当前按钮
	public void clickButton(View v) {
		// The back image closes with a slide-out animation. The "more" view opens the category
		// page the same way the overscroll does.
		switch (v.getId()) {
		case R.id.img_book_back:
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, R.anim.base_slide_right_out);
			break;
		case R.id.tv_more_tab:// 点击更多
			intentWebAcitivity();

			break;

		default:
			break;
		}

	}

	// 跳转到更多Tab页面
	public void intentWebAcitivity() {
		// No extras are passed; the target screen loads its own fixed address.
		Intent intent = new Intent(this, MainAndMoreTabActivity.class);
		startActivity(intent);

		overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
	}

}
