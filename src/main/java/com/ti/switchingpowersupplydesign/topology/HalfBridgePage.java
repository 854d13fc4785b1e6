package com.ti.switchingpowersupplydesign.topology;

/** The half-bridge stage: its capacitor divider puts Vin/2 on the primary. */
public class HalfBridgePage extends PushPullPage {
    public HalfBridgePage() {
        super(new double[] {48, 12, 5, 100, 22, 1.5});
    }

    @Override
    double primaryVoltage(double vin) {
        return vin / 2;
    }

    @Override
    double switchVoltage(double vin) {
        return vin;
    }
}
