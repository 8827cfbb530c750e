/*
 * Keeps one key and a string map. The map setter copies its argument, so later changes to the
 * caller's map do not reach it, and a null map throws. The map getter returns the live inner map.
 */
package model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An ad's Moat settings: the partner key and the ad ids (levels, slicers, VAST ids) that Moat
 * reports it under, as MoatParser reads them from the ad server's analytics data.
 */
public class AdBase implements Serializable {

    private String moatKey = "";
    private HashMap<String, String> moatParams = new HashMap<>();

    public void setMoatKey(String moatKey) {
        this.moatKey = moatKey;
    }

    public void setMoatParams(Map<String, String> moatParams) {
        this.moatParams = new HashMap<>(moatParams);
    }

    public String getMoatPartnerId() {
        return moatKey;
    }

    public Map<String, String> getMoatAdId() {
        return moatParams;
    }
}
