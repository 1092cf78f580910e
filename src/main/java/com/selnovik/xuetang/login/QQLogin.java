/*
 * Serializable holder for a QQ account's union and open ids, nickname, gender and avatar URL;
 * toString lists every field in quotes, printing null for unset ones.
 */
package com.selnovik.xuetang.login;

import java.io.Serializable;

public class QQLogin implements Serializable {
	public String	unionid;
	public String	openid;
	
	public String	screen_name;	// 昵称
	public String	gender;			// 性别
	public String	profile_image_url;
	
	public String toString()
		{
		return "QQLogin{"
				+ "unionid='"
				+ unionid
				+ '\''
				+ ", openid='"
				+ openid
				+ '\''
				+ ", screen_name='"
				+ screen_name
				+ '\''
				+ ", gender='"
				+ gender
				+ '\''
				+ ", profile_image_url='"
				+ profile_image_url
				+ '\''
				+ '}';
		}
	}
