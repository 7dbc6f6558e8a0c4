/*
 * Holds one slot game's configuration, filled in through the setters, and turns the win-line and
 * payout lists into two-dimensional tables on first use. calculateConfig accepts each list either
 * already shaped as a table or in a flat form with one value per row, and reshapes the flat form
 * using the reel width and the line and card counts. It reports a failure as state 500 with the
 * exception text. The lazy getters call calculateConfig while their table is null and throw when
 * it fails. Card names are ordered with the wild last and the scatter second to last, and the
 * scatter helpers count that index on a board to decide feature and bonus wins.
 */
package com.raltatro.game.server.common.model.slot.config;

import com.raltatro.game.server.common.model.slot.MoCaSlotGameConfigValidationResponse;
import com.raltatro.game.server.common.model.slot.T1.MoCaSlotWinLineData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class MoCaSlotGameDefine_base {

    private String                configId; //ex. MoCaSlotReel1

    private MoCaSlotGameType      slotType               = null;      // 1. slot type
    private String                lineType               = MoCaSlotLineType.LINE_NONE;    // 2. line type
    private String                name;                               // 3. slot Name

    private String                specialFeatureType     = MoCaSlotSpecialFeatureType.NONE;       // 4. 스페셜 피쳐 타입. JACKPOT, AMOUNT, RATE, NONE
    private Integer               bonusGameRestriction   = MoCaSlotBonusGameRestrictionType.ALLOW_ALL;         // 5. 보너스게임 출현율에 따른 출현 제한

    private String                bonusLineTypeCode      = null;      // 6. Bonus Game Line Object Name

    private BigDecimal            maxLineBet;                         // 7. 기본 베팅금액
    private String[]              chips                  = { "0.01",
                                                               "0.02",
                                                               "0.03",
                                                               "0.04" };                         // 8. 칩 Default Array

    private BigDecimal[]          rtpPenaltyArray;                       // 9. RTP Penalty Array
    private BigDecimal[]          jackpotPenaltyArray;                // 10. Jackpot Penalty Array
    private BigDecimal            jackpotContribution;                // 11. 잭팟 Contribution

    private Integer               featureWinOccurRatio;               // 12. 피쳐 발생 출현율
    private Integer               bonusGameOccurRatio;                // 13. 보너스 게임 출현율
    private Integer               bonusGameOccurRatioByReward1;       // 14. 보너스 게임 출현율(Reward1용)
    private Integer               bonusGamePlayTicketCount;           // 15. 보너스 게임 플레이 횟수
    private BigDecimal            bonusGameRewardRatio;               // 16. 보너스 게임 대응 Reward Ratio
    private Integer[]             randomRangeArray;                   // 17. 랜덤 범위 Array
    private BigDecimal[]          randomRewardArray;                  // 18. 릴게임용 랜덤 배당금 Array

    /**
     * In the flat win-line form this is the row count of the built table, so the default 0 leaves
     * no room and a flat list fails the build until it is set.
     */
    private Integer               maxLineCount           = 0;         // 19. 윈라인 총 갯수
    /**
     * This is the number of columns per win line, and one more than the number of payouts per
     * card; 0 makes either flat form fail in calculateConfig, by division by zero or a negative
     * array size.
     */
    private Integer               gameLineWidth          = 0;         // 20. 릴 사이즈, 가로 세로
    private Integer               gameLineHeight         = 0;         // 21. 릴 사이즈, 가로 세로

    private Integer               jokerCountOnGame       = 0;         // 22. 조커 갯수 1개  (조커 갯수 N개 부터는 권한 및 처리 틀림)
    private Integer               scatterCountOnGame     = 0;         // 23. 스캐터 갯수 1개
    private Integer               payoutMultiplierOnBonusGame     = 1;        // 24. 보너스 게임시 배당 배수.     1->1배, 2->2배
    private Integer               payoutMultiplierWithWild        = 1;        // 25. 조커를 포함시 배당 배수.     1->1배, 2->2배

    /**
     * The 999 default is higher than any reachable scatter count, so getGameFeaturePayoutRate(int)
     * and isFeatureWin() give no feature win until this is configured.
     */
    private Integer               countForScatterWin     = 999;       // 24. 피쳐 당첨 기준 스캐터 갯수
    private Integer               scatterCountForBonusGame        = 999;      // 25. 보너스 게임시 스캐터 갯수
    /**
     * Indexed by the scatter count on the board, as getGameFeaturePayoutRate(int) reads it; a count
     * past the last entry gets the last entry.
     */
    private Integer[]             gameFeaturePayoutRate  = new Integer[0];        // 26. 피쳐 당첨시 배당 Array
    private Integer[][]           baseGamePayoutRate     = new Integer[0][];      // 27. 기본 게임 당첨시 배당 Object
    private Integer[][]           winLinePosition        = new Integer[0][];      // 28. 윈라인 정보 Object
    private String[]              cardName               = new String[0];         // 29. 카드(심볼) Name Array
    private String[]              bonusGamePlayType      = new String[0];         // 30. 보너스 게임 플레이 타입 ex.클릭, 스핀, 트리거
    private Integer[]             bonusGameRewardRate    = { 1 };                 // 31. 보너스게임 출현율이 오작동시 값 설정


    // ---------------------------------------------------------
    // Below fields are calculated lazily from the config values.
    // ---------------------------------------------------------
    private Integer[][]           calculatedPayout       = null;
    /**
     * Every calculateConfig run assigns both tables, win lines first, so a run that fails while
     * building payouts still leaves a fresh win-line table behind. In the already-shaped case each
     * table is the same array object as its config field.
     */
    private Integer[][]           calculatedWinLine      = null;


    // 계산된 Default 배당율 값 얻어내기.
    public Integer[][] getCalculatedPayout() {
        // Null means not yet built, or a previous build failed before this table was assigned. In
        // that case the call retries, and a failed build is thrown with its message.
        if (calculatedPayout == null) {
            // calculateConfig rebuilds both tables, so this call also refreshes calculatedWinLine.
            checkCalculated(calculateConfig());
        }
        // An empty table is not null, so a build from the default empty arrays is kept and later
        // setter calls do not trigger another build from here.
        return calculatedPayout;
    }

    // 계산된 WINLINEDATA 얻어내기.
    public Integer[][] getCalculatedWinLine() {
        // Same retry behaviour as getCalculatedPayout: a failed build is thrown.
        if (calculatedWinLine == null) {
            checkCalculated(calculateConfig());
        }
        return calculatedWinLine;
    }

    // A failed table build is thrown, so no caller goes on with a missing table.
    protected static void checkCalculated(MoCaSlotGameConfigValidationResponse result) {
        // Only state 0 counts as success; calculateConfig sets 500 for any exception it catches.
        if (result.getStateCode() != 0) {
            throw new IllegalStateException(result.getMessage());
        }
    }


    // Config Object 값을 검증하고, 2차원 테이블 형식의 Int 값을 만들어 냄.
    public MoCaSlotGameConfigValidationResponse calculateConfig() {
        MoCaSlotGameConfigValidationResponse result = new MoCaSlotGameConfigValidationResponse();

        boolean isValid = true;
        String rtMsg = "success";

        // Any exception raised by the reshaping below, such as an index past the table's size or a
        // zero divisor, is caught here and reported in the response rather than thrown.
        try {
            // A row length that differs from the reel width is taken to mean the flat form, where
            // each row holds one position in row-major order. An empty list is kept as it is.
            if (winLinePosition.length > 0 && winLinePosition[0].length != gameLineWidth) {
                // Example: with width 5, maxLineCount 20 and 100 one-value rows, entry 7 lands at
                // row 7 / 5 = 1, column 7 % 5 = 2. More entries than maxLineCount times width runs
                // past the table and fails the build.
                calculatedWinLine = new Integer[maxLineCount][gameLineWidth];
                int totalLength = winLinePosition.length;
                for (int i = 0; i < totalLength; i++) {
                    // Only the first value of each flat row is read.
                    calculatedWinLine[i / gameLineWidth][i % gameLineWidth] = winLinePosition[i][0];
                }
            } else {
                // The shaped list is used as it is, so the built table and winLinePosition share
                // the same row arrays.
                calculatedWinLine = winLinePosition;
            }

            // A payout list whose length differs from the card count is taken as the flat form,
            // with width - 1 values per card read in card order.
            if (cardName.length != baseGamePayoutRate.length) {
                final int payoutArrayLength = gameLineWidth - 1;
                // Example: with 5 reels and 10 cards the table is 10 by 4, and flat entry 6 goes
                // to row 6 / 4 = 1, column 6 % 4 = 2. A width of 1 gives 0 columns, so the first
                // entry divides by zero, and entries past cards times (width - 1) run off the
                // table.
                calculatedPayout = new Integer[cardName.length][payoutArrayLength];
                int totalLength = baseGamePayoutRate.length;
                for (int i = 0; i < totalLength; i++) {
                    calculatedPayout[i / payoutArrayLength][i % payoutArrayLength] = baseGamePayoutRate[i][0];
                }
            } else {
                // As with win lines, the built table is then baseGamePayoutRate itself, not a
                // copy.
                calculatedPayout = baseGamePayoutRate;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            rtMsg = ex.toString();
            isValid = false;
        }

        // The response carries 0 with "success", or 500 with the caught exception's toString().
        if (isValid)
            result.setStateCode(0);
        else
            result.setStateCode(500);

        result.setMessage(rtMsg);

        return result;
    }


    /**
     * The wild is taken to be the last card name; with no names this gives -1.
     */
    public Integer getWildCardIndex() {
        return cardName.length - 1;
    }


    /**
     * The scatter sits just before the wild, at length - 2, which is negative when fewer than two
     * names are set.
     */
    public Integer getScatterCardIndex() {
        return cardName.length - 2;
    }


    // 스캐터 갯수에 대응되는 배당율을 찾아 냄.
    public Integer getGameFeaturePayoutRate(int scatterCount) {
        if (scatterCount < getCountForScatterWin()) {
            return 0;
        }
        // Example: with threshold 3 and rates {0, 0, 0, 5, 10, 20}, 4 scatters give 10, and 7
        // scatters are capped at index 5 for 20. With an empty rate array, any count at or above
        // the threshold indexes -1 and throws.
        return getGameFeaturePayoutRate()[Math.min(scatterCount, getGameFeaturePayoutRate().length - 1)];
    }


    /**
     * Returns true at the first win line whose card equals gameInfo's scatter index with a pure
     * combo of 3 or more; an empty list gives false. It compares against the passed gameInfo's
     * scatter index, not this object's.
     */
    public boolean isBonusGameAvailable(MoCaSlotGameDefine_base gameInfo, Integer[][] lineState,
            List<MoCaSlotWinLineData> winLines) {
        for (int i = 0; i < winLines.size(); i++) {
            if (winLines.get(i).getCard().equals(gameInfo.getScatterCardIndex())
                    && winLines.get(i).getPureCombo() >= 3) {
                return true;
            }
        }
        return false;
    }


    public boolean isFeatureWin(Integer[][] lineState) {
        int scatterCardIndex = getScatterCardIndex();
        int scatterCount = 0;
        // Every cell of the board is counted, not only cells on a win line, so scattered symbols
        // anywhere add up; each cell must be non-null because equals is called on it.
        for (int i = 0 ; i < lineState.length; i++) {
            for (int k = 0; k < lineState[i].length; k++) {
                if (lineState[i][k].equals(scatterCardIndex)) {
                    scatterCount++;
                }
            }
        }

        // Below countForScatterWin there is no feature win.
        int scatterPayoutRate = getGameFeaturePayoutRate(scatterCount);

        // A win needs a positive rate, so a 0 entry in gameFeaturePayoutRate at that count means
        // no feature win even at or past the threshold.
        return scatterPayoutRate > 0 ? true : false;
    }


    //
    // ------------ Getter/Setter --------------
    //
    public Integer getCardTypeCount() {
        // Counts every card name, including the wild and scatter entries at the end.
        return cardName.length;
    }


    public String getConfigId() {
        return configId;
    }


    public void setConfigId(String configId) {
        this.configId = configId;
    }


    public MoCaSlotGameType getSlotType() {
        return slotType;
    }


    public void setSlotType(MoCaSlotGameType slotType) {
        this.slotType = slotType;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public BigDecimal getMaxLineBet() {
        return maxLineBet;
    }


    public void setMaxLineBet(BigDecimal maxLineBet) {
        this.maxLineBet = maxLineBet;
    }


    public BigDecimal getJackpotContribution() {
        return jackpotContribution;
    }


    public void setJackpotContribution(BigDecimal jackpotContribution) {
        this.jackpotContribution = jackpotContribution;
    }


    public Integer getFeatureWinOccurRatio() {
        return featureWinOccurRatio;
    }


    public void setFeatureWinOccurRatio(Integer featureWinOccurRatio) {
        this.featureWinOccurRatio = featureWinOccurRatio;
    }


    public Integer getBonusGameOccurRatio() {
        return bonusGameOccurRatio;
    }


    public void setBonusGameOccurRatio(Integer bonusGameOccurRatio) {
        this.bonusGameOccurRatio = bonusGameOccurRatio;
    }


    public Integer getBonusGameOccurRatioByReward1() {
        return bonusGameOccurRatioByReward1;
    }


    public void setBonusGameOccurRatioByReward1(Integer bonusGameOccurRatioByReward1) {
        this.bonusGameOccurRatioByReward1 = bonusGameOccurRatioByReward1;
    }


    public Integer getBonusGamePlayTicketCount() {
        return bonusGamePlayTicketCount;
    }


    public void setBonusGamePlayTicketCount(Integer bonusGamePlayTicketCount) {
        this.bonusGamePlayTicketCount = bonusGamePlayTicketCount;
    }


    public BigDecimal getBonusGameRewardRatio() {
        return bonusGameRewardRatio;
    }


    public void setBonusGameRewardRatio(BigDecimal bonusGameRewardRatio) {
        this.bonusGameRewardRatio = bonusGameRewardRatio;
    }


    public Integer[] getRandomRangeArray() {
        return randomRangeArray;
    }


    public void setRandomRangeArray(Integer[] randomRangeArray) {
        this.randomRangeArray = randomRangeArray;
    }


    public BigDecimal[] getRandomRewardArray() {
        return randomRewardArray;
    }


    public void setRandomRewardArray(BigDecimal[] randomRewardArray) {
        this.randomRewardArray = randomRewardArray;
    }


    public Integer getMaxLineCount() {
        return maxLineCount;
    }


    public void setMaxLineCount(Integer maxLineCount) {
        this.maxLineCount = maxLineCount;
    }


    public Integer getGameLineWidth() {
        return gameLineWidth;
    }


    public void setGameLineWidth(Integer gameLineWidth) {
        this.gameLineWidth = gameLineWidth;
    }


    public Integer getGameLineHeight() {
        return gameLineHeight;
    }


    public void setGameLineHeight(Integer gameLineHeight) {
        this.gameLineHeight = gameLineHeight;
    }


    public Integer getJokerCountOnGame() {
        return jokerCountOnGame;
    }


    public void setJokerCountOnGame(Integer jokerCountOnGame) {
        this.jokerCountOnGame = jokerCountOnGame;
    }


    public Integer getScatterCountOnGame() {
        return scatterCountOnGame;
    }


    public void setScatterCountOnGame(Integer scatterCountOnGame) {
        this.scatterCountOnGame = scatterCountOnGame;
    }


    public Integer getPayoutMultiplierOnBonusGame() {
        return payoutMultiplierOnBonusGame;
    }


    public void setPayoutMultiplierOnBonusGame(Integer payoutMultiplierOnBonusGame) {
        this.payoutMultiplierOnBonusGame = payoutMultiplierOnBonusGame;
    }


    public Integer getPayoutMultiplierWithWild() {
        return payoutMultiplierWithWild;
    }


    public void setPayoutMultiplierWithWild(Integer payoutMultiplierWithWild) {
        this.payoutMultiplierWithWild = payoutMultiplierWithWild;
    }


    public Integer getCountForScatterWin() {
        return countForScatterWin;
    }


    /**
     * getGameFeaturePayoutRate(int) compares against this value on every call, so a change here
     * applies at once with no rebuild.
     */
    public void setCountForScatterWin(Integer countForScatterWin) {
        this.countForScatterWin = countForScatterWin;
    }


    public Integer getScatterCountForBonusGame() {
        return scatterCountForBonusGame;
    }


    public void setScatterCountForBonusGame(Integer scatterCountForBonusGame) {
        this.scatterCountForBonusGame = scatterCountForBonusGame;
    }


    /**
     * Returns the stored array itself, so writes to its entries change this config and the next
     * payout lookup.
     */
    public Integer[] getGameFeaturePayoutRate() {
        return gameFeaturePayoutRate;
    }


    /**
     * Takes effect at once, because getGameFeaturePayoutRate(int) reads this array on each call.
     */
    public void setGameFeaturePayoutRate(Integer[] gameFeaturePayoutRate) {
        this.gameFeaturePayoutRate = gameFeaturePayoutRate;
    }


    public Integer[][] getBaseGamePayoutRate() {
        return baseGamePayoutRate;
    }


    /**
     * Replacing this after a build leaves calculatedPayout unchanged until calculateConfig runs
     * again.
     */
    public void setBaseGamePayoutRate(Integer[][] baseGamePayoutRate) {
        this.baseGamePayoutRate = baseGamePayoutRate;
    }


    public Integer[][] getWinLinePosition() {
        return winLinePosition;
    }


    /**
     * Setting this, baseGamePayoutRate, cardName, gameLineWidth or maxLineCount after the tables
     * are built does not rebuild them, because the lazy getters build only while a table is null;
     * call calculateConfig again to refresh both.
     */
    public void setWinLinePosition(Integer[][] winLinePosition) {
        this.winLinePosition = winLinePosition;
    }


    public String[] getCardName() {
        return cardName;
    }


    /**
     * The order of names sets the wild index to the last position and the scatter index to the one
     * before it, and with baseGamePayoutRate's length it decides whether payouts are treated as
     * flat.
     */
    public void setCardName(String[] cardName) {
        this.cardName = cardName;
    }


    public String[] getBonusGamePlayType() {
        return bonusGamePlayType;
    }


    public void setBonusGamePlayType(String[] bonusGamePlayType) {
        this.bonusGamePlayType = bonusGamePlayType;
    }


    public Integer[] getBonusGameRewardRate() {
        return bonusGameRewardRate;
    }


    public void setBonusGameRewardRate(Integer[] bonusGameRewardRate) {
        this.bonusGameRewardRate = bonusGameRewardRate;
    }


    public String getBonusLineTypeCode() {
        return bonusLineTypeCode;
    }


    public void setBonusLineTypeCode(String bonusLineTypeCode) {
        this.bonusLineTypeCode = bonusLineTypeCode;
    }


    public String getLineType() {
        return lineType;
    }


    public void setLineType(String lineType) {
        this.lineType = lineType;
    }


    /**
     * Returns the stored array itself; its default holds four chip values as strings.
     */
    public String[] getChips() {
        return chips;
    }


    public void setChips(String[] chips) {
        this.chips = chips;
    }


    public BigDecimal[] getRtpPenaltyArray() {
        return rtpPenaltyArray;
    }


    public void setRtpPenaltyArray(BigDecimal[] rtpPenaltyArray) {
        this.rtpPenaltyArray = rtpPenaltyArray;
    }


    public BigDecimal[] getJackpotPenaltyArray() {
        return jackpotPenaltyArray;
    }


    public void setJackpotPenaltyArray(BigDecimal[] jackpotPenaltyArray) {
        this.jackpotPenaltyArray = jackpotPenaltyArray;
    }


    public Integer getBonusGameRestriction() {
        return bonusGameRestriction;
    }


    public void setBonusGameRestriction(Integer bonusGameRestriction) {
        this.bonusGameRestriction = bonusGameRestriction;
    }


    public String getSpecialFeatureType() {
        return specialFeatureType;
    }


    public void setSpecialFeatureType(String specialFeatureType) {
        this.specialFeatureType = specialFeatureType;
    }



    @Override
    public String toString() {
        // Reads the calculated fields directly without building them, so tables not yet built
        // print as null; for the two-dimensional arrays, Arrays.toString prints each row's array
        // reference rather than its numbers.
        return "MoCaSlotGameDefine_base{"
                + "configId='" + configId + '\''
                + ", slotType=" + slotType
                + ", lineType='" + lineType + '\''
                + ", name='" + name + '\''
                + ", specialFeatureType='" + specialFeatureType + '\''
                + ", bonusGameRestriction=" + bonusGameRestriction
                + ", bonusLineTypeCode='" + bonusLineTypeCode + '\''
                + ", maxLineBet=" + maxLineBet
                + ", chips=" + Arrays.toString(chips)
                + ", rtpPenaltyArray=" + Arrays.toString(rtpPenaltyArray)
                + ", jackpotPenaltyArray=" + Arrays.toString(jackpotPenaltyArray)
                + ", jackpotContribution=" + jackpotContribution
                + ", featureWinOccurRatio=" + featureWinOccurRatio
                + ", bonusGameOccurRatio=" + bonusGameOccurRatio
                + ", bonusGameOccurRatioByReward1=" + bonusGameOccurRatioByReward1
                + ", bonusGamePlayTicketCount=" + bonusGamePlayTicketCount
                + ", bonusGameRewardRatio=" + bonusGameRewardRatio
                + ", randomRangeArray=" + Arrays.toString(randomRangeArray)
                + ", randomRewardArray=" + Arrays.toString(randomRewardArray)
                + ", maxLineCount=" + maxLineCount
                + ", gameLineWidth=" + gameLineWidth
                + ", gameLineHeight=" + gameLineHeight
                + ", jokerCountOnGame=" + jokerCountOnGame
                + ", scatterCountOnGame=" + scatterCountOnGame
                + ", payoutMultiplierOnBonusGame=" + payoutMultiplierOnBonusGame
                + ", payoutMultiplierWithWild=" + payoutMultiplierWithWild
                + ", countForScatterWin=" + countForScatterWin
                + ", scatterCountForBonusGame=" + scatterCountForBonusGame
                + ", gameFeaturePayoutRate=" + Arrays.toString(gameFeaturePayoutRate)
                + ", baseGamePayoutRate=" + Arrays.toString(baseGamePayoutRate)
                + ", winLinePosition=" + Arrays.toString(winLinePosition)
                + ", cardName=" + Arrays.toString(cardName)
                + ", bonusGamePlayType=" + Arrays.toString(bonusGamePlayType)
                + ", bonusGameRewardRate=" + Arrays.toString(bonusGameRewardRate)
                + ", calculatedPayout=" + Arrays.toString(calculatedPayout)
                + ", calculatedWinLine=" + Arrays.toString(calculatedWinLine)
                + '}';
    }


}
