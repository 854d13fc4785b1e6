package com.ti.switchingpowersupplydesign.gui;

import java.awt.Component;
import java.awt.Frame;
import java.security.PrivilegedAction;

/** The licensed branch of About: runs the same AboutRunnable, with privileges. */
final class PrivilegedAboutAction implements PrivilegedAction<Void> {
    private final AboutRunnable aboutRunnable;

    PrivilegedAboutAction(Frame frame, Component parent) {
        aboutRunnable = new AboutRunnable(frame, parent);
    }

    @Override
    public Void run() {
        aboutRunnable.run();
        return null;
    }
}
