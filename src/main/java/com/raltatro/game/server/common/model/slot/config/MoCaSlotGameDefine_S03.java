/*
 * Holds the fixed configuration of the S03 slot game and turns its raw tables into the shapes
 * other code reads. Defaults come from the field initializers at the end of the class, and the
 * setters replace them one by one. calculateConfig folds the win-line and payout tables into
 * per-line and per-card rows and reports success or failure in a validation response.
 * getCalculatedPayout and getCalculatedWinLine run it lazily while their table is still null.
 * Scatter and wild symbols are found by their position at the end of cardName, and isFeatureWin
 * counts scatters on a spin grid to decide whether a feature pays.
 */
package com.raltatro.game.server.common.model.slot.config;

import com.raltatro.game.server.common.model.slot.MoCaSlotGameConfigValidationResponse;
import com.raltatro.game.server.common.model.slot.T1.MoCaSlotResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

/**
 * Every config value lives in private fields of this subclass. The overridden getters and setters
 * read and write those fields directly, and no setter checks its input.
 */
public class MoCaSlotGameDefine_S03 extends MoCaSlotGameDefine_base {

    /**
     * Builds the default S03 setup; every value comes from the field initializers.
     */
    public MoCaSlotGameDefine_S03() {
    }

    @Override
    public Integer[][] getCalculatedPayout() {
        // Only this table is tested. On success calculateConfig fills both tables, so the first
        // call to either getter also prepares the other. Once set, the table is not rebuilt, even
        // if setters later change the raw tables.
        if (this.calculatedPayout == null) {
            // The response goes to checkCalculated in the base class, so the state code and
            // message are handled there rather than here.
            checkCalculated(calculateConfig());
        }
        return calculatedPayout;
    }
    @Override
    public Integer[][] getCalculatedWinLine() {
        // Same lazy pattern as getCalculatedPayout, keyed on the win-line table being null.
        if (this.calculatedWinLine == null) {
            checkCalculated(calculateConfig());
        }
        return calculatedWinLine;
    }
    /**
     * Builds calculatedWinLine and calculatedPayout from winLinePosition and baseGamePayoutRate.
     * Any exception thrown on the way, such as an index out of range or a null Integer being
     * unboxed, is caught and becomes state 500 with the exception text as message. A failure in
     * the payout step leaves calculatedWinLine already replaced while calculatedPayout keeps its
     * earlier value.
     */
    @Override
    public MoCaSlotGameConfigValidationResponse calculateConfig() {
        MoCaSlotGameConfigValidationResponse result = new MoCaSlotGameConfigValidationResponse();
        boolean isValid = true;
        String message = "success";
        try {
            // Lines already shaped [maxLineCount][gameLineWidth] are used as they are; any other
            // shape is treated as one value per row in row-major order and folded into rows of
            // gameLineWidth. With the default 9x5 table this branch is never taken, nor with an
            // empty one.
            if (this.winLinePosition.length > 0 && this.winLinePosition[0].length != this.gameLineWidth) {
                // Rows beyond the folded input stay null. With maxLineCount 9 and width 5 there
                // are 45 cells, so a flat table of more than 45 entries throws
                // ArrayIndexOutOfBoundsException and ends in state 500.
                this.calculatedWinLine = new Integer[this.maxLineCount][this.gameLineWidth];

                for (int idx = 0, len = this.winLinePosition.length; idx < len; idx++) {
                    // Worked example: idx 7 with width 5 lands at row 1, column 2. Only the first
                    // value of each input row is read, so an empty input row throws and is
                    // reported as a failure.
                    this.calculatedWinLine[idx / this.gameLineWidth][idx % this.gameLineWidth] = this.winLinePosition[idx][0];
                }
            } else {
                // The raw table is shared, not copied, so later edits to the rows of
                // winLinePosition show through calculatedWinLine.
                this.calculatedWinLine = this.winLinePosition;
            }

            // A payout table with one row per entry of cardName is taken as already shaped. The
            // default has 12 rows for 12 names, so it is used as it is; any other row count is
            // read as a flat list of single-value rows.
            if (this.cardName.length != this.baseGamePayoutRate.length) {
                // Each card gets gameLineWidth - 1 columns, which is 4 with the default width of
                // 5. A width of 1 makes this 0, so the division below throws ArithmeticException,
                // reported as state 500.
                int payoutArrayLength = this.gameLineWidth - 1;
                this.calculatedPayout = new Integer[this.cardName.length][payoutArrayLength];
                for (int idx = 0, len = this.baseGamePayoutRate.length; idx < len; idx++) {
                    // Row-major fold: idx 9 with 4 columns goes to row 2, column 1. With 12 cards,
                    // 48 flat entries fill the table exactly; fewer leave trailing cells null, and
                    // more overflow and fail.
                    this.calculatedPayout[idx / payoutArrayLength][idx % payoutArrayLength] = this.baseGamePayoutRate[idx][0];
                }
            } else {
                // Shared reference, as with the win lines, so row edits on either side are seen by
                // both.
                this.calculatedPayout = this.baseGamePayoutRate;
            }


        } catch (Exception e) {
            // The stack trace goes to standard error; the caller learns of the failure only
            // through the state code and message.
            e.printStackTrace();
            isValid = false;
            message = e.toString();
        }
        // State 0 means both tables were built; 500 means an exception stopped the build.
        if (isValid) {
            result.setStateCode(0);
        } else {
            result.setStateCode(500);
        }
        result.setMessage(message);
        return result;
    }

    @Override
    public Integer getWildCardIndex() {
        // Relies on the wild symbol being the last entry of cardName, giving index 11 ("wild")
        // with the default twelve names. Reordering or extending cardName moves this index.
        return this.cardName.length - 1;
    }

    @Override
    public Integer getScatterCardIndex() {
        // The scatter sits just before the wild, at index 10 ("scatter") by default. Both indexes
        // are derived from cardName on each call, so setCardName changes them at once.
        return this.cardName.length - 2;
    }

    /**
     * Ignores all its arguments and reports that no bonus game is available for any spin.
     */
    public boolean isBonusGameAvailable(MoCaSlotGameDefine_base gameInfo, Integer[][] lineState, MoCaSlotResult result) {
        return false;
    }

    /**
     * Counts scatters over every cell of the grid, whatever its row or column, not only along win
     * lines. A null cell makes equals throw a NullPointerException, which is not caught here.
     */
    @Override
    public boolean isFeatureWin(Integer[][] lineState) {
        int scatterCardIndex = this.getScatterCardIndex();
        int scatterCount = 0;
        for (int line = 0, lineTotal = lineState.length; line < lineTotal; line++) {
            for (int pos = 0, posTotal = lineState[line].length; pos < posTotal; pos++) {
                if (lineState[line][pos].equals(scatterCardIndex)) {
                    scatterCount++;
                }
            }
        }
        // The scatter count indexes gameFeaturePayoutRate from countForScatterWin on. The default
        // {0,0,0,2,10,50} covers 0 to 5 scatters, so 3 or more is a feature win; more than 5 get
        // the rate of 5.
        int scatterPayoutRate = this.getGameFeaturePayoutRate(scatterCount);
        // Any positive rate counts as a feature win; the rate itself is not passed back to the
        // caller.
        return scatterPayoutRate > 0;
    }

    @Override
    public Integer getCardTypeCount() {
        // Includes scatter and wild, so the default is 12, of which 10 are the regular symbols c0
        // to c9.
        return this.cardName.length;
    }

    @Override
    public Integer getPayoutMultiplierOnBonusGame() {
        return payoutMultiplierOnBonusGame;
    }

    @Override
    public void setPayoutMultiplierOnBonusGame(Integer payoutMultiplierOnBonusGame) {
        this.payoutMultiplierOnBonusGame = payoutMultiplierOnBonusGame;
    }

    @Override
    public String getConfigId() {
        return configId;
    }

    @Override
    public void setConfigId(String configId) {
        this.configId = configId;
    }

    @Override
    public MoCaSlotGameType getSlotType() {
        return this.slotType;
    }

    @Override
    public void setSlotType(MoCaSlotGameType slotType) {
        this.slotType = slotType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public BigDecimal getMaxLineBet() {
        return maxLineBet;
    }

    @Override
    public void setMaxLineBet(BigDecimal maxLineBet) {
        this.maxLineBet = maxLineBet;
    }

    @Override
    public BigDecimal getJackpotContribution() {
        return this.jackpotContribution;
    }

    @Override
    public void setJackpotContribution(BigDecimal jackpotContribution) {
        this.jackpotContribution = jackpotContribution;
    }

    @Override
    public Integer getFeatureWinOccurRatio() {
        return featureWinOccurRatio;
    }

    @Override
    public void setFeatureWinOccurRatio(Integer featureWinOccurRatio) {
        this.featureWinOccurRatio = featureWinOccurRatio;
    }

    @Override
    public Integer getBonusGameOccurRatio() {
        return bonusGameOccurRatio;
    }

    @Override
    public void setBonusGameOccurRatio(Integer bonusGameOccurRatio) {
        this.bonusGameOccurRatio = bonusGameOccurRatio;
    }

    @Override
    public Integer getBonusGameOccurRatioByReward1() {
        return bonusGameOccurRatioByReward1;
    }

    @Override
    public void setBonusGameOccurRatioByReward1(Integer bonusGameOccurRatioByReward1) {
        this.bonusGameOccurRatioByReward1 = bonusGameOccurRatioByReward1;
    }

    @Override
    public Integer getBonusGamePlayTicketCount() {
        return bonusGamePlayTicketCount;
    }

    @Override
    public void setBonusGamePlayTicketCount(Integer bonusGamePlayTicketCount) {
        this.bonusGamePlayTicketCount = bonusGamePlayTicketCount;
    }

    @Override
    public BigDecimal getBonusGameRewardRatio() {
        return bonusGameRewardRatio;
    }

    @Override
    public void setBonusGameRewardRatio(BigDecimal bonusGameRewardRatio) {
        this.bonusGameRewardRatio = bonusGameRewardRatio;
    }

    @Override
    public Integer[] getRandomRangeArray() {
        return randomRangeArray;
    }

    @Override
    public void setRandomRangeArray(Integer[] randomRangeArray) {
        this.randomRangeArray = randomRangeArray;
    }

    @Override
    public BigDecimal[] getRandomRewardArray() {
        return randomRewardArray;
    }

    @Override
    public void setRandomRewardArray(BigDecimal[] randomRewardArray) {
        this.randomRewardArray = randomRewardArray;
    }

    @Override
    public Integer getMaxLineCount() {
        return maxLineCount;
    }

    /**
     * Changing the line count after the win-line table exists has no effect on it until
     * calculateConfig runs again.
     */
    @Override
    public void setMaxLineCount(Integer maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    @Override
    public Integer getGameLineWidth() {
        return gameLineWidth;
    }

    /**
     * Width drives both folds in calculateConfig; a new width only reaches the derived tables when
     * calculateConfig runs again.
     */
    @Override
    public void setGameLineWidth(Integer gameLineWidth) {
        this.gameLineWidth = gameLineWidth;
    }

    @Override
    public Integer getGameLineHeight() {
        return gameLineHeight;
    }

    @Override
    public void setGameLineHeight(Integer gameLineHeight) {
        this.gameLineHeight = gameLineHeight;
    }

    @Override
    public Integer getJokerCountOnGame() {
        return jokerCountOnGame;
    }

    @Override
    public void setJokerCountOnGame(Integer jokerCountOnGame) {
        this.jokerCountOnGame = jokerCountOnGame;
    }

    @Override
    public Integer getScatterCountOnGame() {
        return scatterCountOnGame;
    }

    @Override
    public void setScatterCountOnGame(Integer scatterCountOnGame) {
        this.scatterCountOnGame = scatterCountOnGame;
    }

    @Override
    public Integer getPayoutMultiplierWithWild() {
        return payoutMultiplierWithWild;
    }

    @Override
    public void setPayoutMultiplierWithWild(Integer payoutMultiplierWithWild) {
        this.payoutMultiplierWithWild = payoutMultiplierWithWild;
    }

    @Override
    public Integer getCountForScatterWin() {
        return countForScatterWin;
    }

    @Override
    public void setCountForScatterWin(Integer countForScatterWin) {
        this.countForScatterWin = countForScatterWin;
    }

    @Override
    public Integer getScatterCountForBonusGame() {
        return scatterCountForBonusGame;
    }

    @Override
    public void setScatterCountForBonusGame(Integer scatterCountForBonusGame) {
        this.scatterCountForBonusGame = scatterCountForBonusGame;
    }

    @Override
    public Integer[] getGameFeaturePayoutRate() {
        return gameFeaturePayoutRate;
    }

    @Override
    public void setGameFeaturePayoutRate(Integer[] gameFeaturePayoutRate) {
        this.gameFeaturePayoutRate = gameFeaturePayoutRate;
    }

    @Override
    public Integer[][] getBaseGamePayoutRate() {
        return baseGamePayoutRate;
    }

    /**
     * Replaces only the raw table. calculatedPayout keeps the earlier array until calculateConfig
     * is called again, because the lazy getter skips recalculation once the table is non-null.
     */
    @Override
    public void setBaseGamePayoutRate(Integer[][] baseGamePayoutRate) {
        this.baseGamePayoutRate = baseGamePayoutRate;
    }

    @Override
    public Integer[][] getWinLinePosition() {
        return winLinePosition;
    }

    /**
     * Like setBaseGamePayoutRate, this leaves calculatedWinLine pointing at the earlier table
     * until calculateConfig runs again.
     */
    @Override
    public void setWinLinePosition(Integer[][] winLinePosition) {
        this.winLinePosition = winLinePosition;
    }

    @Override
    public String[] getCardName() {
        return cardName;
    }

    /**
     * Takes effect at once for the wild and scatter indexes and getCardTypeCount, but not for
     * calculatedPayout, which was shaped by the old length.
     */
    @Override
    public void setCardName(String[] cardName) {
        this.cardName = cardName;
    }

    @Override
    public String[] getBonusGamePlayType() {
        return bonusGamePlayType;
    }

    @Override
    public void setBonusGamePlayType(String[] bonusGamePlayType) {
        this.bonusGamePlayType = bonusGamePlayType;
    }

    @Override
    public Integer[] getBonusGameRewardRate() {
        return bonusGameRewardRate;
    }

    @Override
    public void setBonusGameRewardRate(Integer[] bonusGameRewardRate) {
        this.bonusGameRewardRate = bonusGameRewardRate;
    }

    @Override
    public String getBonusLineTypeCode() {
        return bonusLineTypeCode;
    }

    @Override
    public void setBonusLineTypeCode(String bonusLineTypeCode) {
        this.bonusLineTypeCode = bonusLineTypeCode;
    }

    @Override
    public String getLineType() {
        return lineType;
    }

    @Override
    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    @Override
    public String[] getChips() {
        return chips;
    }

    @Override
    public void setChips(String[] chips) {
        this.chips = chips;
    }

    @Override
    public BigDecimal[] getRtpPenaltyArray() {
        return rtpPenaltyArray;
    }

    @Override
    public void setRtpPenaltyArray(BigDecimal[] rtpPenaltyArray) {
        this.rtpPenaltyArray = rtpPenaltyArray;
    }

    @Override
    public BigDecimal[] getJackpotPenaltyArray() {
        return jackpotPenaltyArray;
    }

    @Override
    public void setJackpotPenaltyArray(BigDecimal[] jackpotPenaltyArray) {
        this.jackpotPenaltyArray = jackpotPenaltyArray;
    }

    @Override
    public Integer getBonusGameRestriction() {
        return bonusGameRestriction;
    }

    @Override
    public void setBonusGameRestriction(Integer bonusGameRestriction) {
        this.bonusGameRestriction = bonusGameRestriction;
    }

    @Override
    public String getSpecialFeatureType() {
        return specialFeatureType;
    }

    @Override
    public void setSpecialFeatureType(String specialFeatureType) {
        this.specialFeatureType = specialFeatureType;
    }

    /**
     * The two-dimensional tables go through Arrays.toString, which shows each row by its object
     * identity string rather than its numbers.
     */
    @Override
    public String toString() {
        return "MoCaSlotGameDefine_S03{" +
                "configId='" + configId + '\'' +
                ", slotType=" + slotType +
                ", lineType='" + lineType + '\'' +
                ", name='" + name + '\'' +
                ", specialFeatureType='" + specialFeatureType + '\'' +
                ", bonusGameRestriction=" + bonusGameRestriction +
                ", bonusLineTypeCode='" + bonusLineTypeCode + '\'' +
                ", maxLineBet=" + maxLineBet +
                ", chips=" + Arrays.toString(chips) +
                ", rtpPenaltyArray=" + Arrays.toString(rtpPenaltyArray) +
                ", jackpotPenaltyArray=" + Arrays.toString(jackpotPenaltyArray) +
                ", jackpotContribution=" + jackpotContribution +
                ", featureWinOccurRatio=" + featureWinOccurRatio +
                ", bonusGameOccurRatio=" + bonusGameOccurRatio +
                ", bonusGameOccurRatioByReward1=" + bonusGameOccurRatioByReward1 +
                ", bonusGamePlayTicketCount=" + bonusGamePlayTicketCount +
                ", bonusGameRewardRatio=" + bonusGameRewardRatio +
                ", randomRangeArray=" + Arrays.toString(randomRangeArray) +
                ", randomRewardArray=" + Arrays.toString(randomRewardArray) +
                ", baseGamePayoutRate=" + Arrays.toString(baseGamePayoutRate) +
                ", cardName=" + Arrays.toString(cardName) +
                ", maxLineCount=" + maxLineCount +
                ", gameLineWidth=" + gameLineWidth +
                ", gameLineHeight=" + gameLineHeight +
                ", jokerCountOnGame=" + jokerCountOnGame +
                ", scatterCountOnGame=" + scatterCountOnGame +
                ", payoutMultiplierOnBonusGame=" + payoutMultiplierOnBonusGame +
                ", payoutMultiplierWithWild=" + payoutMultiplierWithWild +
                ", countForScatterWin=" + countForScatterWin +
                ", scatterCountForBonusGame=" + scatterCountForBonusGame +
                ", gameFeaturePayoutRate=" + Arrays.toString(gameFeaturePayoutRate) +
                ", winLinePosition=" + Arrays.toString(winLinePosition) +
                ", bonusGamePlayType=" + Arrays.toString(bonusGamePlayType) +
                ", bonusGameRewardRate=" + Arrays.toString(bonusGameRewardRate) +
                ", calculatedPayout=" + Arrays.toString(calculatedPayout) +
                ", calculatedWinLine=" + Arrays.toString(calculatedWinLine) +
                '}';
    }

    /**
     * Has no default. It stays null until setConfigId is called, and string concatenation in
     * toString then prints "null".
     */
    private String configId;
    private MoCaSlotGameType slotType = MoCaSlotGameType.S03;
    private String lineType = MoCaSlotLineType.LINE_3_5_9_1;
    private String name = "mcslot_s03";
    private String specialFeatureType = "2"; // 특수 기능이 무엇인지 설정 ("1": Free Game, "2" : Bonus Game)
    private Integer bonusGameRestriction = 0; // 자유게임 진행을 위해서 필요한 코인형 라인의 모자란 수 (0 이상이면 부분 충족)
    private String bonusLineTypeCode = "2"; // 보너스게임 진행을 위해서 필요한 코인형 라인
    private BigDecimal maxLineBet = new BigDecimal("0.1"); // 최대 라인 베팅 금액
    /**
     * Kept as strings. The largest, "0.10", equals maxLineBet in value but not in scale, so
     * BigDecimal.equals would tell them apart while compareTo would not.
     */
    private String[] chips = {"0.01", "0.02", "0.03", "0.04", "0.05", "0.06", "0.07", "0.08", "0.09", "0.10"}; // 라인 베팅 단위
    /**
     * Five ascending factors from 0.75 to 0.95; jackpotPenaltyArray below has the same length.
     */
    private BigDecimal[] rtpPenaltyArray = {new BigDecimal("0.75"), new BigDecimal("0.8"), new BigDecimal("0.85"), new BigDecimal("0.9"), new BigDecimal("0.95")};
    private BigDecimal[] jackpotPenaltyArray = {new BigDecimal("0.5"), new BigDecimal("0.6"), new BigDecimal("0.7"), new BigDecimal("0.8"), new BigDecimal("0.9")};
    private BigDecimal jackpotContribution = BigDecimal.ZERO;// 잭팟에 기여할 베팅액 설정(단위:퍼센트(100%))
    private Integer featureWinOccurRatio = 20;              // 콤보형 출현 비율 값 (0 이면 콤보형 미출현, 높을 수록 잦은 출현)
    private Integer bonusGameOccurRatio = 0;                // 보너스형 출현 비율 값 (0 이면 보너스형 미출현, 높을 수록 잦은 출현)
    private Integer bonusGameOccurRatioByReward1 = 0;       // 보너스형 출현 비율 값 (0 이면 보너스형 미출현, 높을 수록 잦은 출현)
    private Integer bonusGamePlayTicketCount = 0;           // 보너스게임을 진행시키기 위해서 필요한 강제로 출현하는 보너스형 획득티켓 수
    private BigDecimal bonusGameRewardRatio = new BigDecimal("0.7").setScale(2, RoundingMode.FLOOR); // 보너스게임 리워드 비율, 소수점 둘째자리 미만 버림
    /**
     * Nine ascending values ending at 99, the same length as randomRewardArray.
     */
    private Integer[] randomRangeArray = {35, 70, 80, 88, 92, 95, 97, 98, 99};
    private BigDecimal[] randomRewardArray = {BigDecimal.ZERO, BigDecimal.ONE, new BigDecimal(2), new BigDecimal(5), new BigDecimal(10), new BigDecimal(50), new BigDecimal(100), new BigDecimal(300), new BigDecimal(1000)}; // 베팅액 기준으로 곱해지는 값
    /**
     * One row per cardName entry in the same order, with gameLineWidth - 1 = 4 columns, so
     * calculateConfig takes it unchanged. The scatter and wild rows are all zero.
     */
    private Integer[][] baseGamePayoutRate = {{0, 10, 25, 100}, {0, 10, 25, 100}, {0, 15, 50, 120}, {0, 25, 50, 120}, {0, 25, 50, 150}, {5, 25, 80, 250}, {5, 25, 80, 300}, {5, 25, 150, 500}, {5, 80, 250, 600}, {20, 200, 800, 5000}, {0, 0, 0, 0},{0,0,0,0}};
    /**
     * Order carries meaning: scatter must stay second to last and wild last, because their indexes
     * are derived from the array length.
     */
    private String[] cardName = {"c0", "c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "scatter", "wild"};
    private Integer maxLineCount = 9;                                           // 라인 갯수 정의
    private Integer gameLineWidth = 5;                                          // 전체 게임 라인 가로길이
    private Integer gameLineHeight = 3;                                         // 전체 게임 라인 세로길이
    private Integer jokerCountOnGame = 5;                                       // 게임 한 판에 배치할 수 있는 최대 조커 수
    private Integer scatterCountOnGame = 5;                                    // 게임 한 판에 배치할 수 있는 최대 스캐터 수
    private Integer payoutMultiplierOnBonusGame = 1;                            // 보너스 게임 입장시 적용되는 베팅 배수 설정
    private Integer payoutMultiplierWithWild = 1;                               // 조커(와일드)카드와 같이 출현한 경우 조커를 제외한 나머지 배당 곱하기 몇을 할지 결정
    private Integer countForScatterWin = 3;                                     // 스캐터 몇개가 붙으면 기본 배당을 제공할지 결정
    private Integer scatterCountForBonusGame = 3;                               // 스캐터로 인해 보너스 게임에 입장하기 위해 필요한 스캐터 수
    private Integer[] gameFeaturePayoutRate = {0, 0, 0, 2, 10, 50};             // 스캐터 배당비를 설정
    /**
     * Nine rows for maxLineCount 9, each holding five values from 0 to 2, one per column of the 5
     * by 3 grid. This shape lets calculateConfig use the table without folding.
     */
    private Integer[][] winLinePosition = {{1, 1, 1, 1, 1}, {0, 0, 0, 0, 0}, {2, 2, 2, 2, 2}, {0, 1, 2, 1, 0}, {2, 1, 0, 1, 2}, {0, 0, 1, 0, 0}, {2, 2, 1, 2, 2}, {0, 0, 1, 2, 2}, {2, 2, 1, 0, 0}};
    private String[] bonusGamePlayType = {"default"};
    private Integer[] bonusGameRewardRate = {1};
    /**
     * Both derived tables start null, which the lazy getters read as not yet calculated.
     * calculateConfig is the only code here that assigns them.
     */
    private Integer[][] calculatedPayout = null;
    private Integer[][] calculatedWinLine = null;
}
