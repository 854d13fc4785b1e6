package com.ti.switchingpowersupplydesign.topology;

/** The SEPIC stage, with two uncoupled inductors of L each. */
public class SepicPage extends PowerStagePage {
    public SepicPage() {
        super(INPUTS, new double[] {12, 12, 1, 500, 22}, 1, new String[] {DUTY,
            "L1 average current (A)", "L2 average current (A)", INDUCTOR_RIPPLE,
            "Switch peak current (A)", SWITCH_VOLTAGE, SWITCH_RMS, DIODE_AVERAGE, DIODE_VOLTAGE});
    }

    @Override
    double[] compute(double vin, double vout, double iout, double f, double l, double n) {
        double d = vout / (vout + vin);
        double inputCurrent = iout * d / (1 - d);
        double ripple = vin * d / (l * f);
        // The switch carries both inductors' currents, and both ripples.
        return new double[] {d, inputCurrent, iout, ripple, inputCurrent + iout + ripple,
            vin + vout, rms(d, inputCurrent + iout, 2 * ripple), iout, vin + vout};
    }
}
