/*
 * Builds one draw record from a key-to-text map by reading the date, id, special and first keys; a
 * missing key leaves its field null, and no field changes afterwards.
 */
package model;

import java.util.HashMap;

/**
 * One Hanoi (xoso) draw: the special prize is shown as the station value, the first prize as the
 * code.
 */
public class XosoDraw {

    private final String date;
    private final String id;
    private final String station;
    private final String code;

    public XosoDraw(HashMap<String, String> map) {
        date = map.get("date");
        id = map.get("id");
        station = map.get("special");
        code = map.get("first");
    }

    public String getDate() { return date; }
    public String getStation() { return station; }
    public String getCode() { return code; }
}
