package com.ti.switchingpowersupplydesign.topology;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The form that every topology page shares: a row per input with its default, a row per result
 * and a message line. Every edit of an input recomputes all results. A page gives its labels,
 * defaults, the duty cycle's upper limit and its calculation.
 */
public abstract class PowerStagePage extends TopologyPage {
    static final String DUTY = "Duty cycle",
            INDUCTOR_AVERAGE = "Inductor average current (A)",
            INDUCTOR_RIPPLE = "Inductor ripple current (A)",
            INDUCTOR_PEAK = "Inductor peak current (A)",
            SWITCH_VOLTAGE = "Switch peak voltage (V)",
            SWITCH_RMS = "Switch RMS current (A)",
            DIODE_AVERAGE = "Diode average current (A)",
            DIODE_VOLTAGE = "Diode peak voltage (V)";
    static final String[] INPUTS = {"Vin (V)", "Vout (V)", "Iout (A)", "fsw (kHz)", "L (µH)"},
            ISOLATED_INPUTS = {"Vin (V)", "Vout (V)", "Iout (A)", "fsw (kHz)", "L (µH)", "Np/Ns"},
            STAGE_RESULTS = {DUTY, INDUCTOR_AVERAGE, INDUCTOR_RIPPLE, INDUCTOR_PEAK, SWITCH_VOLTAGE,
                SWITCH_RMS, DIODE_AVERAGE, DIODE_VOLTAGE};

    private final String[] inputLabels, resultLabels;
    private final double maxDuty;
    private final JTextField[] fields;
    private final JLabel[] values;
    private final JLabel message = new JLabel();

    /**
     * A valid duty cycle lies above 0, below 1 and at most maxDuty: 0.5 where two switches or
     * the core reset take turns, else 1.
     */
    PowerStagePage(String[] inputLabels, double[] defaults, double maxDuty,
            String[] resultLabels) {
        this.inputLabels = inputLabels;
        this.resultLabels = resultLabels;
        this.maxDuty = maxDuty;
        fields = new JTextField[inputLabels.length];
        values = new JLabel[resultLabels.length];

        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(3, 20, 3, 20);
        constraints.gridy = 0;
        DocumentListener recompute = new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent event) {
                recompute();
            }

            @Override
            public void removeUpdate(DocumentEvent event) {
                recompute();
            }

            @Override
            public void changedUpdate(DocumentEvent event) {
                recompute();
            }
        };

        for (int i = 0; i < fields.length; i++) {
            // 12 rather than 12.0, 500 rather than 5E+2.
            fields[i] = new JTextField(
                BigDecimal.valueOf(defaults[i]).stripTrailingZeros().toPlainString(), 10);
            fields[i].getDocument().addDocumentListener(recompute);
            addRow(constraints, inputLabels[i], fields[i]);
        }

        for (int i = 0; i < values.length; i++) {
            values[i] = new JLabel();
            addRow(constraints, resultLabels[i], values[i]);
        }

        // The message row takes the spare room, which keeps the form in the top left corner.
        message.setForeground(Color.RED);
        constraints.gridx = 0;
        constraints.gridwidth = 2;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        add(message, constraints);

        recompute();
    }

    /** Adds a row below the last: the label, then its field or value. */
    private void addRow(GridBagConstraints constraints, String label, JComponent component) {
        constraints.gridx = 0;
        add(new JLabel(label), constraints);
        constraints.gridx = 1;
        add(component, constraints);
        constraints.gridy++;
    }

    /**
     * The results, in the order of the result labels, the duty cycle first. f is in Hz and l in
     * H; n is 1 on a page without a transformer. The constructor already calls it, before a
     * subclass's own fields are set, so it and the methods it calls read none.
     */
    abstract double[] compute(double vin, double vout, double iout, double f, double l,
            double n);

    /** The RMS of a pulse of duty d, mean level i and peak-to-peak ripple. */
    static double rms(double d, double i, double ripple) {
        return Math.sqrt(d * (i * i + ripple * ripple / 12));
    }

    private void recompute() {
        double[] inputs = {0, 0, 0, 0, 0, 1};

        for (int i = 0; i < fields.length; i++) {
            try {
                inputs[i] = Double.parseDouble(fields[i].getText());
            }
            catch (NumberFormatException notANumber) {
                inputs[i] = Double.NaN;
            }

            // Written so that NaN fails too.
            if (!(inputs[i] > 0)) {
                show(null, inputLabels[i] + " must be a number above zero.");
                return;
            }
        }

        double[] results = compute(inputs[0], inputs[1], inputs[2], inputs[3] * 1000,
            inputs[4] * 1e-6, inputs[5]);
        double duty = results[0];

        if (duty > 0 && duty < 1 && duty <= maxDuty) {
            show(results, "");
        }
        else {
            show(null, "The duty cycle is out of range.");
        }
    }

    /** Shows the results, or blanks them all when results is null, and the message. */
    private void show(double[] results, String text) {
        for (int i = 0; i < values.length; i++) {
            values[i].setText(results == null ? "" : String.format("%.3f", results[i]));
        }

        message.setText(text);
    }

    /** The input labels, then the result labels. */
    @Override
    public String[] getPageLabels() {
        String[] labels = new String[inputLabels.length + resultLabels.length];
        System.arraycopy(inputLabels, 0, labels, 0, inputLabels.length);
        System.arraycopy(resultLabels, 0, labels, inputLabels.length, resultLabels.length);
        return labels;
    }
}
