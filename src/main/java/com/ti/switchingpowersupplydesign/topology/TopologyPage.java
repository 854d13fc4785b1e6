package com.ti.switchingpowersupplydesign.topology;

import javax.swing.JPanel;

/** A page that the main window shows in its scroll pane. */
public abstract class TopologyPage extends JPanel {
    /** The page's labels, in the order they are shown. */
    public abstract String[] getPageLabels();
}
