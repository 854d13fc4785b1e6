/*
 * Shows the disclaimer message box as a Runnable, which PrivilegedDisclaimerAction also runs; the
 * frame lends only its icon image, and parent decides where the box is placed.
 */
package com.ti.switchingpowersupplydesign.gui;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/** Shows the disclaimer over parent, with the frame's icon. */
final class DisclaimerRunnable implements Runnable {
    /**
     * The html wrapper lets the option pane's label render the br tags, so the text shows on three
     * lines.
     */
    private static final String DISCLAIMER = "<html>The results are ideal, lossless, steady-state "
        + "estimates for continuous conduction.<br>Check every design by measurement before you "
        + "rely on it.<br>This tool is provided as is, without warranty of any kind.</html>";

    private final Frame frame;
    private final Component parent;

    DisclaimerRunnable(Frame frame, Component parent) {
        this.frame = frame;
        this.parent = parent;
    }

    @Override
    public void run() {
        JOptionPane.showMessageDialog(parent, DISCLAIMER, "Disclaimer",
            JOptionPane.INFORMATION_MESSAGE, new ImageIcon(frame.getIconImage()));
    }
}
