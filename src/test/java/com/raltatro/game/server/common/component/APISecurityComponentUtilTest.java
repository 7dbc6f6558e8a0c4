/*
 * Checks the API request guard against the beans CommonServerConfig provides. Each test stores a
 * fresh operator through OperatorService, builds a token request for it and signs the request's
 * fields with a secret key. It then reads the state code that checkAPIRequest returns for a caller
 * address. The signing helper both sets the request's accessPassword and returns the parameter
 * map, so the request object and the map travel together and can be made to disagree on purpose.
 * The address whitelist is exercised through SystemIpService rows tied to the operator's stored
 * index.
 */
package com.raltatro.game.server.common.component;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.WhiteListState;
import com.raltatro.game.server.common.model.request.ReqRegisterToken;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.SystemIpVO;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.SystemIpService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class APISecurityComponentUtilTest {

    @Autowired APISecurityComponentUtil securityUtil;
    @Autowired OperatorService operatorService;
    @Autowired SystemIpService systemIpService;

    private OperatorVO newOperator(WhiteListState whiteList) {
        OperatorVO operator = new OperatorVO();
        // nanoTime keeps the operator id apart from rows left by earlier runs, and the name and
        // secret key are built from that id.
        operator.setOpId("api" + System.nanoTime());
        operator.setOpName("name-" + operator.getOpId());
        operator.setOpSecretKey("key-" + operator.getOpId());
        operator.setOpCurrency("KRW");
        operator.setOpWhiteList(whiteList);
        // The whitelist test reads getIdx after this call, so insert is expected to fill in the
        // stored index.
        assertTrue(operatorService.insert(operator));
        return operator;
    }

    private ReqRegisterToken request(OperatorVO operator) {
        ReqRegisterToken request = new ReqRegisterToken();
        request.setOperatorId(operator.getOpId());
        request.setUserId("user1");
        request.setGameName("baccarat");
        request.setRequestTime(System.currentTimeMillis());
        return request;
    }

    /** The parameters as an API server hands them in, signed by the operator's secret key. */
    private Map<String, String> signedParams(ReqRegisterToken request, String secretKey) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("operatorId", request.getOperatorId());
        params.put("userId", request.getUserId());
        params.put("gameName", request.getGameName());
        params.put("requestTime", String.valueOf(request.getRequestTime()));
        // The LinkedHashMap keeps insertion order, so with key k the signed text reads
        // secretKey=k&operatorId=api7&userId=user1&gameName=baccarat&requestTime=1700. Removing
        // every space also strips any space inside a value.
        String signed = "secretKey=" + secretKey + "&" + params.toString().replace(",", "&").replace("{", "").replace("}", "").replace(" ", "");
        // createMD5 yields uppercase hex, as the last test pins, and the signature is lowercased
        // before it is stored on the request.
        request.setAccessPassword(securityUtil.createMD5(signed).toLowerCase());
        // accessPassword is added only after signing, so it is never part of the signed text.
        params.put("accessPassword", request.getAccessPassword());
        return params;
    }

    @Test
    void acceptsASignedRequestAndRefusesAMissingFieldAnUnknownOperatorAndAWrongPassword() {
        OperatorVO operator = newOperator(WhiteListState.N);
        ReqRegisterToken request = request(operator);
        // The whitelist is off, so an address with no SystemIp row is accepted.
        assertEquals(ResponseStateCode.SUCCESS,
                securityUtil.checkAPIRequest("192.0.2.1", request, signedParams(request, operator.getOpSecretKey())).getStateCode());

        // Signing with another key gives a password that cannot match the stored operator's key.
        Map<String, String> wrong = signedParams(request, "not-the-key");
        assertEquals(ResponseStateCode.AUTHENTICATION_FAILED, securityUtil.checkAPIRequest("192.0.2.1", request, wrong).getStateCode());

        Map<String, String> unknown = signedParams(request, operator.getOpSecretKey());
        // Only the map changes after signing and the request still names the real operator, so
        // OPERATOR_NOT_EXIST shows that the lookup follows the map's operatorId.
        unknown.put("operatorId", operator.getOpId() + "-none");
        assertEquals(ResponseStateCode.OPERATOR_NOT_EXIST, securityUtil.checkAPIRequest("192.0.2.1", request, unknown).getStateCode());

        Map<String, String> params = signedParams(request, operator.getOpSecretKey());
        // The map was signed while gameName was still set, so only the required-field check on the
        // request object can refuse it.
        request.setGameName(null);
        assertEquals(ResponseStateCode.REQUIRED_FIELD_MISSING, securityUtil.checkAPIRequest("192.0.2.1", request, params).getStateCode());
        // The missing field's name is appended to the message after a dash, and a repeated call
        // with the same input gives the same answer.
        assertTrue(securityUtil.checkAPIRequest("192.0.2.1", request, params).getMessage().endsWith(" - gameName"));
    }

    @Test
    void anOperatorWithItsWhiteListOnIsServedOnlyFromARegisteredAddress() {
        OperatorVO operator = newOperator(WhiteListState.Y);
        SystemIpVO systemIp = new SystemIpVO();
        systemIp.setIpOpIdx(operator.getIdx());
        systemIp.setIpAddr("198.51.100.7");
        // With the whitelist on, only this registered address should pass.
        assertTrue(systemIpService.insert(systemIp));

        ReqRegisterToken request = request(operator);
        // The signature here is valid, so INVALID_IP comes from the address alone.
        assertEquals(ResponseStateCode.INVALID_IP,
                securityUtil.checkAPIRequest("198.51.100.8", request, signedParams(request, operator.getOpSecretKey())).getStateCode());
        assertEquals(ResponseStateCode.SUCCESS,
                securityUtil.checkAPIRequest("198.51.100.7", request, signedParams(request, operator.getOpSecretKey())).getStateCode());
    }

    @Test
    void makesDistinctTokensAndASystemSessionOutsideAWebRequest() {
        // No operator is stored; makeToken works from the request fields alone here.
        ReqRegisterToken request = new ReqRegisterToken();
        request.setOperatorId("op");
        request.setUserId("user");
        request.setGameName("game");
        String token = securityUtil.makeToken(request);
        // The token is 32 lowercase hex digits, unlike the uppercase form createMD5 returns.
        assertTrue(token.matches("[0-9a-f]{32}"));
        // Two tokens for the same request differ, so a token carries more than the request's
        // fields.
        assertNotEquals(token, securityUtil.makeToken(request));
        // Outside a web request, getSessionID gives a generated id with this prefix.
        assertTrue(securityUtil.getSessionID().startsWith("SYSTEM_SESSION_"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", securityUtil.createMD5("abc"));
    }
}
