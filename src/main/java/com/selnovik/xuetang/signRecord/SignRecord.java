/*
 * Plain serializable holder of four integer counts and a long creation timestamp.
 */
package com.selnovik.xuetang.signRecord;

import java.io.Serializable;

public class SignRecord implements Serializable {

    public int readTicket;
    public int dayTicket;
    public int coin;
    public int monthTicket;
    public long createAt;
}
