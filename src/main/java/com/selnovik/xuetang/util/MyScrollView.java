/*
 * Extends NestedScrollView to report its vertical scroll position to a single ScrollListener, both
 * during touch and while scrolling continues after the finger lifts. onTouchEvent reports on every
 * event and, on ACTION_UP, starts a Handler loop that polls until the position stops changing.
 */
package com.selnovik.xuetang.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyScrollView extends NestedScrollView{
    private int lastScrollY;
    private ScrollListener listener;

    public MyScrollView(Context context) {
        super(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public MyScrollView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public interface ScrollListener{
        void onScroll(int scrollY);
    }
    public void setOnScrollListener(ScrollListener listener){
        this.listener=listener;
    }
    //手指抬起后继续检测滚动位置，直到滚动停止
        private Handler scrollHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int scrollY=getScrollY();
            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if(lastScrollY!=scrollY){
                lastScrollY=scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }
            if(listener!=null){
                listener.onScroll(scrollY);
            }
        };
    };
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(listener!=null){
            lastScrollY=getScrollY();
            listener.onScroll(lastScrollY);
        }
        switch(ev.getAction()){
            case MotionEvent.ACTION_UP:
                // When a listener is set, lastScrollY was just updated above, so polling continues
                // only if the view moves within these 20 ms.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }
}
