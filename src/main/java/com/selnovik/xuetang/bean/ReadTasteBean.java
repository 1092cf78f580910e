package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class ReadTasteBean extends BaseBean {

    /**
     * The codes in the trailing comment are not validated; any string is stored.
     */
    public String readTaste; // 1 轻松搞笑 2 男生频道 3 女生频道 4 青春校园 5.后宫 6 都市 7 游戏 8 玄幻 9 仙侠 10 纯爱 11 架空 12 文艺 13 二次元 14 恋爱
}
