package com.tortalor.baselayer.database;

import com.selnovik.xuetang.community.NewsChannelList;

/**
 * A news or video channel (the app's NewsChannelList): id, name and StateType state.
 */
public class ChannelModel extends NewsChannelList {
}
