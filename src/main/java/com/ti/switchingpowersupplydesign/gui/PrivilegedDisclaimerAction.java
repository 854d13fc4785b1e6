package com.ti.switchingpowersupplydesign.gui;

import java.awt.Component;
import java.awt.Frame;
import java.security.PrivilegedAction;

/** The licensed branch of Disclaimer: runs the same DisclaimerRunnable, with privileges. */
final class PrivilegedDisclaimerAction implements PrivilegedAction<Void> {
    private final DisclaimerRunnable disclaimerRunnable;

    PrivilegedDisclaimerAction(Frame frame, Component parent) {
        disclaimerRunnable = new DisclaimerRunnable(frame, parent);
    }

    @Override
    public Void run() {
        disclaimerRunnable.run();
        return null;
    }
}
