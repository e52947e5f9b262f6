/*
 * Plain holder for one ticket record: identity, type, passenger and class codes, currency and
 * amount, entry and exit stations, sale and issue details, status with its update time, offline
 * count, an opaque ticketData string, and two pairs of validity bounds. Every field except id is
 * public, so the getters and setters are alternatives to direct field access. They only read and
 * assign, with no checks that start precedes end or that codes fall in a range. All times and
 * dates are strings, and all numbers are boxed, so any of them may be null.
 */
package com.brabeto.sjqr.database.model;

public class SJQRTickets {

    public String fundSourceTranId;
    /**
     * The only private field, reachable only through getId and setId.
     */
    private Long id;
    public String issueTime;
    public Integer offlineCount;
    public Integer passengerType;
    public String salesId;
    public String salesRef;
    public String salesTime;
    /**
     * Float, so sums or comparisons of amounts carry binary rounding. It is also boxed and may be
     * null.
     */
    public Float ticketAmount;
    public Integer ticketClass;
    public String ticketData;
    public String ticketId;
    public Integer ticketCurrency;
    public String ticketStatus;
    public Integer ticketType;

    /**
     * validityStartTime and validityEndTime are kept separately from validStartDate and
     * validEndDate. Each pair is set on its own by the constructor or its setters, and the class
     * keeps no link between the two pairs.
     */
    public String ticketStatusUpdateTime;
    public String validEndDate;
    public String validStartDate;
    public String validityEndTime;
    public String validityStartTime;
    /**
     * Both station ids are boxed Integers and may be null, for example on a ticket built with the
     * no-arg constructor.
     */
    public Integer entryStationId;
    public Integer exitStationId;

    /**
     * The 22 arguments do not follow the field declaration order. The order is id, ticketId,
     * ticketType, passengerType, ticketClass, ticketCurrency, ticketAmount, entryStationId,
     * exitStationId, validityStartTime, validityEndTime, salesTime, issueTime, ticketStatus,
     * salesId, ticketData, salesRef, fundSourceTranId, offlineCount, ticketStatusUpdateTime,
     * validStartDate, validEndDate. Many neighbours share the type String or Integer, so swapping
     * two of them still compiles.
     */
    public SJQRTickets(Long id, String ticketId, Integer ticketType, Integer passengerType, Integer ticketClass, Integer ticketCurrency, Float ticketAmount, Integer entryStationId, Integer exitStationId, String validityStartTime, String validityEndTime, String salesTime, String issueTime, String ticketStatus, String salesId, String ticketData, String salesRef, String fundSourceTranId, Integer offlineCount, String ticketStatusUpdateTime, String validStartDate, String validEndDate) {
        this.id = id;
        this.ticketId = ticketId;
        this.ticketType = ticketType;
        this.passengerType = passengerType;
        this.ticketClass = ticketClass;
        this.ticketCurrency = ticketCurrency;
        this.ticketAmount = ticketAmount;
        this.entryStationId = entryStationId;
        this.exitStationId = exitStationId;
        this.validityStartTime = validityStartTime;
        this.validityEndTime = validityEndTime;
        this.salesTime = salesTime;
        this.issueTime = issueTime;
        this.ticketStatus = ticketStatus;
        this.salesId = salesId;
        this.ticketData = ticketData;
        this.salesRef = salesRef;
        this.fundSourceTranId = fundSourceTranId;
        this.offlineCount = offlineCount;
        this.ticketStatusUpdateTime = ticketStatusUpdateTime;
        this.validStartDate = validStartDate;
        this.validEndDate = validEndDate;
    }

    public Integer getEntryStationId() {
        return entryStationId;
    }

    public Integer getExitStationId() {
        return exitStationId;
    }

    public String getFundSourceTranId() {
        return fundSourceTranId;
    }

    public Long getId() {
        return id;
    }

    public String getIssueTime() {
        return issueTime;
    }

    /**
     * Returns the boxed value. Unboxing it into an int throws NullPointerException when it was
     * never set.
     */
    public Integer getOfflineCount() {
        return offlineCount;
    }

    public Integer getPassengerType() {
        return passengerType;
    }

    public String getSalesId() {
        return salesId;
    }

    public String getSalesRef() {
        return salesRef;
    }

    public String getSalesTime() {
        return salesTime;
    }

    /**
     * Returns null, not 0, for a ticket whose amount was never set.
     */
    public Float getTicketAmount() {
        return ticketAmount;
    }

    public Integer getTicketClass() {
        return ticketClass;
    }

    public Integer getTicketCurrency() {
        return ticketCurrency;
    }

    public String getTicketData() {
        return ticketData;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getTicketStatusUpdateTime() {
        return ticketStatusUpdateTime;
    }

    public Integer getTicketType() {
        return ticketType;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public String getValidStartDate() {
        return validStartDate;
    }

    public String getValidityEndTime() {
        return validityEndTime;
    }

    public String getValidityStartTime() {
        return validityStartTime;
    }

    public void setEntryStationId(Integer entryStationId) {
        this.entryStationId = entryStationId;
    }

    public void setExitStationId(Integer exitStationId) {
        this.exitStationId = exitStationId;
    }

    public void setFundSourceTranId(String fundSourceTranId) {
        this.fundSourceTranId = fundSourceTranId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    /**
     * Assigns as given. A null or negative count is stored unchanged.
     */
    public void setOfflineCount(Integer offlineCount) {
        this.offlineCount = offlineCount;
    }

    public void setPassengerType(Integer passengerType) {
        this.passengerType = passengerType;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public void setSalesRef(String salesRef) {
        this.salesRef = salesRef;
    }

    public void setSalesTime(String salesTime) {
        this.salesTime = salesTime;
    }

    public void setTicketAmount(Float ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public void setTicketClass(Integer ticketClass) {
        this.ticketClass = ticketClass;
    }

    public void setTicketCurrency(Integer ticketCurrency) {
        this.ticketCurrency = ticketCurrency;
    }

    public void setTicketData(String ticketData) {
        this.ticketData = ticketData;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setTicketStatusUpdateTime(String ticketStatusUpdateTime) {
        this.ticketStatusUpdateTime = ticketStatusUpdateTime;
    }

    public void setTicketType(Integer ticketType) {
        this.ticketType = ticketType;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public void setValidStartDate(String validStartDate) {
        this.validStartDate = validStartDate;
    }

    public void setValidityEndTime(String validityEndTime) {
        this.validityEndTime = validityEndTime;
    }

    public void setValidityStartTime(String validityStartTime) {
        this.validityStartTime = validityStartTime;
    }

    /**
     * Leaves every field null, including all boxed numbers, so code that unboxes getTicketType,
     * getTicketAmount or the station ids must handle null first.
     */
    public SJQRTickets() {
    }
}
