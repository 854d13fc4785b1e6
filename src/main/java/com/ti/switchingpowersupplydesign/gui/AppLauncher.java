package com.ti.switchingpowersupplydesign.gui;

/** The task that MainFrame.main queues on the event dispatch thread: it opens the main window. */
final class AppLauncher implements Runnable {
    @Override
    public void run() {
        new MainFrame();
    }
}
