package com.calnedor.dfwc.net;

/** Where the app's server answers (the dfwc.server setting moves it; see init/ServerRedirect). */
public class ServerConfig {
    public static final String BASE_URL = "https://www.app.example/api/v2/";
}
