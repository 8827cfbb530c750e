package ad;

import android.os.Bundle;

/**
 * Stand-in for AdColony's mediation bundle builder (c = show pre-popup, b = show post-popup,
 * a = build).
 */
public final class a_2 {

    private static boolean showPrePopup;
    private static boolean showPostPopup;

    public static void c(boolean show) {
        showPrePopup = show;
    }

    public static void b(boolean show) {
        showPostPopup = show;
    }

    public static Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_pre_popup", showPrePopup);
        bundle.putBoolean("show_post_popup", showPostPopup);
        return bundle;
    }
}
