package com.ti.switchingpowersupplydesign.topology;

import java.util.Arrays;

/**
 * The active clamp forward stage. The other forward stages share its calculation, but for the
 * switch voltage and the clamp.
 */
public class ActiveClampForwardPage extends PowerStagePage {
    private static final String[] CLAMP_RESULTS = {DUTY, INDUCTOR_AVERAGE, INDUCTOR_RIPPLE,
        INDUCTOR_PEAK, SWITCH_VOLTAGE, SWITCH_RMS, "Forward diode average current (A)",
        "Freewheel diode average current (A)", "Freewheel diode peak voltage (V)",
        "Clamp capacitor voltage (V)"};
    /** The other forward stages' results: all but the clamp voltage, which comes last. */
    static final String[] FORWARD_RESULTS = Arrays.copyOf(CLAMP_RESULTS, CLAMP_RESULTS.length - 1);

    public ActiveClampForwardPage() {
        this(new double[] {48, 5, 10, 250, 4.7, 4}, 1, CLAMP_RESULTS);
    }

    ActiveClampForwardPage(double[] defaults, double maxDuty, String[] resultLabels) {
        super(ISOLATED_INPUTS, defaults, maxDuty, resultLabels);
    }

    /** The clamp holds the switch at Vin/(1 − D). */
    double switchVoltage(double vin, double d) {
        return vin / (1 - d);
    }

    /** The clamp voltage comes last, so a page without its label leaves it out. */
    @Override
    double[] compute(double vin, double vout, double iout, double f, double l, double n) {
        double d = n * vout / vin;
        double ripple = vout * (1 - d) / (l * f);
        return new double[] {d, iout, ripple, iout + ripple / 2, switchVoltage(vin, d),
            rms(d, iout / n, ripple / n), iout * d, iout * (1 - d), vin / n, vin * d / (1 - d)};
    }
}
