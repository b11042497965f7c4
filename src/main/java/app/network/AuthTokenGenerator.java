/*
 * Builds a short-lived token: an expiry 120 seconds ahead, in Unix seconds, is joined with a key,
 * hashed with MD5 and encoded as URL-friendly Base64. The token and the expiry are returned in a
 * new map under the keys token and expires.
 */
package app.network;

import android.util.Base64;

import app.welvevio.welvevio.Utility.Key.BaseHandler;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class AuthTokenGenerator {

    public HashMap<String, String> createTokenMap()
    {
        // Milliseconds are cut down to whole seconds before adding 120, so 1,700,000,000,123 ms
        // gives 1,700,000,120.
        long expires = (System.currentTimeMillis() / 1000L + 120L);
        String token = "";

        BaseHandler handler = BaseHandler.InstanceHolder.instance;

        String key = "";
        // Dots in the key become hyphens; any exception is swallowed and leaves key at its initial
        // value.
        try { key = handler.getSecretKeyOne(handler.context).replaceAll("[.]", "-");} catch (Exception e) {}

        String merge = expires + " " + key;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(merge.getBytes());

            byte[] bytes = md.digest();
            // MD5 yields 16 bytes, which encode to 24 Base64 characters ending in ==. After +
            // becomes -, / becomes _ and padding becomes spaces, trim drops those spaces and the
            // trailing newline that DEFAULT adds, leaving 22 characters.
            token = Base64.encodeToString(bytes, Base64.DEFAULT)
                    .replaceAll("[+]", "-")
                    .replaceAll("[/]", "_")
                    .replaceAll("[=]", " ").trim();
        }
        catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the token stays at its initial value and is still put in the
            // map.
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("expires", String.valueOf(expires));

        return map;
    }

}
