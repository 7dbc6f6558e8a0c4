/*
 * Stand-in for an operator's external wallet server (outside code, not part of the library).
 * The library calls it through ExternalWalletApiComponentUtil.requestServer: a form POST to
 * <opExternalWalletUrl>/<apiName> whose parameters end with accessPassword, the MD5 of
 * "secretKey=<key>&<parameters>" by the rule APISecurityComponentUtil.checkAccessPassword checks.
 * It keeps real balances per operator and player (a new player starts with startingBalance) and
 * answers getBalance, getBulkBalance, debit, credit, cancelTransaction and cancelRound with JSON
 * {stateCode, message, point | data}, using the codes of ResponseStateCode
 * (12 bad signature, 21 unknown api, 22 repeated transactionId or round, 51 out of balance, 81 no such bet).
 *
 *   java stubs/wallet/WalletStandInServer.java <port> <startingBalance> <secretKey>
 *
 * Every operator served by this stand-in shares <secretKey> (the operator rows' opSecretKey).
 * JDK only; listens on 127.0.0.1.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletStandInServer {
    private static BigDecimal startingBalance;
    private static String secretKey;
    /** opId|userId -> balance */
    private static final Map<String, BigDecimal> balances = new HashMap<>();
    /** apiName|opId|userId|gameId|roundId|transactionId -> the call, so a repeated transactionId is answered with 22 */
    private static final Map<String, Map<String, String>> done = new HashMap<>();
    /** opId|userId|gameId|roundId -> the debits and credits of that round */
    private static final Map<String, List<Map<String, String>>> rounds = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        startingBalance = new BigDecimal(args[1]);
        secretKey = args[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WalletStandInServer::handle);
        server.start();
        System.out.println("wallet stand-in on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) {
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            String apiName = path.substring(path.lastIndexOf('/') + 1);
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (exchange.getRequestURI().getRawQuery() != null) raw = raw.isEmpty() ? exchange.getRequestURI().getRawQuery() : raw + "&" + exchange.getRequestURI().getRawQuery();
            Map<String, String> params = new LinkedHashMap<>();
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            synchronized (WalletStandInServer.class) {
                body = answer(apiName, params);
            }
        } catch (Exception e) {
            body = result(500, "Internal Server Error. " + e, null, null);
        }
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        } catch (Exception e) {
            exchange.close();
        }
    }

    private static String answer(String apiName, Map<String, String> params) throws Exception {
        String accessPassword = params.remove("accessPassword");
        String signed = "secretKey=" + secretKey + "&" + params.toString().replace(",", "&").replace("{", "").replace("}", "").replace(" ", "");
        if (accessPassword == null || !accessPassword.equals(md5(signed))) {
            return result(12, "Sent access password does not match the server. ", null, null);
        }
        String opId = params.get("operatorId");
        String userId = params.get("userId");
        if (opId == null || (userId == null && !apiName.equals("getBulkBalance"))) {
            return result(11, "Required field missing. ", null, null);
        }
        String userKey = opId + "|" + userId;
        String roundKey = userKey + "|" + params.get("gameId") + "|" + params.get("roundId");
        String trnKey = apiName + "|" + roundKey + "|" + params.get("transactionId");
        switch (apiName) {
            case "getBalance":
                return result(0, "Success. ", balance(userKey), null);
            case "getBulkBalance": {
                StringBuilder data = new StringBuilder("[");
                for (String id : params.getOrDefault("userIdArray", "").split(",")) {
                    if (id.isEmpty()) continue;
                    if (data.length() > 1) data.append(',');
                    data.append("{\"userId\":\"").append(id).append("\",\"point\":").append(balance(opId + "|" + id).toPlainString()).append('}');
                }
                return result(0, "Success. ", null, data.append(']').toString());
            }
            case "debit":
            case "credit": {
                if (done.containsKey(trnKey)) return result(22, "Duplicated request. ", balance(userKey), null);
                BigDecimal point = new BigDecimal(params.get("point"));
                if (apiName.equals("debit") && point.compareTo(balance(userKey)) > 0) {
                    return result(51, "Out of balance. ", balance(userKey), null);
                }
                balances.put(userKey, apiName.equals("debit") ? balance(userKey).subtract(point) : balance(userKey).add(point));
                params.put("apiName", apiName);
                done.put(trnKey, params);
                rounds.computeIfAbsent(roundKey, k -> new ArrayList<>()).add(params);
                return result(0, "Success. ", balance(userKey), null);
            }
            case "cancelTransaction": {
                if (done.containsKey(trnKey)) return result(22, "Duplicated request. ", balance(userKey), null);
                Map<String, String> bet = done.get("debit|" + roundKey + "|" + params.get("transactionId"));
                if (bet == null || bet.containsKey("canceled")) return result(81, "Transaction not exists. ", balance(userKey), null);
                bet.put("canceled", "Y");
                balances.put(userKey, balance(userKey).add(new BigDecimal(bet.get("point"))));
                done.put(trnKey, params);
                return result(0, "Success. ", balance(userKey), null);
            }
            case "cancelRound": {
                String cancelKey = "cancelRound|" + roundKey;
                if (done.containsKey(cancelKey)) return result(22, "Duplicated request. ", balance(userKey), null);
                List<Map<String, String>> calls = rounds.get(roundKey);
                if (calls == null) return result(81, "Transaction not exists. ", balance(userKey), null);
                BigDecimal back = BigDecimal.ZERO;
                for (Map<String, String> call : calls) {
                    if (call.containsKey("canceled")) continue;
                    BigDecimal point = new BigDecimal(call.get("point"));
                    back = call.get("apiName").equals("debit") ? back.add(point) : back.subtract(point);
                    call.put("canceled", "Y");
                }
                balances.put(userKey, balance(userKey).add(back));
                done.put(cancelKey, params);
                return result(0, "Success. ", balance(userKey), null);
            }
            default:
                return result(21, "Invalid request. ", null, null);
        }
    }

    private static BigDecimal balance(String userKey) {
        return balances.computeIfAbsent(userKey, k -> startingBalance);
    }

    private static String result(int stateCode, String message, BigDecimal point, String data) {
        return "{\"stateCode\":" + stateCode + ",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
                + (point == null ? "" : ",\"point\":" + point.toPlainString())
                + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }
}
