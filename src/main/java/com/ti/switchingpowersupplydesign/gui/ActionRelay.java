package com.ti.switchingpowersupplydesign.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Relays action events to the frame's handler. */
final class ActionRelay implements ActionListener {
	/** The handler for action. */
	private MainFrame target;

	/**
	 * Frame must be non-null, or the first event throws NullPointerException.
	 */
	ActionRelay(MainFrame frame) {
		target = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		target.actionPerformed(event);
	}
}
