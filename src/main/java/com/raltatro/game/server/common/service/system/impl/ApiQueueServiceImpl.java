/*
 * Records wallet API calls and resends the ones that failed. Each CRUD method wraps the DAO,
 * printing any exception and returning null or false instead of throwing. checkTroubledApi loads
 * this server's rows in state E and resolves each row's operator and transaction. It skips
 * transactions whose wallet state is already 0 and resends the stored apiName and apiParam to the
 * operator's wallet URL with the operator's secret key. On a success or duplicate reply it marks
 * the transaction successful and then the queue row S; rows that fail any step stay in E for the
 * next call.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltatro.common.XUtilTools;
import com.raltatro.game.server.common.component.ExternalWalletApiComponentUtil;
import com.raltatro.game.server.common.dao.system.ApiQueueDao;
import com.raltatro.game.server.common.model.GameServerInfo;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.response.wallet.ResWalletDefault;
import com.raltatro.game.server.common.model.system.ApiQueueVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.TransactionsVO;
import com.raltatro.game.server.common.model.type.ApiQueueStateType;
import com.raltatro.game.server.common.service.system.ApiQueueService;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.TransactionsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ApiQueueServiceImpl implements ApiQueueService {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private GameServerInfo gameServerInfo;

    @Autowired
    private TransactionsService transactionsService;

    @Autowired
    OperatorService operatorService;

    @Autowired
    private ExternalWalletApiComponentUtil externalWalletApiComponentUtil;

    @Autowired
    ApiQueueDao apiQueueDao;

    @Override
    public ApiQueueVO selectBy(String serverTag,Integer opIdx, Integer roomIdx, Integer transactionIdx, String apiName,String apiParam) {
        try {
            return apiQueueDao.selectBy(serverTag,opIdx, roomIdx, transactionIdx, apiName, apiParam);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            // Callers get null both when no row matches and when the query fails, so they cannot
            // tell the two apart.
            return null;
        }
    }

    @Override
    public boolean insertApiQueue(ApiQueueVO apiQueueVO) {
        try{
            return apiQueueDao.insert(apiQueueVO);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean updateApiQueue(ApiQueueVO apiQueueVO) {
        try{
            return apiQueueDao.update(apiQueueVO);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public List<ApiQueueVO> selectTroubledList(String serverTag) {
        try{
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("serverTag",serverTag);
            // The map keys serverTag and apiState must match the names the mapper's search
            // statement uses, and the state is passed as its code, not as the enum.
            parameter.put("apiState",ApiQueueStateType.E.getCode());
            return apiQueueDao.selectBySearch(parameter);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean updateApiQueueState(Integer idx, ApiQueueStateType apiQueueStateType) {
        try{
            // Reads the full row and writes it back with only the state changed, so update
            // receives every other column as currently stored; an unknown idx returns false
            // without writing.
            ApiQueueVO selected = apiQueueDao.selectByIndex(idx);
            if(selected == null) return false;
            selected.setApiState(apiQueueStateType);
            return apiQueueDao.update(selected);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public void checkTroubledApi() {
        try{
            //실패한 전문을 가져온다.
            List<ApiQueueVO> list = selectTroubledList(gameServerInfo.getServerTag());

            // selectTroubledList returns null on a query error; treating that as empty makes the
            // pass do nothing.
            if(list == null) list = new ArrayList<>();
            for(ApiQueueVO item : list) {
                //전문 해석
                //1. 오퍼레이터 획득
                OperatorVO operatorVO = operatorService.select(item.getOpIdx());
                if(operatorVO == null) {
                    logger.error("failed to find operator.  opIdx : "+item.getOpIdx());
                    continue;
                }

                //2. transaction 획득
                TransactionsVO transactionsVO = transactionsService.select(item.getTransactionIdx());
                if(transactionsVO == null) {
                    logger.error("failed to find transaction. transactionIdx : "+item.getTransactionIdx());
                    continue;
                }

                //이미 처리된 전문같으면 continue
                //3. 처리상태 확인 1: 지갑서버와의 처리상태 확인
                if(transactionsVO.getTrnWalletState() == 0) {
                    logger.info("already finished.  ignore");
                    continue;
                }

                ResWalletDefault walletResult;
                try {
                    //4. 해당 apiName으로 다시 요청(apiParam 이용)
                    String serverReturn = externalWalletApiComponentUtil.requestServer(operatorVO.getOpExternalWalletUrl(),
                            item.getApiName(),
                            item.getApiParam(),
                            operatorVO.getOpSecretKey());

                    //5. 처리상태 확인 2: 지갑 api 의 결과코드 확인
                    //결과를 해석
                    ObjectMapper mapper = new ObjectMapper();
                    // Unknown fields in the wallet reply are ignored, so the reply only needs the
                    // fields ResWalletDefault declares.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    walletResult = mapper.readValue(serverReturn, ResWalletDefault.class);
                } catch(Exception exception) {
                    // A failed call or an unreadable reply leaves this row in E for the next pass;
                    // the rows after it are still retried.
                    logger.error("failed to retry api.  "+item.toString()+"  "+exception.toString());
                    continue;
                }

                // A reply with any other state code falls through with no log and leaves the row
                // in E.
                if(walletResult.getStateCode() == ResponseStateCode.SUCCESS.getValue()
                || walletResult.getStateCode() ==ResponseStateCode.DUPLICATED_REQUEST.getValue()) {
                    //Transactions 데이터 갱신 및 ApiQueue도 갱신 (중복 요청도 성공 기준값으로)
                    Boolean updateTransactionResult = transactionsService.updateWalletApiResponseByTransactionIdx(transactionsVO.getIdx(), ResponseStateCode.SUCCESS.getValue());
                    if(!updateTransactionResult) {
                        logger.error(XUtilTools.getExceptionMark()+"failed to update ExternalWallet result data to Transaction table");
                        // Skipping here leaves the queue row in E, so the call is sent again on
                        // the next pass.
                        continue;
                    }
                    // Runs after the transaction update; if this fails, the transaction already
                    // shows success while the row stays in E and is examined again next pass.
                    if(!updateApiQueueState(item.getIdx(), ApiQueueStateType.S)) {
                        logger.error("failed to update data.  "+item.toString());
                    }
                }
            }
        }
        catch(Exception exception) {
            // An exception thrown outside the per-row request block stops the pass at that row,
            // and the remaining rows wait for the next call.
            exception.printStackTrace();
        }

    }
}
