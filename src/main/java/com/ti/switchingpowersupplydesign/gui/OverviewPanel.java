package com.ti.switchingpowersupplydesign.gui;

import com.ti.switchingpowersupplydesign.common.TopologyType;
import com.ti.switchingpowersupplydesign.topology.TopologyPage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * The home and main page: one button per topology, in menu order. A button's command is its
 * topology's name, which ActionRelay hands on to the frame.
 */
public class OverviewPanel extends TopologyPage {
    public OverviewPanel(MainFrame frame) {
        setLayout(new GridBagLayout());

        ActionRelay relay = new ActionRelay(frame);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(8, 8, 8, 8);

        for (TopologyType topology : TopologyType.values()) {
            JButton button = new JButton(topology.toString());
            button.setActionCommand(topology.name());
            button.addActionListener(relay);
            // Three buttons a row, centred in the page.
            constraints.gridx = topology.ordinal() % 3;
            constraints.gridy = topology.ordinal() / 3;
            add(button, constraints);
        }
    }

    /** The buttons' names. */
    @Override
    public String[] getPageLabels() {
        TopologyType[] topologies = TopologyType.values();
        String[] labels = new String[topologies.length];

        for (int i = 0; i < labels.length; i++) {
            labels[i] = topologies[i].toString();
        }

        return labels;
    }
}
