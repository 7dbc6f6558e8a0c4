package com.raltatro.game.server.common.model.response.wallet;

import com.raltatro.game.server.common.model.DefaultResponse;

/**
 * Reply to a transfer into a user's internal wallet: the state code and message only.
 */
public class ResAddPointByTransfer extends DefaultResponse {
}
