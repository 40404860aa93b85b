package com.selmelix.lib.sdk;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads the SDK config from assets and creates the channel component named there for each MXSDK
 * type ("MX_COMPONENT_" + type).
 */
public class ComponentFactory {
    private static final String SDK_CONFIG_FILE = "mx_sdk_config.properties";
    private static final String COMPONENT_PREFIX = "MX_COMPONENT_";

    private static ComponentFactory instance;
    private Properties sdkConfig;

    private ComponentFactory() {

    }

    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    /**
     * Must run before initComponent, which reads sdkConfig.
     */
    public void init(Activity context) {
        sdkConfig = getSDKConfigData(context);
    }

    /**
     * An unreadable config gives empty Properties.
     */
    public Properties getSDKConfigData(Context context) {
        Properties config = new Properties();
        try {
            InputStream in = context.getAssets().open(SDK_CONFIG_FILE);
            // Read as UTF-8 rather than the ISO-8859-1 that Properties.load(InputStream) uses, so
            // non-Latin values survive.
            config.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Returns null when the config names no class for the type or the class cannot be created.
     */
    public Object initComponent(int type) {
        // For example, type 2 looks up MX_COMPONENT_2.
        String name = sdkConfig.getProperty(COMPONENT_PREFIX + type);
        if (name == null) {
            return null;
        }
        try {
            // The named class needs a public no-argument constructor. Any failure, including a
            // missing class, gives null.
            return Class.forName(name).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
