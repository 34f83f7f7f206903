package com.lannemex.myapplication.constants;

public class Constant {
    /**
     * The app's backend. The system property "lannemex.base_url" points it elsewhere (the tests
     * and the start command point it at the backend stand-in's port); it must end with "/".
     */
    public static final String BASE_URL = System.getProperty("lannemex.base_url", "http://127.0.0.1:8089/");
    public static final String PROTOCOL_URL = "http://www.site-one.example/";
    public static final String SHARE_URL = "http://www.site-one.example/share.html";
    public static final String EXAM_URL = "https://exam.example/";
}
