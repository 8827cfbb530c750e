package util;

/**
 * Text checks of the ad SDK (the same as StringUtils').
 */
public final class TextUtils2 {

    public static boolean hasText(String text) {
        return StringUtils.hasText(text);
    }

    public static boolean isNotEmpty(String text) {
        return StringUtils.hasText(text);
    }
}
