/*
 * Computes the inverting buck-boost stage, in which the switch and the diode both see Vin + Vout.
 */
package com.ti.switchingpowersupplydesign.topology;

/** The inverting buck-boost stage; Vout is the size of the negative output. */
public class InvertingBuckBoostPage extends PowerStagePage {
    public InvertingBuckBoostPage() {
        super(INPUTS, new double[] {12, 5, 1, 500, 10}, 1, STAGE_RESULTS);
    }

    @Override
    double[] compute(double vin, double vout, double iout, double f, double l, double n) {
        // With the defaults of 12 V and 5 V, D = 5/17 ≈ 0.294, and the inductor carries 1/(1 − D)
        // ≈ 1.417 A.
        double d = vout / (vout + vin);
        double current = iout / (1 - d);
        double ripple = vin * d / (l * f);
        return new double[] {d, current, ripple, current + ripple / 2, vin + vout,
            rms(d, current, ripple), iout, vin + vout};
    }
}
