/*
 * Authenticates incoming API requests and produces tokens, session IDs and hashes for the server.
 * checkAPIRequest runs its checks in a fixed order: required fields, operator lookup, the MD5
 * access password, then the operator's IP whitelist. The first failing check sets the response
 * state code and stops the rest. makeToken and getSessionID draw on two static counters that every
 * instance shares; each counter is changed only through its own synchronized getter, so concurrent
 * callers never receive the same step. Hash helpers turn MD5 digests into hex strings, lowercase
 * for tokens and passwords and uppercase in createMD5.
 */
package com.raltatro.game.server.common.component;

import com.raltatro.game.server.common.model.DefaultResponse;
import com.raltatro.game.server.common.model.GameServerInfo;
import com.raltatro.game.server.common.model.GenericRequest;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.WhiteListState;
import com.raltatro.game.server.common.model.request.ReqRegisterToken;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.SystemIpService;
import com.raltatro.game.server.common.service.system.SystemLogService;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;

@Component
public class APISecurityComponentUtil {

    @Autowired private GameServerInfo gameServerInfo;
    @Autowired private OperatorService operatorService;
    @Autowired private SystemLogService systemLogService;
    @Autowired private SystemIpService systemIpService;

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Shared by all instances and threads; it is read or changed only inside
     * getRegisterTokenCounter, which holds the class lock.
     */
    private static Integer REGISTER_TOKEN_COUNTER = 0;
    private static final SecureRandom TOKEN_RANDOM = new SecureRandom();
    /**
     * Increments and then wraps. The first calls return 1, 2, … 20000; the next call makes it
     * 20001, resets it to 0 and returns 0. Values therefore stay in 0..20000.
     */
    private static synchronized Integer getRegisterTokenCounter(){
        REGISTER_TOKEN_COUNTER++;
        if(REGISTER_TOKEN_COUNTER>20000) REGISTER_TOKEN_COUNTER = 0;
        return REGISTER_TOKEN_COUNTER;
    }

    /**
     * Separate counter for synthetic session IDs, with the same 0..20000 wrap as the token
     * counter.
     */
    private static Integer SYSTEM_SESSION_COUNTER = 0;
    private static synchronized Integer getSystemSessionCounter(){
        SYSTEM_SESSION_COUNTER++;
        if(SYSTEM_SESSION_COUNTER>20000) SYSTEM_SESSION_COUNTER = 0;
        return SYSTEM_SESSION_COUNTER;
    }

    /**
     * Rebuilds the signature from the operator's secret key and the request parameters, and
     * compares it with the password the client sent. Any exception is logged and rethrown.
     */
    public boolean checkAccessPassword(String secretKey, String reqAccessPassword, Map<String,String> paramMap) throws Exception{

        boolean result = false;
        try{
            logger.debug("Request Param -   "+paramMap);

            // This removes the password from the caller's own map, so after this call
            // checkAPIRequest's params no longer hold accessPassword.
            paramMap.remove("accessPassword");
            // Turns the map's toString form into a query string. For key "k" and params
            // {operatorId=op1, userId=u2} the text is "secretKey=k&operatorId=op1&userId=u2". Key
            // order follows the map's iteration order. Commas, spaces and braces inside values are
            // replaced too, so the signer must build the same string.
            String strReqParams = "secretKey="+secretKey+"&"+paramMap.toString().replace(",", "&").replace("{", "").replace("}","").replace(" ","");

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(strReqParams.getBytes("UTF-8"));
            byte[] byteData = md5.digest();
            //convert the byte to hex format
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < byteData.length; i++) {
                // Adding 0x100 always gives three hex digits, and substring(1) keeps the last two
                // as a zero-padded pair. For example 0x0A becomes 266, which is "10a", which
                // becomes "0a". The digest ends up as 32 lowercase hex characters.
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }

            String resultHash = sb.toString();

            // The comparison is case-sensitive, so the client must send lowercase hex. A null
            // password throws NullPointerException here; checkAPIRequest reports it as
            // INTERNAL_SERVER_ERROR.
            if(MessageDigest.isEqual(reqAccessPassword.getBytes("UTF-8"), resultHash.getBytes("UTF-8"))){
                result = true;
            }

            logger.debug("Check Access Password Result -   "+result);
            return result;

        }catch (Exception e){
            logger.error(e.toString());
            throw e;
        }
    }

    /**
     * Joins game name, operator ID, user ID, current millis, the wrapping counter and a random
     * long with '-', then returns the MD5 of that text as lowercase hex. If hashing fails it
     * returns an empty string.
     */
    public String makeToken(ReqRegisterToken reqRegisterToken){
        String result = "";
        StringBuilder reqSB = new StringBuilder().append(reqRegisterToken.getGameName()).append("-")
                .append(reqRegisterToken.getOperatorId()).append("-")
                .append(reqRegisterToken.getUserId()).append("-")
                .append(System.currentTimeMillis()).append("-")
                .append(getRegisterTokenCounter().toString()).append("-")
                .append(TOKEN_RANDOM.nextLong());    // unpredictable part of the token
        try{
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(reqSB.toString().getBytes("UTF-8"));
            byte[] byteData = md5.digest();
            //convert the byte to hex format
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < byteData.length; i++) {
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            result = sb.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the current request's session ID when a request is bound to this thread. Otherwise
     * it returns "SYSTEM_SESSION_" plus the counter, e.g. "SYSTEM_SESSION_7". It never throws.
     */
    public String getSessionID(){
        try{
            if(RequestContextHolder.getRequestAttributes()!=null){
                String sessionId = RequestContextHolder.getRequestAttributes().getSessionId();
                if(sessionId != null) return sessionId;
            }
            return "SYSTEM_SESSION_"+getSystemSessionCounter();
        }catch (Exception e){
            logger.error("this code must not be seen");
            logger.warn(e.getMessage());
            // The same fallback as the normal path, so callers always receive a non-null ID.
            return "SYSTEM_SESSION_"+getSystemSessionCounter();
        }
    }

    /**
     * Only failures get a message; SUCCESS is returned with just the state code.
     */
    public DefaultResponse checkAPIRequest(String ipAddress, GenericRequest request, Map<String, String> params){
        DefaultResponse result = new DefaultResponse();

        try{

            String missingFields = request.getMissingRequiredFieldName();
            if(!StringUtils.isEmpty(missingFields)){
                result.setStateCode(ResponseStateCode.REQUIRED_FIELD_MISSING);
                result.setMessage(ResponseStateCode.REQUIRED_FIELD_MISSING.getMessage() + " - "+missingFields);
            }else{
                // Read here, before checkAccessPassword removes the entry from params.
                String accessPassword = params.get("accessPassword");
                OperatorVO operator = operatorService.selectByOpId(params.get("operatorId"));
                if(operator==null){
                    result.setStateCode(ResponseStateCode.OPERATOR_NOT_EXIST);
                    result.setMessage(ResponseStateCode.OPERATOR_NOT_EXIST.getMessage());
                    logger.error("operator not exist.  params:"+params.toString());

                }else{
                    String opSecretKey = operator.getOpSecretKey();
                    if(!checkAccessPassword(opSecretKey, accessPassword, params)){
                        result.setStateCode(ResponseStateCode.AUTHENTICATION_FAILED);
                        result.setMessage(ResponseStateCode.AUTHENTICATION_FAILED.getMessage());
                        systemLogService.insertError(gameServerInfo.getServerTag(),"COMMON","authentication failed.  params:"+params.toString());
                    }else {
                        // CHECK IP
                        if(operator.getOpWhiteList() == WhiteListState.Y ){
                            // The IP check runs only for operators whose whitelist flag is Y;
                            // every other operator passes once the password matches.
                            if(!systemIpService.checkAccessIP(operator.getIdx(),ipAddress)){
                                result.setStateCode(ResponseStateCode.INVALID_IP);
                                result.setMessage(ResponseStateCode.INVALID_IP.getMessage());
                            }else result.setStateCode(ResponseStateCode.SUCCESS);
                        }else result.setStateCode(ResponseStateCode.SUCCESS);
                    }
                }
            }
        }catch (Exception e){
            // Catches any exception, including one rethrown by checkAccessPassword or thrown by a
            // service, and appends its message to the error text.
            result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR);
            result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage()+" - "+e.getMessage());
            systemLogService.insertError(gameServerInfo.getServerTag(),"COMMON","checkAPIRequest() failed.  params:"+params.toString());
        }

        return result;
    }

    /**
     * Finds the network interface bound to the local host address and returns its hardware
     * address. Any failure is logged and rethrown.
     */
    public String getServerMacAddress() throws Exception{

        logger.info("getServerMacAddress");
        String result = "";
        try{
            InetAddress ip = InetAddress.getLocalHost();
            logger.info("ip address : "+ip.toString());
            NetworkInterface network = NetworkInterface.getByInetAddress(ip);

            byte[] mac = network.getHardwareAddress();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                // Formats each byte as two uppercase hex digits, with '-' between bytes but not
                // after the last, e.g. "00-1A-2B-3C-4D-5E". A negative byte prints as its unsigned
                // value, so -1 prints as FF.
                sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
            }
            result = sb.toString();
        }catch (Exception e){
            logger.error(e.toString());
            throw e;
        }
        logger.info(result);
        return result;
    }

    /**
     * Unlike makeToken, the result is uppercase hex. If anything fails, including a null input,
     * the exception is caught and an empty string is returned.
     */
    public String createMD5(String s) {
        String resultHash = "";
        try{
            //Create MD5 Hash
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes("UTF-8"));
            byte[] byteData = md.digest();

            //convert the byte to hex format
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < byteData.length; i++) {
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            resultHash = sb.toString();

        }catch (Exception e){
            e.printStackTrace();
        }
        resultHash = resultHash.toUpperCase();
        return resultHash;
    }

    /**
     * Joda DateTime in the JVM's default time zone.
     */
    public DateTime getCurrentServerTime() {
        return DateTime.now();
    }


}
