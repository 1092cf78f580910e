/*
 * Offers static helpers that each pick one random element: one of three fixed colors, the
 * channelId of a random channel in a list, or a random index below a size. Each builds a new
 * Random, fills a set until it holds one number and returns that number, so every pick is one
 * uniform draw.
 */
package com.selnovik.xuetang.util;

import android.graphics.Color;

import com.selnovik.xuetang.community.NewsChannelList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 随机挑选工具
 */
public class RandomPicker {

    /**
     * 从三种颜色中随机选取一种
     */
    public static int pickColor(){
        int color1 = Color.parseColor("#FF9177");
        int color2 = Color.parseColor("#8BB7FF");
        int color3 = Color.parseColor("#51D1C4");

        List<Integer> colors = new ArrayList<>();
        colors.add(color1);
        colors.add(color2);
        colors.add(color3);

        List<Integer> rIntegers = new ArrayList<>();
        Random random = new Random();

        Set<Integer> integers = new HashSet<Integer>();//去除重复的
        // The loop ends after the first add, since one element makes the size 1.
        while (integers.size() < 1) {
            integers.add(random.nextInt(3));
        }
        Iterator it = integers.iterator();
        while (it.hasNext()) {
            rIntegers.add((Integer) it.next());
        }

        // The drawn index 0, 1 or 2 selects the color in list order.
        return colors.get(rIntegers.get(0));
    }

    public static String pickChannelId(List<NewsChannelList> recommendedChannels){
        List<Integer> rIntegers = new ArrayList<>();
        Random random = new Random();

        Set<Integer> integers = new HashSet<Integer>();//去除重复的
        while (integers.size() < 1) {
            // An empty list makes nextInt throw IllegalArgumentException.
            integers.add(random.nextInt(recommendedChannels.size()));
        }
        Iterator it = integers.iterator();
        while (it.hasNext()) {
            rIntegers.add((Integer) it.next());
        }

        return recommendedChannels.get(rIntegers.get(0)).channelId;
    }


    public static int pickIndex(int size){
        List<Integer> rIntegers = new ArrayList<>();
        Random random = new Random();

        Set<Integer> integers = new HashSet<Integer>();//去除重复的
        while (integers.size() < 1) {
            // size must be positive; nextInt throws IllegalArgumentException for 0 or less.
            integers.add(random.nextInt(size));//随机出0到size-1之间的随机数
        }
        Iterator it = integers.iterator();
        while (it.hasNext()) {
            rIntegers.add((Integer) it.next());
        }

        return rIntegers.get(0);
    }
}
