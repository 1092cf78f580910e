package com.selnovik.aiyou.event;

/**
 * Posted with the user's reading-coin balance text.
 */
public class CoinEvent {
    private String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
