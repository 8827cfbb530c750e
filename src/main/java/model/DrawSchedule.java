/*
 * Builds a draw day from a row map by fixed key names. Later setters can then overwrite the two
 * open marks and fill in round values keyed by round number. Morning and noon use separate maps,
 * so the same key, for example 5, holds two unrelated values. The getters for rounds 2 to 10 read
 * from these maps, and a round that was never set reads as null.
 */
package model;

import java.util.HashMap;

/**
 * One draw day of the SET lotto: the summary values from the schedule row (Setlotto_* keys) and,
 * for the detail screen, the values of each round (setMor2 ... setPreclose).
 */
public class DrawSchedule {

    private String date;
    private String id;
    private String morningOpen;
    private String morningOpenMark;
    private String morningClose;
    private String noonOpen;
    private String noonOpenMark;
    private String noonClose;
    /**
     * Keys are the round numbers in the setter names: 2 to 10, then 30, 50, 70 and 90. Each map
     * holds at most 13 entries, and setting a round again replaces its earlier value.
     */
    private final HashMap<Integer, String> morningValues = new HashMap<>();
    private final HashMap<Integer, String> noonValues = new HashMap<>();
    /**
     * The constructor does not fill this; it stays null until setPreclose runs.
     */
    private String noonPreclose;

    /**
     * A key missing from the map leaves its field null with no error, while a null map throws at
     * the first get.
     */
    public DrawSchedule(HashMap<String, String> map) {
        date = map.get("Setlotto_date");
        id = map.get("Setlotto_id");
        morningOpen = map.get("Setlotto_openmor");
        morningOpenMark = map.get("Setlotto_openmor_mar");
        morningClose = map.get("Setlotto_closemor");
        noonOpen = map.get("Setlotto_opennoon");
        noonOpenMark = map.get("Setlotto_opennoon_mar");
        noonClose = map.get("Setlotto_closenoon");
    }

    public String getDate() { return date; }
    public String getId() { return id; }
    public String getMorningOpen() { return morningOpen; }
    public String getMorningOpenMark() { return morningOpenMark; }
    public String getMorningClose() { return morningClose; }
    public String getNoonOpen() { return noonOpen; }
    public String getNoonOpenMark() { return noonOpenMark; }
    public String getNoonClose() { return noonClose; }

    /**
     * These overwrite the marks the constructor read from the row, so the last value set wins.
     */
    public void setOpenMorMar(String value) { morningOpenMark = value; }
    public void setOpenNoonMar(String value) { noonOpenMark = value; }
    public void setPreclose(String value) { noonPreclose = value; }
    public String getNoonPreclose() { return noonPreclose; }

    /**
     * Each setter stores under its own number: setMor5("x") maps 5 to x in the morning map and
     * leaves the noon map untouched.
     */
    public void setMor2(String value) { morningValues.put(2, value); }
    public void setMor3(String value) { morningValues.put(3, value); }
    public void setMor4(String value) { morningValues.put(4, value); }
    public void setMor5(String value) { morningValues.put(5, value); }
    public void setMor6(String value) { morningValues.put(6, value); }
    public void setMor7(String value) { morningValues.put(7, value); }
    public void setMor8(String value) { morningValues.put(8, value); }
    public void setMor9(String value) { morningValues.put(9, value); }
    public void setMor10(String value) { morningValues.put(10, value); }
    public void setMor30(String value) { morningValues.put(30, value); }
    public void setMor50(String value) { morningValues.put(50, value); }
    public void setMor70(String value) { morningValues.put(70, value); }
    public void setMor90(String value) { morningValues.put(90, value); }
    public void setNoon2(String value) { noonValues.put(2, value); }
    public void setNoon3(String value) { noonValues.put(3, value); }
    public void setNoon4(String value) { noonValues.put(4, value); }
    public void setNoon5(String value) { noonValues.put(5, value); }
    public void setNoon6(String value) { noonValues.put(6, value); }
    public void setNoon7(String value) { noonValues.put(7, value); }
    public void setNoon8(String value) { noonValues.put(8, value); }
    public void setNoon9(String value) { noonValues.put(9, value); }
    public void setNoon10(String value) { noonValues.put(10, value); }
    public void setNoon30(String value) { noonValues.put(30, value); }
    public void setNoon50(String value) { noonValues.put(50, value); }
    public void setNoon70(String value) { noonValues.put(70, value); }
    public void setNoon90(String value) { noonValues.put(90, value); }

    /**
     * Each getter reads one key. After setMor2("12") with no setNoon2, getMorningValue2 gives 12
     * and getNoonValue2 gives null.
     */
    public String getMorningValue2() { return morningValues.get(2); }
    public String getMorningValue3() { return morningValues.get(3); }
    public String getMorningValue4() { return morningValues.get(4); }
    public String getMorningValue5() { return morningValues.get(5); }
    public String getMorningValue6() { return morningValues.get(6); }
    public String getMorningValue7() { return morningValues.get(7); }
    public String getMorningValue8() { return morningValues.get(8); }
    public String getMorningValue9() { return morningValues.get(9); }
    public String getMorningValue10() { return morningValues.get(10); }
    public String getNoonValue2() { return noonValues.get(2); }
    public String getNoonValue3() { return noonValues.get(3); }
    public String getNoonValue4() { return noonValues.get(4); }
    public String getNoonValue5() { return noonValues.get(5); }
    public String getNoonValue6() { return noonValues.get(6); }
    public String getNoonValue7() { return noonValues.get(7); }
    public String getNoonValue8() { return noonValues.get(8); }
    public String getNoonValue9() { return noonValues.get(9); }
    public String getNoonValue10() { return noonValues.get(10); }
}
