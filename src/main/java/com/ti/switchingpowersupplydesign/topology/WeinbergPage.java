package com.ti.switchingpowersupplydesign.topology;

/**
 * The Weinberg stage: a 1:1 coupled input inductor of L each winding, and a push-pull transformer
 * of ratio n.
 */
public class WeinbergPage extends PowerStagePage {
    public WeinbergPage() {
        super(ISOLATED_INPUTS, new double[] {28, 50, 2, 100, 100, 0.5}, 1, new String[] {DUTY,
            "Input current (A)", INDUCTOR_AVERAGE, INDUCTOR_RIPPLE, INDUCTOR_PEAK,
            SWITCH_VOLTAGE});
    }

    @Override
    double[] compute(double vin, double vout, double iout, double f, double l, double n) {
        // The formulas part where n·Vo reaches Vin: below it D stays under 0.5, above it over.
        boolean buckMode = n * vout < vin;
        double d = buckMode ? vout / (2 * (vin - (n - 1) * vout)) : 1 - vin / (2 * n * vout);
        double inputCurrent = vout * iout / vin;
        double current = inputCurrent / Math.min(2 * d, 1);
        double ripple = buckMode ? (vin - n * vout) * d / (l * f) : vin * (d - 0.5) / (l * f);
        double switchVoltage = buckMode ? Math.max(2 * n * vout, vin + vout) : 2 * n * vout;
        return new double[] {d, inputCurrent, current, ripple, current + ripple / 2,
            switchVoltage};
    }
}
