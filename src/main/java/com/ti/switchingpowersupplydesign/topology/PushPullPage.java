package com.ti.switchingpowersupplydesign.topology;

/**
 * The push-pull stage, with a centre-tapped secondary. The bridge stages share its calculation,
 * but for the voltages on the primary and on the switches.
 */
public class PushPullPage extends PowerStagePage {
    public PushPullPage() {
        this(new double[] {24, 12, 5, 100, 22, 1});
    }

    PushPullPage(double[] defaults) {
        super(ISOLATED_INPUTS, defaults, 0.5, STAGE_RESULTS);
    }

    /** The voltage across the primary while a switch conducts. */
    double primaryVoltage(double vin) {
        return vin;
    }

    /** The off switch sees Vin from its own half of the primary and Vin from the other. */
    double switchVoltage(double vin) {
        return 2 * vin;
    }

    @Override
    double[] compute(double vin, double vout, double iout, double f, double l, double n) {
        double primary = primaryVoltage(vin);
        double d = n * vout / (2 * primary);
        double ripple = vout * (1 - 2 * d) / (2 * l * f);
        return new double[] {d, iout, ripple, iout + ripple / 2, switchVoltage(vin),
            rms(d, iout / n, ripple / n), iout / 2, 2 * primary / n};
    }
}
