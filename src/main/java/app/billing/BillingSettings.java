package app.billing;

import android.content.Context;

import com.quarenex.leveler.R;

import config.RemoteConfig;

/**
 * The app's billing settings: the remote config it reads (sku and the other remote values).
 * init(context) loads the in-app defaults (res/xml/remote_config_defaults.xml); call it once at
 * application start, before anything reads remote values.
 */
public final class BillingSettings {
    /**
     * One shared instance. Its remote config has no in-app defaults until init runs.
     */
    public static final BillingSettings current = new BillingSettings();
    public final RemoteConfig remoteConfig = new RemoteConfig();

    /**
     * BaseApplication.onCreate calls this, before any remote value is read.
     */
    public static void init(Context context) {
        current.remoteConfig.setDefaults(context, R.xml.remote_config_defaults);
    }
}
