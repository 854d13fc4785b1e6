package com.ti.switchingpowersupplydesign.topology;

/** The two switch forward stage, reset through its two diodes. */
public class TwoSwitchForwardPage extends ActiveClampForwardPage {
    public TwoSwitchForwardPage() {
        super(new double[] {48, 12, 5, 200, 22, 1.5}, 0.5, FORWARD_RESULTS);
    }

    /** The diodes clamp each switch at Vin. */
    @Override
    double switchVoltage(double vin, double d) {
        return vin;
    }
}
