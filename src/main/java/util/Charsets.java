/*
 * Looks up the UTF-8 Charset once, at class initialisation, for shared use.
 */
package util;

import java.nio.charset.Charset;

public final class Charsets {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
