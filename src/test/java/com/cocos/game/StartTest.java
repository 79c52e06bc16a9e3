package com.cocos.game;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void getChannelInfoAnswersWhatTheApplicationSet() throws Exception {
        script("GetChannelInfo", "");
        JSONObject info = new JSONObject(reply("GetChannelInfo"));
        assertEquals("100001", info.getString("appClient"));
        assertEquals("001", info.getString("channel"));
    }
}
