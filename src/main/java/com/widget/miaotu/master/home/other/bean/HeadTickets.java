/*
 * Ticket request for a project and activity.
 */
package com.widget.miaotu.master.home.other.bean;

public class HeadTickets {

    private String projectId;
    private String activityId;
    private String ticketNum;

    /**
     * Leaves ticketNum null; use the three-argument constructor when a ticket count must be sent.
     */
    public HeadTickets(String projectId, String activityId) {
        this.projectId = projectId;
        this.activityId = activityId;
    }

    public HeadTickets(String projectId, String activityId, String ticketNum) {
        this.projectId = projectId;
        this.activityId = activityId;
        this.ticketNum = ticketNum;
    }
}
