package com.ti.switchingpowersupplydesign.topology;

/** The full-bridge stage: Vin on the primary, each switch held at Vin. */
public class FullBridgePage extends PushPullPage {
    public FullBridgePage() {
        super(new double[] {48, 12, 10, 100, 10, 2});
    }

    @Override
    double switchVoltage(double vin) {
        return vin;
    }
}
