/*
 * Tests the main window end to end. Each test opens a fresh MainFrame through AppLauncher and
 * drives it with menu clicks, button clicks, key events and direct print calls. It then checks the
 * shown page, the title, the Print item and the page labels. Dialogs are found by polling the
 * window list. Every window is disposed of after each test, so the next test starts from a single
 * new frame.
 */
package com.ti.switchingpowersupplydesign.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.ti.switchingpowersupplydesign.topology.BuckPage;
import com.ti.switchingpowersupplydesign.topology.FlybackPage;
import com.ti.switchingpowersupplydesign.topology.InvertingBuckBoostPage;
import com.ti.switchingpowersupplydesign.topology.WeinbergPage;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the main window on the event dispatch thread, the way the menus and buttons do. */
class MainFrameTest {
    private MainFrame frame;

    @BeforeEach
    void start() throws Exception {
        // invokeAndWait returns only after the MainFrame constructor has run on the event thread,
        // so the frame exists before the search below.
        EventQueue.invokeAndWait(new AppLauncher());
        // AppLauncher keeps no reference to the frame, so the test finds it among the windows. A
        // frame disposed of by an earlier test is not showing, so it is skipped.
        EventQueue.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof MainFrame mainFrame && window.isShowing()) {
                    frame = mainFrame;
                }
            }
        });
    }

    @AfterEach
    void close() throws Exception {
        // Disposing of every window, dialogs included, keeps a leftover frame or dialog out of the
        // next test's window searches.
        EventQueue.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    /** Runs the step on the event dispatch thread, then what it queued. */
    private static void onEventThread(Runnable step) throws Exception {
        EventQueue.invokeAndWait(step);
        // The queue runs tasks in order, so this empty task finishes only after anything the step
        // posted with invokeLater, and the step's effects are visible on return.
        EventQueue.invokeAndWait(() -> { });
    }

    private JMenuItem item(String text) {
        JMenuBar menuBar = frame.getJMenuBar();

        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            for (Component component : menuBar.getMenu(i).getMenuComponents()) {
                if (component instanceof JMenuItem item && text.equals(item.getText())) {
                    return item;
                }
            }
        }

        // fail always throws, so nothing is returned; its generic return type only lets this line
        // compile.
        return fail("no menu item " + text);
    }

    /** Waits for a showing dialog that the test wants, and closes it. */
    private static void closeDialog(Predicate<Dialog> wanted) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, because the dialog opens from a task
        // on the event thread that may still be pending.
        for (int tries = 0; tries < 100; tries++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof Dialog dialog && dialog.isShowing() && wanted.test(dialog)) {
                    // Disposing of a modal dialog ends its event loop, so the blocked doClick
                    // task, and the queue behind it, can go on.
                    EventQueue.invokeAndWait(dialog::dispose);
                    return;
                }
            }

            Thread.sleep(50);
        }

        fail("the dialog did not open");
    }

    @Test
    void startShowsTheHomePageAndTheDescription() throws Exception {
        assertEquals("Power Stage Designer™ Tool", frame.getTitle());
        assertInstanceOf(OverviewPanel.class, frame.scrollPane.getViewport().getView());
        assertFalse(frame.printItem.isEnabled());
        assertNull(frame.getPageLabels());
        // The test fails unless a non-modal InfoDialog shows up within the polling time.
        closeDialog(dialog -> dialog instanceof InfoDialog && !dialog.isModal());
    }

    @Test
    void mainPageButtonOpensItsTopologyAndMainPageComesBack() throws Exception {
        OverviewPanel home = (OverviewPanel) frame.scrollPane.getViewport().getView();
        // Component 4 is the fifth button, Flyback, because OverviewPanel adds one button per
        // TopologyType in declaration order.
        onEventThread(((JButton) home.getComponent(4))::doClick);
        assertInstanceOf(FlybackPage.class, frame.getCurrentPage());
        assertTrue(item("Flyback").isSelected());
        assertTrue(frame.printItem.isEnabled());

        onEventThread(item("Main Page")::doClick);
        assertInstanceOf(OverviewPanel.class, frame.scrollPane.getViewport().getView());
        assertFalse(frame.printItem.isEnabled());
        // On the main page the labels are the twelve topology names, in menu order.
        assertEquals(12, frame.getPageLabels().length);
        assertEquals("Inverting Buck-Boost", frame.getPageLabels()[2]);
    }

    @Test
    void topologyItemOpensItsPageWithItsTitleAndSize() throws Exception {
        onEventThread(item("Weinberg")::doClick);
        assertInstanceOf(WeinbergPage.class, frame.getCurrentPage());
        assertEquals("Power Stage Designer™ Tool - Weinberg", frame.getTitle());
        assertEquals(new Dimension(1000, 771), frame.getCurrentPage().getPreferredSize());
        assertArrayEquals(new String[] {"Vin (V)", "Vout (V)", "Iout (A)", "fsw (kHz)", "L (µH)",
            "Np/Ns", "Duty cycle", "Input current (A)", "Inductor average current (A)",
            "Inductor ripple current (A)", "Inductor peak current (A)",
            "Switch peak voltage (V)"}, frame.getPageLabels());
    }

    @Test
    void ctrlFunctionKeyOpensItsTopologyAndNoOtherKeyDoes() throws Exception {
        // Calls each key listener directly. Ctrl+F3 selects the third topology, and the F4 press
        // without Ctrl must leave that page in place.
        onEventThread(() -> {
            for (KeyListener listener : frame.getKeyListeners()) {
                listener.keyPressed(new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0,
                    InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED));
                listener.keyPressed(new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0, 0,
                    KeyEvent.VK_F4, KeyEvent.CHAR_UNDEFINED));
            }
        });
        assertInstanceOf(InvertingBuckBoostPage.class, frame.getCurrentPage());
    }

    @Test
    void printDrawsTheCurrentPageScaledOntoOneSheet() throws Exception {
        onEventThread(item("Buck")::doClick);
        assertInstanceOf(BuckPage.class, frame.getCurrentPage());
        // Letter paper with one-inch margins: 468 by 648 points from (72, 72).
        PageFormat format = new PageFormat();
        BufferedImage sheet = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);

        // Page index 0 draws and any later index reports no such page, so the whole page fits on
        // one sheet.
        assertEquals(Printable.PAGE_EXISTS, frame.print(sheet.createGraphics(), format, 0));
        assertEquals(Printable.NO_SUCH_PAGE, frame.print(sheet.createGraphics(), format, 1));
        // The smaller factor, 468 over the page's width, keeps the page's shape within 72 + 468
        // by 72 + 290.
        assertNotEquals(0xff000000, sheet.getRGB(80, 80));
        assertEquals(0xff000000, sheet.getRGB(545, 80));
        // Below y = 72 + 290 the sheet keeps the black of a new TYPE_INT_RGB image, because the
        // scaled page ends there.
        assertEquals(0xff000000, sheet.getRGB(80, 370));

        // A frame shrunk below the 900 wide page still prints the whole page within 72 + 468.
        onEventThread(() -> frame.setSize(800, 600));
        BufferedImage shrunk = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        frame.print(shrunk.createGraphics(), format, 0);
        assertEquals(0xff000000, shrunk.getRGB(545, 80));
    }

    @Test
    void helpItemsOpenTheirDialogs() throws Exception {
        // invokeLater is used rather than invokeAndWait, because the modal dialog blocks the click
        // task until closeDialog disposes of it from this thread.
        EventQueue.invokeLater(item("How to")::doClick);
        closeDialog(dialog -> dialog instanceof InfoDialog && dialog.isModal());

        EventQueue.invokeLater(item("Disclaimer")::doClick);
        closeDialog(dialog -> dialog instanceof JDialog && "Disclaimer".equals(dialog.getTitle()));

        EventQueue.invokeLater(item("About")::doClick);
        closeDialog(dialog -> dialog instanceof JDialog && "About".equals(dialog.getTitle()));
    }
}
