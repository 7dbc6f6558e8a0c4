/*
 * Builds four transfer request types from one field map with Jackson, as a request body would fill
 * them. It checks that toString shows the user but never the access password, and which types
 * require a point.
 */
package com.raltatro.game.server.common.model.request.wallet;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltatro.game.server.common.model.GenericRequest;
import com.raltatro.game.server.common.model.request.wallet.fromclient.TransferAddVO;
import com.raltatro.game.server.common.model.request.wallet.fromclient.TransferSubVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The transfer requests, filled from their fields as a caller's request body fills them. */
class TransferRequestTest {

    @Test
    void transfersNeedTheirPointTakeTheirPasswordAndKeepItOutOfTheirStringForm() {
        ObjectMapper mapper = new ObjectMapper();
        // Map.of is immutable, so it is copied into a HashMap to let point be added further down.
        Map<String, Object> fields = new HashMap<>(Map.of("accessPassword", "pw-4711", "operatorId", "op", "userId", "player",
                "detail", "in-1", "session", "s", "requestTime", 1L));
        // All four types accept the same fields.
        for (Class<? extends GenericRequest> type : List.of(ReqAddPointByTransfer.class, ReqSubPointByTransfer.class, TransferAddVO.class, TransferSubVO.class)) {
            GenericRequest request = mapper.convertValue(fields, type);
            assertFalse(request.toString().contains("pw-4711"), type.getSimpleName());
            assertTrue(request.toString().contains("userId=player"), type.getSimpleName());
        }
        // TransferSubVO reports no missing field without a point, while both Req types name point
        // until it is set.
        assertEquals("", mapper.convertValue(fields, TransferSubVO.class).getMissingRequiredFieldName());
        assertEquals("point", mapper.convertValue(fields, ReqAddPointByTransfer.class).getMissingRequiredFieldName());
        assertEquals("point", mapper.convertValue(fields, ReqSubPointByTransfer.class).getMissingRequiredFieldName());
        fields.put("point", 25);
        // Once point is 25, both Req types report nothing missing.
        assertEquals("", mapper.convertValue(fields, ReqAddPointByTransfer.class).getMissingRequiredFieldName());
        assertEquals("", mapper.convertValue(fields, ReqSubPointByTransfer.class).getMissingRequiredFieldName());
    }
}
