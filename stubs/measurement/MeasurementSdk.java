package measurement;

import android.content.Context;

/**
 * Stand-in for the viewability measurement SDK: it keeps the partner it was initialised for and
 * measures nothing.
 */
public final class MeasurementSdk {

    private static final MeasurementSdk INSTANCE = new MeasurementSdk();

    public String partnerName;

    public static MeasurementSdk getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String partnerName, String partnerVersion) {
        this.partnerName = partnerName;
    }
}
