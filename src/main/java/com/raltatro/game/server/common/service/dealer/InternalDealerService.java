package com.raltatro.game.server.common.service.dealer;

/**
 * 내부용 Dealer 서비스 통신 인터페이스
 */
public interface InternalDealerService extends DealerServiceInterface {
}
