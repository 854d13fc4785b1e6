package com.ti.switchingpowersupplydesign.gui;

import java.awt.Component;
import java.awt.print.Printable;
import java.security.PrivilegedAction;

/** The licensed branch of Print: runs the same PrintRunnable, with privileges. */
final class PrivilegedPrintAction implements PrivilegedAction<Void> {
    private final PrintRunnable printRunnable;

    PrivilegedPrintAction(Component parent, Printable printable) {
        printRunnable = new PrintRunnable(parent, printable);
    }

    @Override
    public Void run() {
        printRunnable.run();
        return null;
    }
}
