/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk) together with the WeChat app that
 * answers it, a sign-in and share service that cannot run here. Requests are logged and accepted;
 * replies come only from the intent that starts WXEntryActivity (see ConstantsAPI).
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public String messageExt;
    public IMediaObject mediaObject;
    public byte[] thumbData;

    public interface IMediaObject {
    }

    @Override
    public String toString() {
        return "{title=" + title + ", description=" + description + ", messageExt=" + messageExt
                + ", mediaObject=" + mediaObject + ", thumbData=" + (thumbData == null ? 0 : thumbData.length) + " bytes}";
    }
}
