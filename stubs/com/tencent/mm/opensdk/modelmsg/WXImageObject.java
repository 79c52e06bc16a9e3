/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk) together with the WeChat app that
 * answers it, a sign-in and share service that cannot run here. Requests are logged and accepted;
 * replies come only from the intent that starts WXEntryActivity (see ConstantsAPI).
 */
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Holds the image as compressed bytes, so the bitmap may be recycled once this is built. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        imageData = output.toByteArray();
    }

    @Override
    public String toString() {
        return "WXImageObject{imageData=" + imageData.length + " bytes}";
    }
}
