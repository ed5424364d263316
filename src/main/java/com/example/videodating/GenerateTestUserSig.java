package com.example.videodating;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the IM UserSig on the client: an HMAC-SHA256 over the user id, app id, issue time and lifetime keyed
 * with Constans.IM_SECRETKEY, packed with those fields as a deflated JSON document in URL-safe base64.
 */
public class GenerateTestUserSig {
    /** Lifetime of a sig in seconds (7 days). */
    private static final long EXPIRE = 604800;

    public static String genTestUserSig(String userId) {
        long time = System.currentTimeMillis() / 1000;
        String content = "identifier:" + userId + "\nsdkappid:" + Constans.IM_APP_ID + "\ntime:" + time + "\nexpire:" + EXPIRE + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Constans.IM_SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            JsonObject doc = new JsonObject();
            doc.addProperty("ver", "2.0");
            doc.addProperty("identifier", userId);
            doc.addProperty("sdkappid", Constans.IM_APP_ID);
            doc.addProperty("time", time);
            doc.addProperty("expire", EXPIRE);
            doc.addProperty("sig", Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
            Deflater deflater = new Deflater();
            deflater.setInput(doc.toString().getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer));
            deflater.end();
            return Base64.encodeToString(out.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
