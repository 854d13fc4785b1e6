package com.ti.switchingpowersupplydesign.common;

/** The topologies, in the order of the Topology menu, each with its menu name. */
public enum TopologyType {
    BUCK("Buck"),
    BOOST("Boost"),
    INVERTED_BUCK_BOOST("Inverting Buck-Boost"),
    SEPIC("Sepic"),
    FLYBACK("Flyback"),
    ACTIVE_CLAMP_FORWARD("Active Clamp Forward"),
    SINGLE_SWITCH_FORWARD("Single Switch Forward"),
    TWO_SWITCH_FORWARD("Two Switch Forward"),
    PUSH_PULL("Push-Pull"),
    HALF_BRIDGE("Half-Bridge"),
    FULL_BRIDGE("Full-Bridge"),
    WEINBERG("Weinberg");

    private final String displayName;

    TopologyType(String displayName) {
        this.displayName = displayName;
    }

    /** The menu name, for display. */
    @Override
    public String toString() {
        return displayName;
    }
}
