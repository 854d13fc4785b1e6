package com.ti.switchingpowersupplydesign.gui;

import java.awt.Component;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/** Opens the print dialog for the printable and prints it; a printing error is shown over parent. */
final class PrintRunnable implements Runnable {
    private final Component parent;
    private final Printable printable;

    PrintRunnable(Component parent, Printable printable) {
        this.parent = parent;
        this.printable = printable;
    }

    @Override
    public void run() {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(printable);

        // A cancelled dialog prints nothing.
        if (job.printDialog()) {
            try {
                job.print();
            }
            catch (PrinterException printerException) {
                JOptionPane.showMessageDialog(parent, printerException.getMessage(), "Print",
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
