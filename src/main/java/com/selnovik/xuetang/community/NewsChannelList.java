/*
 * Describes one channel: its name, its id and a state string. StateType lists the known state
 * values as strings, and InformationFragment builds pages only for states "1" and "2". toString
 * prints all three fields.
 */
package com.selnovik.xuetang.community;

import com.tortalor.baselayer.base.BaseBean;

public class NewsChannelList extends BaseBean {
	public String channelName;
	public String channelId;
    public String state;

	@Override
	public String toString() {
		return "NewsChannelList{" +
				"channelName='" + channelName + '\'' +
				", channelId='" + channelId + '\'' +
				", state='" + state + '\'' +
				'}';
	}

	public void setState(String state){
		this.state = state;
	}

	public enum StateType{
		CHANNEL_UNSELECTED("0"), 		//未选择
		CHANNEL_SELECTED("1"),  		//选择
		CHANNEL_UNMODIFIABLE("2"),		//不可修改
		CHANNEL_CHANGED_NOTIFICATION("3");   //频道改变通知

		private final String value;
		StateType(String value){
			this.value = value;
		}
		public String getValue() {
			return value;
		}
	}
}
