package com.raltatro.game.server.common.service.dealer;

/**
 * 외부 Dealer 서비스 통신 인터페이스
 */
public interface ExternalDealerService extends DealerServiceInterface {
}
