/*
 * Declares game-ticket operations on top of the generic GameTicketVO service. Each one is keyed by
 * user index, game and ticket key, apart from the lookup by key alone.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.GameTicketVO;
import com.raltatro.game.server.common.model.type.GameTicketUsedType;

public interface GameTicketService extends GenericService<GameTicketVO> {

    /**
     * Overloaded so the game can be given by name or by index. useTicket follows the same pattern.
     */
    boolean validationTicket(Integer userIdx, String gameName, String ticketKey);
    boolean validationTicket(Integer userIdx, Integer gameIdx, String ticketKey);

    boolean useTicket(Integer userIdx, String gameName, String ticketKey);
    boolean useTicket(Integer userIdx, Integer gameIdx, String ticketKey);

    GameTicketVO selectGameTicket(String ticketKey);

    /**
     * Open, tear and state check accept only the numeric game index, never a game name.
     */
    boolean openTicket(Integer userIdx, Integer gameIdx, String ticketKey);
    boolean tearTicket(Integer userIdx, Integer gameIdx, String ticketKey, boolean tearOpenedTicketOnly);
    boolean checkTicketState(Integer userIdx, Integer gameIdx, String ticketKey, GameTicketUsedType state);
}
