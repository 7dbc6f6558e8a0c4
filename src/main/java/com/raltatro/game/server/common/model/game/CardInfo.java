/*
 * Mutable holder for one card's count, suit, face value and value, all plain ints, with a compact
 * bracketed text form.
 */
package com.raltatro.game.server.common.model.game;

public class CardInfo {
	
	private int cardCnt; 
	private int cardSuit; 
	private int cardFaceValue; 
	private int cardValue;

	/**
	 * The no-argument constructor leaves every field at zero.
	 */
	public CardInfo(){
		this.cardCnt = 0;
		this.cardSuit = 0;
		this.cardFaceValue = 0;
		this.cardValue = 0;
	}
	
    /**
     * Arguments are stored in order with no range checks.
     */
    public CardInfo(int cardCnt, int suit, int faceVal, int cardVal)
    {
    	this.cardCnt = cardCnt;
    	this.cardSuit = suit;
        this.cardFaceValue = faceVal;
        this.cardValue = cardVal;            
    }

	public int getCardCnt() {
		return cardCnt;
	}

	public void setCardCnt(int cardCnt) {
		this.cardCnt = cardCnt;
	}

	public int getCardSuit() {
		return cardSuit;
	}

	public void setCardSuit(int cardSuit) {
		this.cardSuit = cardSuit;
	}

	public int getCardFaceValue() {
		return cardFaceValue;
	}

	public void setCardFaceValue(int cardFaceValue) {
		this.cardFaceValue = cardFaceValue;
	}

	public int getCardValue() {
		return cardValue;
	}

	public void setCardValue(int cardValue) {
		this.cardValue = cardValue;
	}

	/**
	 * Fields print in declaration order, comma-separated, so new CardInfo(1, 2, 3, 4) prints
	 * [1,2,3,4].
	 */
	@Override
	public String toString() {
		return "[" + cardCnt + "," + cardSuit + "," + cardFaceValue + ","
				+ cardValue + "]";
	}
}
