package com.ti.switchingpowersupplydesign.topology;

/** The single switch forward stage, reset by a 1:1 winding. */
public class SingleSwitchForwardPage extends ActiveClampForwardPage {
    public SingleSwitchForwardPage() {
        super(new double[] {48, 5, 5, 200, 10, 4}, 0.5, FORWARD_RESULTS);
    }

    /** The reset winding doubles Vin across the switch. */
    @Override
    double switchVoltage(double vin, double d) {
        return 2 * vin;
    }
}
