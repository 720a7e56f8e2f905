// Stand-in for an Adjust SDK event (com.adjust.sdk.AdjustEvent), written from the purchase,
// welcome and viewer observers: the token constructor, setRevenue and setOrderId. It keeps its
// values so the Adjust stand-in can record it.
package com.adjust.sdk;

public final class AdjustEvent {
    private final String eventToken;
    private Double revenue;
    private String currency;
    private String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEventToken() {
        return eventToken;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "AdjustEvent{" + eventToken
                + (revenue != null ? ", revenue=" + revenue + " " + currency : "")
                + (orderId != null ? ", orderId=" + orderId : "") + "}";
    }
}
