package com.jirbo.adcolony;

import android.os.Bundle;

/**
 * Stand-in for AdColony's mediation bundle builder.
 */
public final class AdColonyBundleBuilder {

    private static boolean showPrePopup;
    private static boolean showPostPopup;

    public static void setShowPrePopup(boolean show) {
        showPrePopup = show;
    }

    public static void setShowPostPopup(boolean show) {
        showPostPopup = show;
    }

    public static Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_pre_popup", showPrePopup);
        bundle.putBoolean("show_post_popup", showPostPopup);
        return bundle;
    }
}
