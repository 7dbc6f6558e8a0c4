package com.raltatro.game.server.common.model.response.wallet;

import com.raltatro.game.server.common.model.DefaultResponse;

/**
 * Reply to a transfer out of a user's internal wallet: the state code and message only.
 */
public class ResSubPointByTransfer extends DefaultResponse {
}
