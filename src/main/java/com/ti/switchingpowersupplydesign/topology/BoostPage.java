/*
 * Computes the boost stage: D = 1 − Vin/Vout, which is in range only when Vout exceeds Vin.
 */
package com.ti.switchingpowersupplydesign.topology;

/** The boost (step-up) stage. */
public class BoostPage extends PowerStagePage {
    public BoostPage() {
        super(INPUTS, new double[] {5, 12, 0.5, 500, 10}, 1, STAGE_RESULTS);
    }

    @Override
    double[] compute(double vin, double vout, double iout, double f, double l, double n) {
        double d = 1 - vin / vout;
        // The inductor carries the input current. For example, 5 V to 12 V at 0.5 A gives D ≈
        // 0.583 and 1.2 A.
        double current = iout / (1 - d);
        double ripple = vin * d / (l * f);
        return new double[] {d, current, ripple, current + ripple / 2, vout,
            rms(d, current, ripple), iout, vout};
    }
}
