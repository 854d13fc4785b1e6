/*
 * Shows the About message box as a Runnable, which PrivilegedAboutAction also runs; the frame
 * lends only its icon image, and parent decides where the box is placed.
 */
package com.ti.switchingpowersupplydesign.gui;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/** Shows what the tool does over parent, with the frame's icon. */
final class AboutRunnable implements Runnable {
    private static final String ABOUT = "<html>Designs the power stage of twelve switching power "
        + "supply topologies:<br>type an operating point and read the voltages and currents that "
        + "the parts see.</html>";

    private final Frame frame;
    private final Component parent;

    AboutRunnable(Frame frame, Component parent) {
        this.frame = frame;
        this.parent = parent;
    }

    @Override
    public void run() {
        // showMessageDialog is modal, so run returns only once the user has closed the box.
        JOptionPane.showMessageDialog(parent, ABOUT, "About", JOptionPane.INFORMATION_MESSAGE,
            new ImageIcon(frame.getIconImage()));
    }
}
