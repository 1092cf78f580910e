package com.selnovik.aiyou.event;

/**
 * Posted with the user's level text.
 */
public class EntryEvent {
    private String rank;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
