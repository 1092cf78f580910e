package com.selnovik.xuetang.readbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

/**
 * The reader's page. The page factory draws the page shown into currentCanvas and the page being
 * turned to into nextCanvas; dragging slides the current page off over the next one, and the
 * release turns the page.
 */
public class ReadPageView extends View {

	public Canvas currentCanvas;
	public Canvas nextCanvas;
	/** Set on each press so a gesture loads the next or previous chapter at most once. */
	public boolean loadNextChp;
	/** True while a page turn started by a key is in progress. */
	public boolean isAni;

	private Bitmap currentBitmap;
	private Bitmap nextBitmap;
	private BookPageFactory factory;
	private String trunAnim;
	private float downX;
	private float dragX;
	private boolean dragging;
	private boolean toRight;

	public ReadPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		currentBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		nextBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		currentCanvas = new Canvas(currentBitmap);
		nextCanvas = new Canvas(nextBitmap);
	}

	public void setFactory(BookPageFactory factory) {
		this.factory = factory;
	}

	public void setTrun_anim(String trunAnim) {
		this.trunAnim = trunAnim;
	}

	/** Where the finger went down: the left half turns back. */
	public void calcCornerXY(float x, float y) {
		downX = x;
		dragX = x;
		toRight = x < getWidth() / 2f;
	}

	public boolean DragToRight() {
		return toRight;
	}

	public void abortAnimation() {
		dragging = false;
	}

	/** The next page now comes from another chapter; it is drawn again. */
	public void loadOtherPage() {
		postInvalidate();
	}

	/** Follows a drag; on release the page turns. */
	public boolean doTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			dragX = downX;
			dragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			dragX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			swapPages();
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	/** Without the turning animation: a tap on the left half goes back, elsewhere forward. */
	public boolean ondoTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && factory != null) {
			try {
				if (event.getX() < getWidth() / 2f) {
					factory.prePage();
				} else {
					factory.nextPage();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			factory.onDraw(currentCanvas);
			invalidate();
		}
		return true;
	}

	public void finishAni() {
		dragging = false;
		isAni = false;
	}

	/** Turns to the next page without a gesture (volume key). */
	public void toNextpage() {
		if (factory == null) {
			return;
		}
		try {
			factory.nextPage();
		} catch (IOException e) {
			e.printStackTrace();
		}
		factory.onDraw(currentCanvas);
		isAni = false;
		invalidate();
	}

	public void cleanPageBitmap() {
		currentBitmap.recycle();
		nextBitmap.recycle();
	}

	private void swapPages() {
		Bitmap bitmap = currentBitmap;
		currentBitmap = nextBitmap;
		nextBitmap = bitmap;
		Canvas canvas = currentCanvas;
		currentCanvas = nextCanvas;
		nextCanvas = canvas;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (currentBitmap.isRecycled()) {
			return;
		}
		if (dragging && !"none".equals(trunAnim)) {
			canvas.drawBitmap(nextBitmap, 0, 0, null);
			canvas.drawBitmap(currentBitmap, dragX - downX, 0, null);
		} else {
			canvas.drawBitmap(currentBitmap, 0, 0, null);
		}
	}
}
