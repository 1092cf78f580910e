/*
 * Declares the view callback through which the presenter hands a loaded page of ReadTicket records
 * to the screen.
 */
package com.selnovik.xuetang.readTicketRecord;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public class ReadTicketContract {

    interface View2 extends BaseContract.View2 {
        void showReadTickets(List<ReadTicket> readTickets);
    }

}
