package com.widget.miaotu.master.home.other.bean;

/**
 * The votes the signed-in user can still cast today in a vote event.
 */
public class TicketsBean {
    private int ticketNum;

    public int getTicketNum() {
        return ticketNum;
    }
}
