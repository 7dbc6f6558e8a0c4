/*
 * Top of the monitor payload tree. It pairs a list of per-operator statuses with one system
 * status. SystemMonitorVO_v2 holds it in its data field.
 */
package com.raltatro.game.server.common.model.system;

import java.util.List;

public class SystemMonitorDataRoot {

    /**
     * Stored by reference. Either this list or the system status may be null if never set.
     */
    private List<SystemMonitorDataOperatorStatus> operators;
    private SystemMonitorDataSystemStatus system;

    public List<SystemMonitorDataOperatorStatus> getOperators() {
        return operators;
    }

    public void setOperators(List<SystemMonitorDataOperatorStatus> operators) {
        this.operators = operators;
    }

    public SystemMonitorDataSystemStatus getSystem() {
        return system;
    }

    public void setSystem(SystemMonitorDataSystemStatus system) {
        this.system = system;
    }

    @Override
    public String toString() {
        // Recursively prints the whole tree through the nested toString methods.
        return "SystemMonitorDataRoot{" +
                "operators=" + operators +
                ", system=" + system +
                '}';
    }
}
