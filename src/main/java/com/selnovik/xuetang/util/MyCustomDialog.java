/*
 * A loading dialog that plays a frame animation. createDialog builds it with the loading layout
 * and centers it. show() then starts the ImageView's background animation every time the dialog
 * appears.
 */
package com.selnovik.xuetang.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.selnovik.xuetang.R;

public class MyCustomDialog extends Dialog{
	 private Context context = null;
	    /**
	     * Holds only the dialog from the most recent createDialog call; each call replaces it.
	     */
	    private static MyCustomDialog customDialog = null;
		public MyCustomDialog(Context context) {
			super(context);
			this.context = context;
		}
		
		public MyCustomDialog(Context context, int theme){
	        super(context, theme);
	        this.context = context;
	    }
		/**
	     * 创建加载动画对话框
	     */
	    public static MyCustomDialog createDialog(Context context){
	        customDialog = new MyCustomDialog(context,R.style.CustomProgressDialog);
	        customDialog.setContentView(R.layout.dialog_loading_anim);
	        customDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
	        return customDialog;
	    }
	        
	        
	    @Override
	    public void show() {
	    	super.show();
	    	// Expects the layout set in createDialog: loading_anim must exist and its background
	    	// must be an AnimationDrawable, or the cast or start call fails.
	    	ImageView imageView = (ImageView) findViewById(R.id.loading_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.start();
	    }
}
