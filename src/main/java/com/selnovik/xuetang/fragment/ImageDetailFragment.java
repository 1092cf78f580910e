/*
 * Carries the picture URL in the fragment arguments set by newInstance, which Android keeps when
 * it recreates the fragment, and loads it with xUtils BitmapUtils into a PhotoView.
 */
package com.selnovik.xuetang.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * One zoomable picture of the picture viewer.
 */
public class ImageDetailFragment extends Fragment {

	public static ImageDetailFragment newInstance(String url) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PhotoView image = new PhotoView(getActivity());
		// Create the fragment through newInstance; without its arguments, getArguments() is null
		// here.
		new BitmapUtils(getActivity()).display(image, getArguments().getString("url"));
		return image;
	}
}
