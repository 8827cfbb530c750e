package util;

public final class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True for text with something other than whitespace. */
    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** The same check as hasText. */
    public static boolean hasValue(String text) {
        return hasText(text);
    }

    /** The same check as hasText. */
    public static boolean isNotEmpty(String text) {
        return hasText(text);
    }
}
