package app.config;

import android.content.Context;

/**
 * Stand-in for FirebaseApp (called as f_2.q = initializeApp): keeps the application context for
 * the other Firebase stand-ins.
 */
public final class f_2 {

    private static Context context;

    public static f_2 q(Context applicationContext) {
        context = applicationContext.getApplicationContext();
        return new f_2();
    }

    public static Context context() {
        return context;
    }
}
