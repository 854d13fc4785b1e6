/*
 * Builds the description dialog: an HTML label in the centre of the border layout and a
 * right-aligned Close button in the south. The caller picks the owner and the modality.
 */
package com.ti.switchingpowersupplydesign.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Describes the tool and how to use it, with a Close button. */
public class InfoDialog extends JDialog {
    private static final String DESCRIPTION = "<html><h2>Power stage design</h2>"
        + "This tool designs the power stage of a switching power supply: for an ideal, lossless<br>"
        + "converter in continuous conduction it gives the duty cycle and the voltages and<br>"
        + "currents that the inductor, switch and diode see.<h3>How to</h3><ol>"
        + "<li>Choose a topology from the Topology menu, with Ctrl+F1 … Ctrl+F12,<br>"
        + "or with its button on the main page.</li>"
        + "<li>Type the operating point into the input fields.</li>"
        + "<li>The results follow every edit; a bad entry shows a message instead.</li>"
        + "<li>Ctrl+P (File &gt; Print) prints the page.</li></ol></html>";

    public InfoDialog(Frame owner, boolean modal) {
        super(owner, "Description", modal);

        JLabel description = new JLabel(DESCRIPTION);
        // The empty border keeps the text 10 pixels from the top and bottom edges and 15 from the
        // sides.
        description.setBorder(BorderFactory.createEmptyBorder(10, 15, 10, 15));
        add(description, BorderLayout.CENTER);

        JButton closeButton = new JButton("Close");
        // Close disposes of the dialog rather than only hiding it.
        closeButton.addActionListener(event -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(closeButton);
        add(buttonPanel, BorderLayout.SOUTH);

        // As the default button, Close also fires on Enter.
        getRootPane().setDefaultButton(closeButton);
        // pack sizes the dialog to its contents, so the width follows the longest line between br
        // breaks.
        pack();
    }
}
