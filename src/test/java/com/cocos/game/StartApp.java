package com.cocos.game;

import org.junit.Test;

/**
 * The README's start (not part of the test run): the app as the manifest names it, one script
 * event through JsbBridge (-Devent, -Dpayload), and what the script gets back.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("started " + activity.getApplication().getClass().getName() + " and "
                + activity.getClass().getName());
        // Without -Devent the script is sent GetSystemInfo, and without -Dpayload an empty
        // payload.
        String event = System.getProperty("event", "GetSystemInfo");
        String payload = System.getProperty("payload", "");
        System.out.println("the script sends: " + event + " " + payload);
        script(event, payload);
        // Every line logged under JsbBridge is printed as an answer the script received.
        for (String message : logs("JsbBridge")) {
            System.out.println("the script gets: " + message);
        }
    }
}
