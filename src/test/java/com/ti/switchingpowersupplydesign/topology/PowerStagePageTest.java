/*
 * Checks each power stage page against expected figures: with its default inputs, after an edit,
 * and after a bad entry. The helpers find parts by position in the page's component list. An
 * input's text field sits at an odd position, as do the result labels, and the last component is
 * the message label. Typing into a field makes the page recompute at once, since the tests read
 * results straight after setText with no other call.
 */
package com.ti.switchingpowersupplydesign.topology;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.util.StringJoiner;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** The pages' figures against ../shared/topologies.md, and their messages. */
class PowerStagePageTest {
    /** The results shown, joined by spaces: the labels on the odd places after the fields. */
    private static String results(PowerStagePage page) {
        StringJoiner results = new StringJoiner(" ");
        Component[] parts = page.getComponents();

        // Only odd positions are read, and the instanceof test skips the text fields there, so
        // only labels are joined.
        for (int i = 1; i < parts.length; i += 2) {
            if (parts[i] instanceof JLabel value) {
                results.add(value.getText());
            }
        }

        // Blank labels add only spaces, which trim removes, so a page whose results are all blank
        // yields an empty string.
        return results.toString().trim();
    }

    private static String message(PowerStagePage page) {
        return ((JLabel) page.getComponent(page.getComponentCount() - 1)).getText();
    }

    /**
     * Inputs count from zero, so input 5 is the field at component 11.
     */
    private static void type(PowerStagePage page, int input, String text) {
        ((JTextField) page.getComponent(2 * input + 1)).setText(text);
    }

    @Test
    void defaultsGiveTheDocumentedFigures() {
        // Each row pairs a page with its results in display order, each written to three decimals.
        Object[][] pages = {
            {new BuckPage(), "0.275 2.000 1.018 2.509 12.000 1.060 1.450 12.000"},
            {new BoostPage(), "0.583 1.200 0.583 1.492 12.000 0.925 0.500 12.000"},
            {new InvertingBuckBoostPage(), "0.294 1.417 0.706 1.770 17.000 0.776 1.000 17.000"},
            {new SepicPage(), "0.500 1.000 1.000 0.545 2.545 24.000 1.432 1.000 24.000"},
            {new FlybackPage(), "0.333 1.500 1.600 2.300 72.000 0.906 2.000 36.000"},
            {new ActiveClampForwardPage(),
                "0.417 10.000 2.482 11.241 82.286 1.618 4.167 5.833 12.000 34.286"},
            {new SingleSwitchForwardPage(),
                "0.417 5.000 1.458 5.729 96.000 0.810 2.083 2.917 12.000"},
            {new TwoSwitchForwardPage(), "0.375 5.000 1.705 5.852 48.000 2.051 1.875 3.125 32.000"},
            {new PushPullPage(), "0.250 5.000 1.364 5.682 48.000 2.508 2.500 48.000"},
            {new HalfBridgePage(), "0.375 5.000 0.682 5.341 48.000 2.043 2.500 32.000"},
            {new FullBridgePage(), "0.250 10.000 3.000 11.500 48.000 2.509 5.000 48.000"},
            {new WeinbergPage(), "0.472 3.571 3.786 0.142 3.856 78.000"},
        };

        for (Object[] page : pages) {
            // The page's class name is the failure text, so a mismatch names the page.
            assertEquals(page[1], results((PowerStagePage) page[0]), page[0].getClass().getName());
            // Valid defaults must leave the message label empty.
            assertEquals("", message((PowerStagePage) page[0]));
        }
    }

    @Test
    void editRecomputesAcrossWeinbergsTwoModes() {
        // With n = 1, n·Vo is above Vin, which takes the second set of formulas.
        PowerStagePage weinberg = new WeinbergPage();
        type(weinberg, 5, "1");
        assertEquals("0.720 3.571 3.571 0.616 3.879 100.000", results(weinberg));
    }

    @Test
    void badEntryBlanksTheResultsWithAMessage() {
        PowerStagePage flyback = new FlybackPage();
        type(flyback, 5, "two");
        assertEquals("", results(flyback));
        assertEquals("Np/Ns must be a number above zero.", message(flyback));
        // After input 5 is valid again, the message moves to the remaining bad input, Iout.
        type(flyback, 2, "0");
        type(flyback, 5, "2");
        assertEquals("Iout (A) must be a number above zero.", message(flyback));

        PowerStagePage buck = new BuckPage();
        // This one value alone pushes the buck's duty cycle out of range.
        type(buck, 1, "15");
        assertEquals("", results(buck));
        assertEquals("The duty cycle is out of range.", message(buck));

        // 0.75 would do for a converter with a limit of 1, not for this one.
        PowerStagePage twoSwitchForward = new TwoSwitchForwardPage();
        type(twoSwitchForward, 5, "3");
        assertEquals("", results(twoSwitchForward));
        assertEquals("The duty cycle is out of range.", message(twoSwitchForward));
    }
}
