/*
 * Checks and parses numeric strings by first matching the trimmed text against regular
 * expressions, then calling the JDK parsers only on a match. Each parse returns a util.Optional
 * whose value is null when the text is empty, has the wrong shape or is out of range, so the
 * OrDefault helpers fall back to their default.
 */
package util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberParser {

    public static final Pattern INTEGER_PATTERN = Pattern.compile("[-+]?\\d+");
    public static final Pattern DECIMAL_PATTERN = Pattern.compile("[-+]?\\d*\\.\\d+");
    /**
     * Allows extra digits and dots before the final fraction, so "1.2.3" matches; only isNumeric
     * consults this pattern.
     */
    public static final Pattern MIXED_PATTERN = Pattern.compile("[-+]?\\d*[\\.\\d]*\\.\\d+");


    /**
     * Returns defaultValue, which may itself be null, whenever the parse yields no value.
     */
    public static Double toDoubleOrDefault(String str, Double defaultValue) {
        return parseDoubleOptional(str).orElse(defaultValue);
    }

    public static Integer toIntegerOrDefault(String str, Integer defaultValue) {
        return parseIntOptional(str).orElse(defaultValue);
    }

    public static Long toLongOrDefault(String str, Long defaultValue) {
        return parseLongOptional(str).orElse(defaultValue);
    }

    public static boolean isNumeric(String strNum) {
        if (StringUtils.isEmpty(strNum)) {
            return false;
        }
        Matcher integer = INTEGER_PATTERN.matcher(strNum.trim());
        Matcher decimal = DECIMAL_PATTERN.matcher(strNum.trim());
        Matcher mixed = MIXED_PATTERN.matcher(strNum.trim());
        // A string counts as numeric if any of the three shapes matches its trimmed form, e.g. "
        // -7 " or ".5".
        return integer.matches() || decimal.matches() || mixed.matches();
    }

    public static Optional<Double> parseDoubleOptional(String str) {
        if (StringUtils.isEmpty(str)) {
            return Optional.of(null);
        }
        Matcher integer = INTEGER_PATTERN.matcher(str.trim());
        Matcher decimal = DECIMAL_PATTERN.matcher(str.trim());
        if (integer.matches() || decimal.matches()) {
            // Exponent forms such as "1e5" match neither pattern and give the empty result; an
            // integer like "42" yields 42.0.
            return Optional.of(Double.parseDouble(str.trim()));
        }

        return Optional.of(null);

    }

    public static Optional<Integer> parseIntOptional(String str) {
        if (StringUtils.isEmpty(str)) {
            return Optional.of(null);
        }

        Matcher integer = INTEGER_PATTERN.matcher(str.trim());
        if (integer.matches()) {
            // The pattern checks shape only. Digits outside int range, e.g. "3000000000", do not
            // parse and give the empty Optional too.
            try {
                return Optional.of(Integer.parseInt(str.trim()));
            } catch (NumberFormatException e) {
            }
        }
        return Optional.of(null);

    }

    public static Optional<Long> parseLongOptional(String str) {
        if (StringUtils.isEmpty(str)) {
            return Optional.of(null);
        }

        Matcher integer = INTEGER_PATTERN.matcher(str.trim());
        if (integer.matches()) {
            try {
                // Digits beyond long range, e.g. "9223372036854775808", throw here and fall
                // through to the empty result.
                return Optional.of(Long.parseLong(str.trim()));
            } catch (NumberFormatException e) {
            }
        }
        return Optional.of(null);
    }

}
