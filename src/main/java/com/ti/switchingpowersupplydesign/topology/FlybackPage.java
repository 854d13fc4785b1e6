/*
 * Computes the flyback stage from the turns ratio n = Np/Ns. D = n·Vout/(n·Vout + Vin) stays below
 * 1 for any positive inputs.
 */
package com.ti.switchingpowersupplydesign.topology;

/** The flyback stage; Lm is the magnetizing inductance seen from the primary. */
public class FlybackPage extends PowerStagePage {
    public FlybackPage() {
        super(new String[] {"Vin (V)", "Vout (V)", "Iout (A)", "fsw (kHz)", "Lm (µH)", "Np/Ns"},
            new double[] {48, 12, 2, 100, 100, 2}, 1, new String[] {DUTY,
                "Magnetizing average current (A)", "Magnetizing ripple current (A)",
                "Primary peak current (A)", SWITCH_VOLTAGE, SWITCH_RMS, DIODE_AVERAGE,
                DIODE_VOLTAGE});
    }

    @Override
    double[] compute(double vin, double vout, double iout, double f, double l, double n) {
        double d = n * vout / (n * vout + vin);
        // The magnetizing current is Iout reflected to the primary. The defaults 48 V, 12 V, 2 A
        // and n = 2 give D = 1/3 and 2/(2·2/3) = 1.5 A.
        double current = iout / (n * (1 - d));
        double ripple = vin * d / (l * f);
        return new double[] {d, current, ripple, current + ripple / 2, vin + n * vout,
            rms(d, current, ripple), iout, vout + vin / n};
    }
}
