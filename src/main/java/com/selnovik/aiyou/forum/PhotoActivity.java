/*
 * Previews the photos chosen for a post full-screen in a ViewPager and lets the user delete some.
 * onCreate copies PublishState's bitmaps, paths and count into this activity's own lists and
 * builds one ImageView page per bitmap. Deleting edits only these copies and records the file
 * names. Confirm writes the lists back to PublishState, deletes the recorded files and asks
 * NewsPaperActivity to refresh; exit drops the edits. Deleting the only remaining page clears
 * PublishState and the stored images at once and closes.
 */
package com.selnovik.aiyou.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择相册中的相片
 */

@SuppressLint({ "HandlerLeak", "ShowToast" })
public class PhotoActivity extends Activity {

	// 声明ViewPager
	private ViewPager viewPager;
	// 用来存放ViewPager滑动过程中的view
	private ArrayList<View> pageViews = null;

	// 主页面用来存放bitmap集合
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	// 主页面用来存放paths集合
	public List<String> paths = new ArrayList<String>();

	// 记录被删除照片的文件名
	public List<String> deletedNames = new ArrayList<String>();

	// 记录当前的photo数量
	public int photoCount;

	// ViewPager的适配器
	private PhotoPagerAdapter pagerAdapter;
	// 根布局
	RelativeLayout rootLayout;
	// 记录当前显示的页
	private int currentIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		/* 设置背景透明度 */
		rootLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		// An alpha of 0x70 over black gives a dim backdrop, about 44% opaque.
		rootLayout.setBackgroundColor(0x70000000);

		// Copied element by element, so deletions here leave PublishState untouched until confirm.
		for (int i = 0; i < PublishState.bitmaps.size(); i++) {
			bitmaps.add(PublishState.bitmaps.get(i));
		}

		for (int i = 0; i < PublishState.imagePaths.size(); i++) {
			paths.add(PublishState.imagePaths.get(i));
		}

		photoCount = PublishState.loadedCount;

		// ---------返回按钮-----------
		Button exitButton = (Button) findViewById(R.id.photo_bt_exit);
		exitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PhotoActivity.this.finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						R.anim.base_slide_right_out);
			}
		});
		// --------点击删除--------
		Button delButton = (Button) findViewById(R.id.photo_bt_del);
		delButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With one page left, delete does not wait for confirm: shared state and stored
				// files are cleared right away.
				if (pageViews.size() == 1) {
					PublishState.bitmaps.clear();
					PublishState.imagePaths.clear();
					PublishState.loadedCount = 0;
					// 删除SD卡所有内容
					PhotoStore.clearImages(); PhotoStore.clearFolder();
					finish();
					overridePendingTransition(android.R.anim.slide_in_left,
							R.anim.base_slide_right_out);
				} else {
					// 获取当前照片的文件名
					String name = paths.get(currentIndex).substring(
							paths.get(currentIndex).lastIndexOf("/") + 1,
							paths.get(currentIndex).lastIndexOf("."));
					// 删除缩略图、文件目录下的内容
					bitmaps.remove(currentIndex);
					paths.remove(currentIndex);
					// 记录要删除文件的名字
					deletedNames.add(name);
					// 记录当前图片张数
					photoCount--;
					// 先从要显示的里面去除
					viewPager.removeAllViews();
					pageViews.remove(currentIndex);
					pagerAdapter.setPages(pageViews);
					pagerAdapter.notifyDataSetChanged();

				}
			}
		});
		// --------确定--------
		Button enterButton = (Button) findViewById(R.id.photo_bt_enter);
		enterButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 将删除相片后的几个List集合保存到静态集合中进行管理
				PublishState.bitmaps = bitmaps;
				PublishState.imagePaths = paths;
				PublishState.loadedCount = photoCount;
				// 确定后删除被删除相片的文件
				for (int i = 0; i < deletedNames.size(); i++) {
					// Each deleted file is expected at PhotoStore.savePath plus its name plus
					// ".JPEG".
					new File(PhotoStore.savePath + deletedNames.get(i) + ".JPEG").delete();
				}
				// 通知发帖界面刷新图片
				NewsPaperActivity.refreshImageList();
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						R.anim.base_slide_right_out);
			}
		});
		// 判断ViewPager滑动时触发的状态改变事件
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);

		// 先生成所有页面，再创建适配器
		for (int i = 0; i < bitmaps.size(); i++) {
			addPage(bitmaps.get(i));
		}
		pagerAdapter = new PhotoPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);

		// Opens on the page given by the "ID" extra, which defaults to 0.
		int ID = getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(ID);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		// currentIndex is the index the delete button removes from all three lists.
		public void onPageSelected(int page) {
			// 如果切换了一个page，重写currentIndex
			currentIndex = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};

	private void addPage(Bitmap bitmap) {
		// Created on first use, so it stays null while no page has been added.
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		// 每次进来都生成一个新的ImageView
		ImageView iv = new ImageView(PhotoActivity.this);
		iv.setBackgroundColor(0xff000000);
		iv.setImageBitmap(bitmap);
		// 设置占满全屏
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 加入集合
		pageViews.add(iv);
	}

	// 填充显示的
	class PhotoPagerAdapter extends PagerAdapter {
		// 存放滑动的view集合
		private ArrayList<View> pageViews;
		// ViewGroup的总数
		private int count;

		// 实例化
		public PhotoPagerAdapter(ArrayList<View> pageViews) {
			// Keeps the list itself and caches its size; setPages must be called again after the
			// list changes.
			this.pageViews = pageViews;
			if (pageViews == null) {
				count = 0;
			} else {
				count = pageViews.size();
			}
		}

		// 重新初始化
		public void setPages(ArrayList<View> pageViews) {
			this.pageViews = pageViews;
			if (pageViews == null) {
				count = 0;
			} else {
				count = pageViews.size();
			}
		}

		@Override
		public int getCount() {
			return count;
		}

		// 复写getItemPosition方法，不进行系统缓存，每次对应更新数据
		@Override
		public int getItemPosition(Object object) {
			// 实现了动态删除
			return POSITION_NONE;
		}

		// 删除
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageViews.get(arg1 % count));
		}

		@Override
		public void startUpdate(View arg0) {
		}

		// 将当前id所在的View放到容器中
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// Positions are taken modulo count. addView throws if the view already has a parent;
			// that is ignored and the same view is returned.
			try {
				((ViewPager) arg0).addView(pageViews.get(arg1 % count), 0);
			} catch (Exception e) {

			}
			return pageViews.get(arg1 % count);

		}

		// 判断arg0 对应arg1参数
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is its own view, so an identity comparison is enough.
			return arg0 == arg1;
		}

	}

}
