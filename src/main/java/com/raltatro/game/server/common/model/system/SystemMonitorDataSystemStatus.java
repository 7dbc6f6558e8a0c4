/*
 * Process resource readings for the monitor payload. CPU, heap and non-heap values are held as
 * strings, so whatever formatting the producer applied is kept verbatim and nothing is parsed
 * here.
 */
package com.raltatro.game.server.common.model.system;

public class SystemMonitorDataSystemStatus {

    /**
     * All three readings are Strings, not numbers. Comparing or summing them requires parsing by
     * the caller.
     */
    private String cpu;
    private String heap;
    private String nonHeap;

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String getHeap() {
        return heap;
    }

    public void setHeap(String heap) {
        this.heap = heap;
    }

    public String getNonHeap() {
        return nonHeap;
    }

    public void setNonHeap(String nonHeap) {
        this.nonHeap = nonHeap;
    }

    @Override
    public String toString() {
        return "SystemMonitorDataSystemStatus{" +
                "cpu='" + cpu + '\'' +
                ", heap='" + heap + '\'' +
                ", nonHeap='" + nonHeap + '\'' +
                '}';
    }
}
