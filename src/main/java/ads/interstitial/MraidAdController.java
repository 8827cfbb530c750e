/*
 * Connects an MRAID web creative to the ad that hosts it. It owns an MraidWebController, receives
 * that controller's MraidListener callbacks and passes lifecycle events on to an
 * InterstitialListener. The usual order is setListener, then prepareAd or showAd, which loads the
 * creative and registers a connectivity receiver. The loaded callback sets up the info button and
 * starts sensors and location updates. Closing stops all of them, releases the controller and
 * destroys the web view. mode changes behaviour: modes 2 and 3 get info-button handling, and mode
 * 2 also stops MoatManager tracking on close.
 */
package ads.interstitial;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.View;

import com.pokkt.sdk.userinterface.view.layout.PokktMRAIDViewLayout;

import adtracking.MoatManager;
import device.ConnectivityReceiver;
import device.SensorSupport;
import listeners.InterstitialListener;
import mraid.MraidListener;
import logging.Logger;
import mraid.MraidWebController;
import network.UrlLoader;
import utils.DeviceInfo;

public class MraidAdController implements MraidListener {

    /**
     * Created in the constructor and set to null on the first close that has a listener, so most
     * callbacks check it for null before use.
     */
    public MraidWebController mraidController;
    public Context context;
    public InterstitialListener interstitialListener;
    public SensorSupport sensors = new SensorSupport();
    /**
     * Passed through to MraidWebController; this class treats only values 2 and 3 specially.
     */
    public int mode;
    /**
     * Set by showAd and read later to decide on feedback and to supply the campaign for feedback
     * submission.
     */
    public AdPresenter interstitialAd;
    /**
     * A new receiver is registered on each showAd call; stopSensors unregisters it and sets the
     * field back to null.
     */
    public ConnectivityReceiver connectivityReceiver;

    /**
     * The two constructors differ only in whether frozen state and a frozen id reach
     * MraidWebController.
     */
    public MraidAdController(Context context,boolean isZone,int mode) {
        this.context = context;
        this.mode = mode;
        this.mraidController = new MraidWebController(context,isZone,mode);
    }

    public MraidAdController(Context context,boolean isZone,boolean isFrozen,String frozenId,int mode) {
        this.context = context;
        this.mode = mode;
        this.mraidController = new MraidWebController(context,isZone,isFrozen,frozenId,mode);
    }

    @Override
    public void onMraidViewClose(PokktMRAIDViewLayout viewLayout) {
        Logger.debug("mraidViewClose");

        // Stops sensors, location updates and the receiver first, so no further readings are
        // pushed once the ad starts closing.
        stopSensors();
        // The listener hears onAdClosed only when both controller and listener exist. Because the
        // controller is set to null first, a second close does not notify the listener again.
        if (mraidController != null && interstitialListener!=null) {
            mraidController=null;

            interstitialListener.onAdClosed();
        }
        // MoatManager tracking is stopped only in mode 2, and only when a layout was passed in.
        if (mode == 2 && viewLayout !=null) {
            MoatManager.getInstance().getTracker().stopWebViewAdTracking();
        }

        if (viewLayout !=null) {
            viewLayout.destroyWebView(viewLayout.webView);
            viewLayout.feedback.dismiss();
        }

    }

    @Override
    public void onMraidInterstitialLoaded(PokktMRAIDViewLayout viewLayout) {
        Logger.debug("mraidInterstitialLoaded");
        // The layout is told about the load before the listener hears onAdShown.
        mraidController.getLayout().onLoaded();
        if (interstitialListener != null) {
            interstitialListener.onAdShown();
        }

        // In modes 2 and 3 the info button is shown only when the presenter has feedback enabled,
        // and setupFeedback runs first to wire it up. Otherwise the button is hidden with GONE.
        if (mode == 3 || mode ==2) {

            int visibility;
            if (interstitialAd!=null && interstitialAd.isFeedbackEnabled()) {
                viewLayout.setupFeedback();
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            notifyJs("pokkt_tag_trigger_info_button", visibility);

        }

        // Sensors and location start only after the creative has loaded, so readings begin once
        // the ad is on screen.
        startSensors();
    }

    @Override
    public void onMraidInterstitialShow(final PokktMRAIDViewLayout viewLayout) {
        Logger.debug("mraidInterstitialShow");
        // Called when the creative reports ready through onMraidReady; the listener is told
        // onAdDismissed at that point.
        if (interstitialListener != null) {
            interstitialListener.onAdDismissed();
        }
    }

    @Override
    public void setHeadingProperties(String cb, String properties) {
        try {
            // The callback name is stored only while sensors are running, so a call made before
            // startSensors is dropped. The properties argument is not used for heading or tilt.
            if (sensors.isRunning()) {
                sensors.setHeadingCallback(cb);
            }
        } catch (Exception e) {
            Logger.error("setHeadingProperties Failed", e);
        }
    }

    @Override
    public void setTiltProperties(String cb, String properties) {
        try {
            if (sensors.isRunning()) {
                sensors.setTiltCallback(cb);
            }
        } catch (Exception e) {
            Logger.error("setTiltProperties Failed", e);
        }
    }

    @Override
    public void setShakeProperties(String cb, String properties) {
        try {
            if (sensors.isRunning()) {
                // Shake is the only sensor setter that takes the properties string as well as the
                // callback name.
                sensors.setShakeProperties(properties, cb);
            }
        } catch (Exception e) {
            Logger.error("setShakeProperties Failed", e);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by their String tag. Tags other than the two below are ignored.
        switch ((String) view.getTag()) {
            case "pokkt_tag_trigger_info_button":
                mraidController.getLayout().feedback.openFeedback(view);
                break;

            case "pokkt_tag_mraid_web_view":
               if (interstitialListener !=null)
                   interstitialListener.onAdClicked();
        }

    }
    @Override
    public void notifyJs(String tag, int status) {
        // Does not call into JavaScript. It only sets the visibility of the feedback view with the
        // given tag.
        mraidController.getLayout().feedback.setViewVisibility(tag,status);
    }

    public void setWebViewState(int state) {
        mraidController.setState(state);
    }

    public void setListener(InterstitialListener listener) {
        this.interstitialListener = listener;
    }

    /**
     * Resolves clickUrl asynchronously. On success the resolved URL goes to showAd; on failure the
     * message is logged and the listener gets onAdClosed without the ad ever being shown.
     */
    public void prepareAd(final String clickUrl, final String data, AdPresenter interstitialAd) {

        new UrlLoader(context.getApplicationContext(), clickUrl, new UrlLoader.UrlLoadCallback() {
            @Override
            public void onLoaded(String url) {
                showAd(url, data, interstitialAd);
            }

            @Override
            public void onFailed(String message) {
                Logger.info(message);
                if (getListener() != null) {
                    getListener().onAdClosed();
                }
            }

        }).load();
    }

    /**
     * If a close has already cleared the controller, the ad is not loaded; sensors are stopped and
     * the listener is told the ad closed.
     */
    public void showAd(String url, String data, AdPresenter interstitialAd) {
        if (mraidController != null) {

            this.interstitialAd = interstitialAd;

            mraidController.load(data, url, this, interstitialAd);

            connectivityReceiver = new ConnectivityReceiver(this);
            try {
                IntentFilter networkChangeFilter = new IntentFilter();
                // One receiver listens for both general connectivity changes and Wi-Fi state
                // changes.
                networkChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                networkChangeFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

                // If registration throws, the failure is only logged and the ad keeps running
                // without connectivity updates.
                context.registerReceiver(connectivityReceiver, networkChangeFilter);
            } catch (Throwable e) {
                Logger.warn("Local Broadcast not available");
            }
        } else {

            stopSensors();
            interstitialListener.onAdClosed();
        }
    }

    public void resumeAd() {
        // Does nothing once the controller has been released or has no layout.
        if (mraidController!= null && mraidController.getLayout() != null)
        mraidController.getLayout().resume();
    }

    @Override
    public void onSensorsEnabled() {
        if (mraidController != null) {
            // Pushes the current device orientation to the creative once sensors report they are
            // enabled.
            final String orientation = DeviceInfo.getOrientation(context.getApplicationContext());
            mraidController.setOrientation(orientation);
        }
    }
    private InterstitialListener getListener() {
        return interstitialListener;
    }

    @Override
    public void onLocationChanged(Location changedLocation) {
        // A location is forwarded only while DeviceInfo reports location tracking is on.
        if (mraidController != null && changedLocation != null && DeviceInfo.isLocationTracking()) {
            mraidController.setLocation(changedLocation);
        }
    }
    @Override
    public void onTilt(String cb, float x, float y, float z) {
        // The cb argument is not used; only the three axis values reach the controller.
        if (mraidController != null && sensors.isRunning()) {
            Logger.debug("tilt detected x: " + x + " y: " + y + "z: " + z);
            mraidController.onTilt(x, y, z);
        }
    }

    @Override
    public void onAcceleration(float acceleration) {
        // Acceleration is forwarded only when sensors are both available on the device and
        // currently running.
        if (mraidController != null && sensors.isAvailable(context.getApplicationContext())) {
            if (sensors.isRunning()) {
                mraidController.setAcceleration(acceleration);
            }
        }
    }
    @Override
    public void onShake(float acceleration) {
        if (mraidController != null && sensors.isRunning()) {
            Logger.debug("shake detected" + acceleration);
            mraidController.onShake();
        }
    }
    public final void startSensors() {
        if (sensors.isEnabled(context.getApplicationContext())) {
            sensors.start(context.getApplicationContext(), this);
            // Seeds the controller with the first stored acceleration value right away, so the
            // creative has a reading before the first sensor callback arrives.
            mraidController.setAcceleration(sensors.values[0]);
        }

        if (DeviceInfo.isLocationEnabled(context.getApplicationContext())) {
            DeviceInfo.startLocationUpdates(context.getApplicationContext(), this);
            // The last known location is pushed right away, without waiting for the first update.
            Location location = DeviceInfo.getLastLocation(context.getApplicationContext());
            if (location != null && mraidController != null) {
                mraidController.setLocation(location);
            }
        }
    }
    public void stopSensors() {
        if (sensors.isRunning()) {
            sensors.stop();
        }
        // Location updates are stopped only when location is both enabled and being tracked,
        // mirroring the check in onLocationChanged.
        if (DeviceInfo.isLocationEnabled(context.getApplicationContext()) && DeviceInfo.isLocationTracking()) {
            DeviceInfo.stopLocationUpdates(context.getApplicationContext());
        }

        try {
            if (connectivityReceiver != null)
            context.unregisterReceiver(connectivityReceiver);
        } catch (Throwable e) {
            Logger.warn("Local Broadcast not available");
        }
        finally {
            connectivityReceiver = null;
        }
    }
    public View getView() {
        return mraidController.getView();
    }
    /**
     * MraidListener
     */
    @Override
    public boolean onMraidResize(PokktMRAIDViewLayout mraidView, int x, int y, int width, int height) {
        // Accepts every resize request and does nothing with the geometry.
        return true;
    }

    @Override
    public void onMraidLog(PokktMRAIDViewLayout mraidInterstitial, String message) {

    }

    @Override
    public void onMraidClose(PokktMRAIDViewLayout mraidViewLayout) {
            // Both close paths from the web controller go through onMraidViewClose.
            onMraidViewClose(mraidViewLayout);
    }

    @Override
    public void onMraidReady(PokktMRAIDViewLayout mraidViewLayout) {
          onMraidInterstitialShow(mraidViewLayout);
    }

    @Override
    public void onStorePicture(String str, String url, String cb) {

        try {
            // The ad closes only when the reporter's submit returns true. Any throwable, including
            // a missing layout or presenter, is logged and the ad stays open.
            if (mraidController.getLayout().feedback.reporter.submit(context, str, url, cb, interstitialAd.getCampaign(), "0")) {
                // In mode 2 tracking is stopped here, and onMraidViewClose stops it again because
                // the layout is non-null.
                if (mode == 2 && mraidController.getLayout() !=null) {
                    MoatManager.getInstance().getTracker().stopWebViewAdTracking();
                }
                onMraidViewClose(mraidController.getLayout());
            }
        } catch (Throwable e) {
            Logger.logException(e);
        }
    }

}
