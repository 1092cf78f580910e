package com.selnovik.xuetang.bean;

import java.io.Serializable;

/**
 * One tab of the hot posts / hot classes list: its name and the page it shows.
 */
public class ClassAndPostTab implements Serializable {
	private final String post_name;
	private final String class_name;
	private final String url;

	public ClassAndPostTab(String post_name, String class_name, String url) {
		this.post_name = post_name;
		this.class_name = class_name;
		this.url = url;
	}

	public String getPost_name() {
		return post_name;
	}

	public String getClass_name() {
		return class_name;
	}

	public String getUrl() {
		return url;
	}
}
