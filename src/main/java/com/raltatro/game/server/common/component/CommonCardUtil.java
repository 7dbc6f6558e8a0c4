/*
 * Converts between CardInfo objects and integer card IDs using two different ID layouts. getCardId
 * and getCardFromCardId_VP share one layout: suit*13 plus face, with an ace counted as 1 and every
 * suit-4 card given ID 53. getCardFromCardId_BC decodes another layout through
 * CardFace.FaceValueArray.
 */
package com.raltatro.game.server.common.component;

import com.raltatro.game.server.common.model.game.CardFace;
import com.raltatro.game.server.common.model.game.CardInfo;

public class CommonCardUtil {
    public static Integer getCardId(CardInfo card){
        // For example, suit 1 with face 5 gives 13+5 = 18, and suit 0 with an ace (14) gives 0+1 =
        // 1.
        Integer cardId = card.getCardSuit()*13;
        if(card.getCardFaceValue()==14) cardId+=1;
        else cardId+=card.getCardFaceValue();
        if(card.getCardSuit()==4) cardId = 53;
        return cardId;
    }

    public static CardInfo getCardFromCardId_VP(Integer cardId){
        // The remainder is the face: 1 means an ace and 0 means a king. Otherwise cardCnt is id-2,
        // which orders each suit 2..K and then the ace: id 2 gives 0 and id 13 gives 11.
        int cardValue = cardId%13;


        CardInfo result = new CardInfo();

        result.setCardSuit(cardId/13);
        result.setCardFaceValue(cardValue);
        result.setCardValue(cardValue);
        result.setCardCnt(cardId-2);

        if(cardValue==1){
            result.setCardFaceValue(14);
            result.setCardValue(14);
            // An ace comes last in its suit, e.g. id 1 gives 12 and id 14 gives 25.
            result.setCardCnt(cardId+11);
        }
        if(cardValue==0){
            // A multiple of 13 belongs to the previous suit, so id 13 is suit 0, king.
            result.setCardSuit(cardId/13-1);
            result.setCardFaceValue(13);
            result.setCardValue(13);
            result.setCardCnt(cardId-2);
        }

        // ID 53 first enters the ace branch, since 53%13 is 1; this branch then overrides it to
        // face 15 with cardCnt 52.
        if(result.getCardSuit()==4){
            result.setCardFaceValue(15);
            result.setCardValue(15);
            result.setCardCnt(cardId-1);
        }

        return result;
    }

    public static CardInfo getCardFromCardId_BC(int cardId){
        CardInfo cardInfo=new CardInfo();
        if(cardId>=53){
            cardInfo.setCardSuit(4);
            cardInfo.setCardFaceValue(15);
            cardInfo.setCardValue(15);
        }
        else
        {

            // IDs 1..52 run 13 per suit. The array index is the position minus one, and -1 wraps
            // to 12; for example id 1 gives suit 0 with index 12, and id 14 gives suit 1 with
            // index 0.
            int suit=(cardId-1)/13;
            int num=((cardId-1)%13)-1;
            if(num==-1)
                num=12;
            int val=CardFace.FaceValueArray[num];
            // Value rule: a face of 14 scores 1, faces 10..13 score 0, and every other face scores
            // itself.
            if(CardFace.FaceValueArray[num]==14)
            {
                val=1;
            }
            else if(9<CardFace.FaceValueArray[num] && CardFace.FaceValueArray[num]<14)
            {
                val=0;
            }
            cardInfo.setCardSuit(suit);
            cardInfo.setCardFaceValue(CardFace.FaceValueArray[num]);
            cardInfo.setCardValue(val);
        }
        return cardInfo;
    }
}
