/*
 * Lists the slot game kinds; each constant's code and description start out equal to its own name.
 */
package com.raltatro.game.server.common.model.slot.config;

public enum MoCaSlotGameType {
    T1("T1", "T1"),
    T01( "T01", "T01" ),
    T02( "T02", "T02" ),
    T03( "T03", "T03" ),
    S01( "S01", "S01" ),
    S02( "S02", "S02" ),
    S03( "S03", "S03" ),
    S04( "S04", "S04" ),
    S05( "S05", "S05" ),
    S06( "S06", "S06" ),
    S07( "S07", "S07" ),
    S08( "S08", "S08" ),
    S09( "S09", "S09" ),
    S10( "S10", "S10" ),
    TEST( "TEST", "TEST" )
    ;


    private String code;
    private String description;


    private MoCaSlotGameType(String code, String description)
    {
        this.code = code;
        this.description = description;
    }


    public String getCode() {
        return code;
    }


    /**
     * Enum constants are single shared instances, so this changes the code for every user of the
     * constant in the running program.
     */
    public void setCode(String code) {
        this.code = code;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String description) {
        this.description = description;
    }
}
