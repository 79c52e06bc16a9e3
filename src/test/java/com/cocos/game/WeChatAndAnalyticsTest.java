package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.cssq.country.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WeChatAndAnalyticsTest extends AppTestBase {

    /**
     * Polls up to 250 times at 20 ms, about 5 s, because a share request may be logged after the
     * script call returns. On timeout it returns whatever was logged last, so the caller's
     * assertion fails with that text.
     */
    private static String awaitRequest() throws InterruptedException {
        for (int i = 0; i < 250 && !lastLog("WXAPI").startsWith("sendReq"); i++) {
            Thread.sleep(20);
        }
        return lastLog("WXAPI");
    }

    private static String lastLog(String tag) {
        List<String> logs = logs(tag);
        // Returns "" when there is no log yet, so callers can use startsWith without an index
        // error.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1);
    }

    private static void weChatReplies(int type, int errCode) {
        // Every reply carries the auth code "code-7"; only the type and error code vary.
        Intent reply = new Intent().putExtra(ConstantsAPI.EXTRA_REPLY_TYPE, type)
                .putExtra(ConstantsAPI.EXTRA_ERR_CODE, errCode).putExtra(ConstantsAPI.EXTRA_AUTH_CODE, "code-7");
        // The entry activity must pass the reply on and finish during create.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, reply).create().get().isFinishing());
    }

    private File writeImage() throws Exception {
        File image = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a blank 300×300 PNG so that sharing has a real file to read image and
            // thumbnail bytes from.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    @Test
    public void initSdkStartsAnalyticsAndRegistersWithWeChat() {
        script("InitSdk", "{\"wxAppId\":\"wx0001\"}");
        assertEquals("init YOUR_UMENG_APP_KEY channel 001 device type 1", lastLog("UMeng"));
        assertEquals("registerApp wx0001", lastLog("WXAPI"));
    }

    @Test
    public void wxLoginAsksWeChatAndItsReplyReachesTheScript() throws Exception {
        script("InitSdk", "{\"wxAppId\":\"wx0001\"}");
        script("WxLogin", "");
        assertTrue(lastLog("WXAPI").startsWith("sendReq wx0001 SendAuth.Req{scope=snsapi_userinfo"));
        weChatReplies(ConstantsAPI.COMMAND_SENDAUTH, BaseResp.ErrCode.ERR_OK);
        // ERR_OK hands the script the auth code, while ERR_COMM, below, hands it "error".
        assertEquals("code-7", reply("WxLogin"));
        weChatReplies(ConstantsAPI.COMMAND_SENDAUTH, BaseResp.ErrCode.ERR_COMM);
        assertEquals("error", reply("WxLogin"));
    }

    @Test
    public void shareTextAndItsReply() throws Exception {
        script("InitSdk", "{\"wxAppId\":\"wx0001\"}");
        script("OnShareApp", "{\"title\":\"Come\",\"text\":\"play\",\"targetScene\":1}");
        String request = awaitRequest();
        // The text comes from "text" only and scene 1 from targetScene; the title does not appear
        // in the text object.
        assertTrue(request, request.matches(".*transaction=text\\d+, scene=1, .*mediaObject=WXTextObject\\{text=play}.*"));
        weChatReplies(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, BaseResp.ErrCode.ERR_OK);
        assertEquals("success", reply("OnShareApp"));
        weChatReplies(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, BaseResp.ErrCode.ERR_COMM);
        assertEquals("error", reply("OnShareApp"));
    }

    @Test
    public void shareAWebPageWithAnImageAsItsThumbnail() throws Exception {
        File image = writeImage();
        script("InitSdk", "{\"wxAppId\":\"wx0001\"}");
        script("OnShareApp", new JSONObject().put("webUrl", "https://example.org/g").put("imgPath", image.getPath()).toString());
        String request = awaitRequest();
        // With webUrl set, the image is used only as a thumbnail. [1-9]\d* rules out a 0-byte
        // thumbnail.
        assertTrue(request, request.matches(".*transaction=web\\d+.*mediaObject=WXWebpageObject\\{webpageUrl=https://example.org/g}, thumbData=[1-9]\\d* bytes.*"));
    }

    @Test
    public void shareAnImage() throws Exception {
        File image = writeImage();
        script("InitSdk", "{\"wxAppId\":\"wx0001\"}");
        script("OnShareApp", new JSONObject().put("imgPath", image.getPath()).toString());
        String request = awaitRequest();
        // With only imgPath set, the image is sent as the image data and also as the thumbnail.
        assertTrue(request, request.matches(".*transaction=img\\d+.*mediaObject=WXImageObject\\{imageData=[1-9]\\d* bytes}, thumbData=[1-9]\\d* bytes.*"));
    }

    @Test
    public void shareWithNothingToShareSendsNothing() {
        script("InitSdk", "{\"wxAppId\":\"wx0001\"}");
        script("OnShareApp", "{\"title\":\"Only a title\"}");
        // With no text, URL or image, no request is sent, so the last WeChat log is still the
        // registration.
        assertEquals("registerApp wx0001", lastLog("WXAPI"));
    }

    @Test
    public void umengEventCarriesEventDataTakenApartOrNone() {
        script("UmengEvent", "{\"eventName\":\"level\",\"eventData\":{\"stage\":3,\"boss\":{\"name\":\"ogre\"}}}");
        String event = lastLog("UMeng");
        // Nested eventData is flattened to its leaf keys: stage and name appear, while the nested
        // key boss and eventName do not.
        assertTrue(event, event.startsWith("onEventObject level {") && event.contains("stage=3")
                && event.contains("name=ogre") && !event.contains("eventName") && !event.contains("boss"));
        script("UmengEvent", "{\"eventName\":\"level\"}");
        assertEquals("onEvent level", lastLog("UMeng"));
        script("UmengEvent", "{\"eventName\":\"\"}");
        // Three logs: the pre-init from start plus the two events above. An empty eventName logs
        // nothing.
        assertEquals(3, logs("UMeng").size());
    }
}
