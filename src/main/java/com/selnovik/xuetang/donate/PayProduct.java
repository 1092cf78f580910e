package com.selnovik.xuetang.donate;

/**
 * One money donation option from payProduct. amount is in fen (500 = 5 yuan). selected marks the
 * option chosen on screen; it is not sent by the server.
 */
public class PayProduct {
    private int id;
    private int amount;
    private boolean selected;

    public int getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
