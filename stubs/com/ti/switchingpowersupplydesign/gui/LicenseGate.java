package com.ti.switchingpowersupplydesign.gui;

/**
 * Stand-in for the licence check, which this build does not have. It always answers that the
 * program is unlicensed, so MainFrame takes its unlicensed branches; no key, setting, date or file
 * changes that.
 */
final class LicenseGate {
    private LicenseGate() {
    }

    static boolean isLicensed() {
        return false;
    }
}
