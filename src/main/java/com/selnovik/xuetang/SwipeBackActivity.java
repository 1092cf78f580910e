package com.selnovik.xuetang;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

/**
 * Base screen of the legacy pages: a swipe to the right that starts at the left edge closes the
 * screen, with the slide-out animation.
 */
public class SwipeBackActivity extends FragmentActivity {

	private float downX;
	private float downY;
	private boolean fromEdge;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float density = getResources().getDisplayMetrics().density;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			fromEdge = downX < 24 * density;
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (fromEdge && dx > 100 * density && dx > 2 * Math.abs(ev.getY() - downY)) {
				fromEdge = false;
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
