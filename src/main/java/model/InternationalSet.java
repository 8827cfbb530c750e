/*
 * Copies eleven values from a row map once, by fixed key names, into final strings, so an instance
 * never changes after it is built.
 */
package model;

import java.util.HashMap;

/**
 * One day's international index results (Setlotto_* keys of apisetinter).
 */
public class InternationalSet {

    private final String date;
    private final String id;
    private final String usa;
    /**
     * Hs, Jp and Cn each have separate morning and noon keys, while Usa, Sg and Tw have one key
     * each.
     */
    private final String hsMorning;
    private final String hsNoon;
    private final String jpMorning;
    private final String jpNoon;
    private final String sg;
    private final String tw;
    private final String cnMorning;
    private final String cnNoon;

    /**
     * Key names must match exactly, including case. A map holding "setlotto_usa" rather than
     * "Setlotto_Usa" leaves usa null, as does any missing key, and a null map throws
     * NullPointerException at the first get.
     */
    public InternationalSet(HashMap<String, String> map) {
        date = map.get("Setlotto_date");
        id = map.get("Setlotto_id");
        usa = map.get("Setlotto_Usa");
        hsMorning = map.get("Setlotto_Hsmor");
        hsNoon = map.get("Setlotto_Hsnoon");
        jpMorning = map.get("Setlotto_Jpmor");
        jpNoon = map.get("Setlotto_Jpnoon");
        sg = map.get("Setlotto_Sg");
        tw = map.get("Setlotto_Tw");
        cnMorning = map.get("Setlotto_Cnmor");
        cnNoon = map.get("Setlotto_Cnnoon");
    }

    public String getDate() { return date; }
    public String getUsa() { return usa; }
    public String getHsMorning() { return hsMorning; }
    public String getHsNoon() { return hsNoon; }
    public String getJpMorning() { return jpMorning; }
    public String getJpNoon() { return jpNoon; }
    public String getSg() { return sg; }
    public String getTw() { return tw; }
    public String getCnMorning() { return cnMorning; }
    public String getCnNoon() { return cnNoon; }
}
