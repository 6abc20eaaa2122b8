package com.breleven;

/**
 * Hand-written build settings (there is no Gradle here). The API base URL points at this machine,
 * where the stand-in API server listens.
 */
public final class BuildConfig {
    public static final String FLAVOR = "brfantasyDev";
    public static final int API_PORT = 18089;
    public static final String API_BASE_URL = "http://127.0.0.1:" + API_PORT + "/";
}
