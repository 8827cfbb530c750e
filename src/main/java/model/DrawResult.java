/*
 * Holds one round's result as strings set one at a time, with no parsing, so each value keeps its
 * source formatting.
 */
package model;

/**
 * The latest SET index result of one round; close type "0" is the morning close.
 */
public class DrawResult {

    private String id;
    private String date;
    private String latest;
    private String change;
    private String changePercent;
    /**
     * Null until setCloseType runs, so a close-type check on a fresh instance sees null.
     */
    private String closeType;

    public void setId(String id) { this.id = id; }
    public void setDate(String date) { this.date = date; }
    public void setLatest(String latest) { this.latest = latest; }
    public void setChange(String change) { this.change = change; }
    public void setChangePercent(String changePercent) { this.changePercent = changePercent; }
    public void setCloseType(String closeType) { this.closeType = closeType; }

    public String getLatest() { return latest; }
    public String getChange() { return change; }
    public String getCloseType() { return closeType; }
}
