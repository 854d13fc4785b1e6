package com.ti.switchingpowersupplydesign.gui;

import com.ti.switchingpowersupplydesign.common.TopologyType;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Opens the topologies on Ctrl+F1 … Ctrl+F12, in menu order, while the frame has the focus. Ctrl+P
 * is left to the Print item's own accelerator, which fires as well, so it is not handled here.
 */
final class ShortcutKeyListener extends KeyAdapter {
    private final MainFrame frame;

    ShortcutKeyListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        int index = event.getKeyCode() - KeyEvent.VK_F1;

        // VK_F1 … VK_F12 are consecutive codes, in the order of TopologyType.
        if (event.isControlDown() && index >= 0 && index < TopologyType.values().length) {
            frame.showTopology(TopologyType.values()[index]);
        }
    }
}
