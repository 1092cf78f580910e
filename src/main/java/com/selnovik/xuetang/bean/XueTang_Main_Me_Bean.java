package com.selnovik.xuetang.bean;

/**
 * One entry of the "me" page menu (table tb_main_me_bottom): its title, server and local cover,
 * target url and type ("0" for the first group, any other value draws a spacer above it).
 */
public class XueTang_Main_Me_Bean {
    private String title;
    private String cover;
    private String localCover;
    private String url;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLocalCover() {
        return localCover;
    }

    public void setLocalCover(String localCover) {
        this.localCover = localCover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
