/*
 * Reply bean that carries one public background string and is passed to showBookBackground.
 */
package com.selnovik.xuetang.chat.roleManage;

import com.tortalor.baselayer.base.BaseBean;

public class BookBackground extends BaseBean {

    public String background;

}
