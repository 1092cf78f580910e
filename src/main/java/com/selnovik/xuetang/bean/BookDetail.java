package com.selnovik.xuetang.bean;

import org.json.JSONObject;

/**
 * One chapter as the reading endpoints answer it: result ("nobuy", "nomoney", ...), title,
 * content and the ids of the chapters before and after.
 */
public class BookDetail {
	private String result;
	private String title;
	private String content;
	private String lastCid;
	private String nextCid;

	/** Fills the fields from the answer; a missing key leaves its field empty. */
	public void getBookDetail(JSONObject json) {
		result = json.optString("result");
		title = json.optString("title");
		content = json.optString("content", null);
		lastCid = json.optString("lastCid");
		nextCid = json.optString("nextCid");
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public String getLastCid() {
		return lastCid;
	}

	public void setLastCid(String lastCid) {
		this.lastCid = lastCid;
	}

	public String getNextCid() {
		return nextCid;
	}

	public void setNextCid(String nextCid) {
		this.nextCid = nextCid;
	}
}
