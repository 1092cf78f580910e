package com.selnovik.xuetang.fans;

/**
 * One coin donation option from lyDonateList: its id, name, image, coin price and the tickets it
 * gives away. selecte marks the option chosen on screen; it is not sent by the server.
 */
public class LyDonate {
    private int id;
    private String name;
    private String mimg;
    private int coin;
    private int tickNum;
    private boolean selecte;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMimg() {
        return mimg;
    }

    public int getCoin() {
        return coin;
    }

    public int getTickNum() {
        return tickNum;
    }

    public boolean isSelecte() {
        return selecte;
    }

    public void setSelecte(boolean selecte) {
        this.selecte = selecte;
    }
}
