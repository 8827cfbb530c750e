/*
 * Singleton holding the player settings and logging ad errors with the network's name.
 */
package core;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.models.PokktAdViewConfig;

import logging.Logger;
import network.AdNetworkInfo;

/**
 * The ad SDK's shared state: the player settings the app gave (or the defaults) and its error log.
 */
public final class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();
    /**
     * A fresh config until setSettings replaces it. Each AdPresenter reads it once at
     * construction, so a replacement reaches only later presenters.
     */
    private PokktAdViewConfig settings = new PokktAdViewConfig();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public PokktAdViewConfig getSettings() {
        return settings;
    }

    public void setSettings(PokktAdViewConfig settings) {
        this.settings = settings;
    }

    public void logAdError(AdConfig adConfig, String message, AdNetworkInfo network) {
        Logger.error(message + (network != null ? " (" + network.getName() + ")" : ""));
    }
}
