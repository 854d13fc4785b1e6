/*
 * Computes the buck stage: D = Vout/Vin is in range only for Vout below Vin.
 */
package com.ti.switchingpowersupplydesign.topology;

/** The buck (step-down) stage. */
public class BuckPage extends PowerStagePage {
    public BuckPage() {
        super(INPUTS, new double[] {12, 3.3, 2, 500, 4.7}, 1, STAGE_RESULTS);
    }

    @Override
    double[] compute(double vin, double vout, double iout, double f, double l, double n) {
        double d = vout / vin;
        // With the defaults (12 V, 3.3 V, 500 kHz, 4.7 µH), D = 0.275 and the ripple is
        // 2.3925/2.35 ≈ 1.018 A.
        double ripple = (vin - vout) * d / (l * f);
        return new double[] {d, iout, ripple, iout + ripple / 2, vin, rms(d, iout, ripple),
            iout * (1 - d), vin};
    }
}
