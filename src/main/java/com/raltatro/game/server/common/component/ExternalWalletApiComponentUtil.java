/*
 * Sends one signed form POST to an operator wallet and returns the reply body. requestServer
 * splits the caller's "k=v&k=v" string once, building both an insertion-ordered map and a
 * URL-encoded body. It hashes the secret key plus the raw pairs with MD5 for accessPassword,
 * appends that last, and posts to the base URL joined with the API name. No state is kept between
 * calls.
 */
package com.raltatro.game.server.common.component;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Calls an operator's external wallet API: a form POST to the operator's wallet URL followed by
 * the API name, signed with accessPassword by the rule APISecurityComponentUtil.checkAccessPassword
 * checks (MD5 of "secretKey=..&" + the parameters). Returns the JSON body, throws on a failed call.
 */
@Component
public class ExternalWalletApiComponentUtil {

    public String requestServer(String url, String walletApiName, String urlParameters, String secretKey) throws Exception {
        Map<String, String> paramMap = new LinkedHashMap<>();
        StringBuilder body = new StringBuilder();
        // A pair without '=' becomes a key with an empty value; a repeated key keeps its first
        // place in the map but takes its last value, while the body carries both copies.
        for (String pair : urlParameters.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            paramMap.put(key, value);
            body.append(key).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
        }
        // The map's toString is reshaped into the signed text: {operatorId=op1, userId=u1} becomes
        // "operatorId=op1&userId=u1", prefixed with "secretKey=<key>&", and the values stay raw,
        // not URL-encoded.
        String strReqParams = "secretKey=" + secretKey + "&" + paramMap.toString().replace(",", "&").replace("{", "").replace("}", "").replace(" ", "");
        StringBuilder accessPassword = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(strReqParams.getBytes("UTF-8"))) {
            // Adding 0x100 and dropping the first digit pads each byte to two lowercase hex
            // digits: 0x0a gives "10a", then "0a".
            accessPassword.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        body.append("accessPassword=").append(accessPassword);

        // Exactly one slash separates the base URL and the API name, whether or not the URL
        // already ends with one.
        HttpURLConnection conn = (HttpURLConnection) new URL(url.endsWith("/") ? url + walletApiName : url + "/" + walletApiName).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            // Any status but 200 throws, other 2xx codes included, and the body is then never
            // read.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception("wallet api " + walletApiName + " failed.  http status : " + status);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                in.transferTo(result);
                return result.toString(StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
