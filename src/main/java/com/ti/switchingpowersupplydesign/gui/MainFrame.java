/*
 * Builds and runs the main window of a switching power supply design program: a File, Topology and
 * Help menu bar above one scroll pane, whose viewport shows either a start panel or one topology
 * page at a time. Topology menu items, their Ctrl+F1 to Ctrl+F12 shortcuts and command-carrying
 * start-page buttons (through actionPerformed) all lead to showTopology. showTopology creates each
 * page on first use, caches it in its own field, makes it currentPage, pins its size and resizes
 * the frame around it. currentPage is the shared state read by print, getPageLabels and the Print
 * handler, and it stays null until a topology or the Main Page item is picked. Closing, exiting,
 * printing and the Disclaimer and About items branch on LicenseGate.isLicensed(): either the work
 * runs at once through AccessController.doPrivileged, or a runnable is queued on the event
 * dispatch thread.
 */
package com.ti.switchingpowersupplydesign.gui;

import com.ti.switchingpowersupplydesign.common.ImageLoader;
import com.ti.switchingpowersupplydesign.common.TopologyType;
import com.ti.switchingpowersupplydesign.topology.ActiveClampForwardPage;
import com.ti.switchingpowersupplydesign.topology.BoostPage;
import com.ti.switchingpowersupplydesign.topology.BuckPage;
import com.ti.switchingpowersupplydesign.topology.FlybackPage;
import com.ti.switchingpowersupplydesign.topology.FullBridgePage;
import com.ti.switchingpowersupplydesign.topology.HalfBridgePage;
import com.ti.switchingpowersupplydesign.topology.InvertingBuckBoostPage;
import com.ti.switchingpowersupplydesign.topology.PushPullPage;
import com.ti.switchingpowersupplydesign.topology.SepicPage;
import com.ti.switchingpowersupplydesign.topology.SingleSwitchForwardPage;
import com.ti.switchingpowersupplydesign.topology.TopologyPage;
import com.ti.switchingpowersupplydesign.topology.TwoSwitchForwardPage;
import com.ti.switchingpowersupplydesign.topology.WeinbergPage;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.security.AccessController;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * The frame is its own Printable, so a print job started from the Print item draws currentPage
 * through print() below, and the print handler hands this frame to the print job objects.
 */
public class MainFrame
        extends javax.swing.JFrame implements Printable {
    /**
     * The page now in the viewport, or null until a topology or the Main Page item has been
     * picked; the startup panel set by the constructor is never stored here. It is
     * package-private, so other classes in this package can read it directly as well as through
     * getCurrentPage.
     */
    TopologyPage currentPage = null;
    /**
     * One cached page per topology, each built by showTopology the first time that topology is
     * picked and reused on every later pick, so a page keeps whatever state it holds when the user
     * switches away and back.
     */
    private TopologyPage activeClampForwardPage = null,
            boostPage = null,
            buckPage = null,
            flybackPage = null,
            fullBridgePage = null,
            halfBridgePage = null,
            invertingBuckBoostPage = null,
            pushPullPage = null,
            sepicPage = null,
            singleSwitchForwardPage = null,
            twoSwitchForwardPage = null,
            weinbergPage = null;
    /**
     * Panel for the Main Page menu item, created lazily by mainPageItemActionPerformed; it is a
     * different instance from homePanel, which only the constructor shows.
     */
    TopologyPage overviewPanel = null;
    /**
     * Static, so it is shared by every MainFrame; the constructor reassigns it whenever a frame is
     * built, and it stays null until the first frame has loaded it.
     */
    public static Image icon;
    /**
     * Startup panel placed straight into the viewport without becoming currentPage, so while it
     * shows, printing is off and getPageLabels returns null.
     */
    private OverviewPanel homePanel;
    private Rectangle bounds = null;

    /**
     * Order matters here: initComponents must run first because the licence branch touches
     * printItem, and the frame is shown before it is maximised and before the info dialog appears,
     * so the dialog opens over a window that is already on screen.
     */
    public MainFrame() {
        initComponents();
        
        // Unlicensed runs end the JVM when the window's close box is used, while licensed runs
        // only dispose this frame; exitItemActionPerformed branches the same way, so the close box
        // and File > Exit behave alike.
        if (!LicenseGate.isLicensed()) {
            setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }
        else {
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            
            // With no SecurityManager installed the check is skipped; with one installed that
            // refuses print-job access, checkPrintJobAccess throws SecurityException and the catch
            // keeps the Print item disabled.
            try {
                SecurityManager securityManager = System.getSecurityManager();
                
                if (securityManager != null) {
                    securityManager.checkPrintJobAccess();
                }
            }
            catch (SecurityException securityException) {
                printItem.setEnabled(false);
            }
        }
        
        // Load the application icon
        icon = ImageLoader.getInstance().load(
            "resources/images/logos/icon.png", this);

        // Configure the title bar
        setTitle("Power Stage Designer™ Tool");
        
        // Uses the static icon just loaded through ImageLoader for this frame's title bar; other
        // code can read the same image as MainFrame.icon.
        setIconImage(icon);
        
        // The home panel
        homePanel = new OverviewPanel(this);
        // The startup panel goes into the viewport without touching currentPage, so the Print item
        // stays disabled as initComponents left it until a topology is chosen.
        scrollPane.setViewportView(homePanel);
        
        // Passing null centres the frame on the screen for its first appearance, before the
        // maximise below takes over its size.
        setLocationRelativeTo(null);
        setVisible(true);

        // Show the description box about the tool
        InfoDialog infoDialog = new InfoDialog(this, false);
        // This dialog is built with false as its second argument, whereas the How to item passes
        // true; it is centred on the screen now but only made visible as the last step of the
        // constructor.
        infoDialog.setLocationRelativeTo(null);
        
        // Maximize the window
        setExtendedState(Frame.MAXIMIZED_BOTH);
        // validate is overridden below to request focus too, so this call lays out the maximised
        // frame and also pulls keyboard focus back to it.
        validate();
        
        // Add key listeners
        addKeyListener(new ShortcutKeyListener(this));
        
        // Repeated after the key listener is attached so the frame asks for focus again; AWT
        // delivers key events only to the focused component, so the listener hears nothing while
        // another component holds focus.
        validate();
        
        // Display the description
        infoDialog.setVisible(true);
    }

    /**
     * Creates and wires every menu component and the content layout; printItem, scrollPane and all
     * menu items are null until this runs, so it must come before any code that uses them.
     */
    private void initComponents() {
        topologyGroup = new ButtonGroup();
        scrollPane = new JScrollPane();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        printItem = new JMenuItem();
        exitItem = new JMenuItem();
        topologyMenu = new JMenu();
        mainPageItem = new JRadioButtonMenuItem();
        mainPageSeparator = new JPopupMenu.Separator();
        buckItem = new JRadioButtonMenuItem();
        boostItem = new JRadioButtonMenuItem();
        invertingBuckBoostItem = new JRadioButtonMenuItem();
        invertedBuckBoostSeparator = new JSeparator();
        sepicItem = new JRadioButtonMenuItem();
        flybackItem = new JRadioButtonMenuItem();
        flybackSeparator = new JSeparator();
        activeClampForwardItem = new JRadioButtonMenuItem();
        singleSwitchForwardItem = new JRadioButtonMenuItem();
        twoSwitchForwardItem = new JRadioButtonMenuItem();
        twoSwitchSeparator = new JSeparator();
        pushPullItem = new JRadioButtonMenuItem();
        halfBridgeItem = new JRadioButtonMenuItem();
        fullBridgeItem = new JRadioButtonMenuItem();
        fullBridgeSeparator = new JSeparator();
        weinbergItem = new JRadioButtonMenuItem();
        helpMenu = new JMenu();
        howToItem = new JMenuItem();
        disclaimerItem = new JMenuItem();
        aboutItem = new JMenuItem();

        setTitle("Power Stage Designer");
        // The frame cannot be shrunk below 800x600; the window sizes showTopology sets are all
        // larger, the smallest being 1000x620 for the 900x470 pages.
        setMinimumSize(new Dimension(800, 600));
        // Any maximise, restore or iconify change runs formWindowStateChanged, which re-runs
        // validate and through the override also asks for focus again.
        addWindowStateListener(new WindowStateListener() {
            @Override
            public void windowStateChanged(WindowEvent evt) {
                formWindowStateChanged(evt);
            }
        });

        // Passing null to these setters makes the scroll pane compute its maximum, minimum and
        // preferred sizes from its UI and contents again instead of holding fixed values.
        scrollPane.setMaximumSize(null);
        scrollPane.setMinimumSize(null);
        scrollPane.setPreferredSize(null);

        // File menu
        fileMenu.setText("File");

        // Ctrl+P opens printing; the item starts disabled because nothing printable is shown at
        // startup, and showTopology enables it when a topology page appears.
        printItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
        printItem.setText("Print");
        printItem.setEnabled(false);
        // Every menu listener here is an anonymous class that only forwards to a private handler
        // further down, so menu behaviour lives in those handlers.
        printItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                printItemActionPerformed(evt);
            }
        });
        fileMenu.add(printItem);

        exitItem.setText("Exit");
        exitItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                exitItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        // Topology menu
        topologyMenu.setText("Topology");

        // Main Page and every topology item share one ButtonGroup, so selecting one deselects the
        // others; Main Page starts selected to match the startup panel.
        topologyGroup.add(mainPageItem);
        mainPageItem.setSelected(true);
        mainPageItem.setText("Main Page");
        mainPageItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mainPageItemActionPerformed(evt);
            }
        });
        topologyMenu.add(mainPageItem);
        topologyMenu.add(mainPageSeparator);

        // Topology shortcuts run Ctrl+F1 through Ctrl+F12 in menu order, from Buck down to
        // Weinberg, one function key per item.
        buckItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK));
        topologyGroup.add(buckItem);
        buckItem.setText("Buck");
        buckItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buckItemActionPerformed(evt);
            }
        });
        topologyMenu.add(buckItem);

        boostItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_MASK));
        topologyGroup.add(boostItem);
        boostItem.setText("Boost");
        boostItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                boostItemActionPerformed(evt);
            }
        });
        topologyMenu.add(boostItem);

        // The item reads Inverting Buck-Boost, but its handler passes
        // TopologyType.INVERTED_BUCK_BOOST, the constant name the enum uses.
        invertingBuckBoostItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.CTRL_MASK));
        topologyGroup.add(invertingBuckBoostItem);
        invertingBuckBoostItem.setText("Inverting Buck-Boost");
        invertingBuckBoostItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                invertingBuckBoostItemActionPerformed(evt);
            }
        });
        topologyMenu.add(invertingBuckBoostItem);
        // The separators split the list into groups: Buck, Boost and Inverting Buck-Boost; Sepic
        // and Flyback; the three forward items; Push-Pull and the two bridges; then Weinberg
        // alone.
        topologyMenu.add(invertedBuckBoostSeparator);

        sepicItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK));
        topologyGroup.add(sepicItem);
        sepicItem.setText("Sepic");
        sepicItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                sepicItemActionPerformed(evt);
            }
        });
        topologyMenu.add(sepicItem);

        flybackItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.CTRL_MASK));
        topologyGroup.add(flybackItem);
        flybackItem.setText("Flyback");
        flybackItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                flybackItemActionPerformed(evt);
            }
        });
        topologyMenu.add(flybackItem);
        topologyMenu.add(flybackSeparator);

        activeClampForwardItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.CTRL_MASK));
        topologyGroup.add(activeClampForwardItem);
        activeClampForwardItem.setText("Active Clamp Forward");
        activeClampForwardItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                activeClampForwardItemActionPerformed(evt);
            }
        });
        topologyMenu.add(activeClampForwardItem);

        singleSwitchForwardItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, InputEvent.CTRL_MASK));
        topologyGroup.add(singleSwitchForwardItem);
        singleSwitchForwardItem.setText("Single Switch Forward");
        singleSwitchForwardItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                singleSwitchForwardItemActionPerformed(evt);
            }
        });
        topologyMenu.add(singleSwitchForwardItem);

        twoSwitchForwardItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, InputEvent.CTRL_MASK));
        topologyGroup.add(twoSwitchForwardItem);
        twoSwitchForwardItem.setText("Two Switch Forward");
        twoSwitchForwardItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                twoSwitchForwardItemActionPerformed(evt);
            }
        });
        topologyMenu.add(twoSwitchForwardItem);
        topologyMenu.add(twoSwitchSeparator);

        pushPullItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.CTRL_MASK));
        topologyGroup.add(pushPullItem);
        pushPullItem.setText("Push-Pull");
        pushPullItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                pushPullItemActionPerformed(evt);
            }
        });
        topologyMenu.add(pushPullItem);

        halfBridgeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.CTRL_MASK));
        topologyGroup.add(halfBridgeItem);
        halfBridgeItem.setText("Half-Bridge");
        halfBridgeItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                halfBridgeItemActionPerformed(evt);
            }
        });
        topologyMenu.add(halfBridgeItem);

        fullBridgeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, InputEvent.CTRL_MASK));
        topologyGroup.add(fullBridgeItem);
        fullBridgeItem.setText("Full-Bridge");
        fullBridgeItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                fullBridgeItemActionPerformed(evt);
            }
        });
        topologyMenu.add(fullBridgeItem);
        topologyMenu.add(fullBridgeSeparator);

        weinbergItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.CTRL_MASK));
        topologyGroup.add(weinbergItem);
        weinbergItem.setText("Weinberg");
        weinbergItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                weinbergItemActionPerformed(evt);
            }
        });
        topologyMenu.add(weinbergItem);

        menuBar.add(topologyMenu);

        // Help menu
        helpMenu.setText("Help");

        howToItem.setText("How to");
        howToItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                howToItemActionPerformed(evt);
            }
        });
        helpMenu.add(howToItem);

        disclaimerItem.setText("Disclaimer");
        disclaimerItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                disclaimerItemActionPerformed(evt);
            }
        });
        helpMenu.add(disclaimerItem);

        aboutItem.setText("About");
        aboutItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                aboutItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // The scroll pane is the content pane's only child and fills it both ways: DEFAULT_SIZE
        // minimum, 271 wide and 186 tall as the preferred size used by the first pack, and
        // Short.MAX_VALUE as maximum so it grows with the frame.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE));

        // pack gives the frame an initial size from those preferred sizes; the constructor then
        // centres and maximises it.
        pack();
    }

    /**
     * Each layout pass also asks for focus so the frame, which carries the ShortcutKeyListener,
     * takes key events back after page switches, window-state changes and dialogs; showTopology,
     * the Main Page handler and the constructor all lean on this.
     */
    @Override
    public void validate() {
        super.validate();

        requestFocus();
    }

    /**
     * Returns null until a topology or the Main Page item has been chosen; the startup panel does
     * not count as a page.
     */
    public final TopologyPage getCurrentPage() {
        return currentPage;
    }

    /**
     * Each case, with small differences of order, builds its page if its field is null, makes it
     * currentPage, hides it while it is put in the viewport and the title changes, shows it, pins
     * its size, lays out and enables Print. Picking the page already current skips all that and
     * only re-selects the menu item and resizes the frame. topology must not be null, because
     * switching on a null enum throws NullPointerException.
     */
    public final void showTopology(TopologyType topology) {
        switch (topology) {
            case ACTIVE_CLAMP_FORWARD: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != activeClampForwardPage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (activeClampForwardPage == null) {
                        // Built only once; later calls reuse this instance from the field.
                        activeClampForwardPage = new ActiveClampForwardPage();
                    }

                    // Set this as the current page
                    currentPage = activeClampForwardPage;
                    // Hidden while it is swapped into the viewport and the title is changed, then
                    // shown again once it is in place.
                    currentPage.setVisible(false);
                    
                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Active Clamp Forward");
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension activeClampForwardPreferredSize = new Dimension(1000, 531);
                    // Pinning preferred, maximum, minimum and actual size to one Dimension asks
                    // every layout for the same size, and the preferred size is also what sizes
                    // the frame after the switch, giving 1100x681 for this 1000x531 page.
                    currentPage.setPreferredSize(activeClampForwardPreferredSize);
                    currentPage.setMaximumSize(activeClampForwardPreferredSize);
                    currentPage.setMinimumSize(activeClampForwardPreferredSize);
                    currentPage.setSize(activeClampForwardPreferredSize);
                    // validate here both lays out the new viewport content and requests focus;
                    // repaint then redraws the swapped page.
                    validate();
                    repaint();

                    // Enable the print item
                    printItem.setEnabled(true);
                }

                // Selected outside the if so the radio item follows the page both when the page
                // was already current and when the call came from a start-page button through
                // actionPerformed rather than from the menu.
                activeClampForwardItem.setSelected(true);
                break;
            }

            case BOOST: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != boostPage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (boostPage == null) {
                        boostPage = new BoostPage();
                    }

                    // Set this as the current page
                    currentPage = boostPage;
                    currentPage.setVisible(false);
                    
                    // Update the viewport
                    setTitle("Power Stage Designer™ Tool - Boost");

                    scrollPane.setViewportView(currentPage);
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension boostPreferredSize = new Dimension(900, 470);
                    currentPage.setPreferredSize(boostPreferredSize);
                    currentPage.setMaximumSize(boostPreferredSize);
                    currentPage.setMinimumSize(boostPreferredSize);
                    currentPage.setSize(boostPreferredSize);
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                boostItem.setSelected(true);

                break;
            }

            case BUCK: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != buckPage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (buckPage == null) {
                        buckPage = new BuckPage();
                    }

                    // Set this as the current page
                    currentPage = buckPage;
                    currentPage.setVisible(false);

                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Buck");
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension buckPreferredSize = new Dimension(900, 470);
                    currentPage.setPreferredSize(buckPreferredSize);
                    currentPage.setMaximumSize(buckPreferredSize);
                    currentPage.setMinimumSize(buckPreferredSize);
                    currentPage.setSize(buckPreferredSize);
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                buckItem.setSelected(true);

                break;
            }

            case FLYBACK: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != flybackPage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (flybackPage == null) {
                        flybackPage = new FlybackPage();
                    }

                    // Set this as the current page
                    currentPage = flybackPage;
                    currentPage.setVisible(false);

                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Flyback");
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension flybackPreferredSize = new Dimension(950, 601);
                    currentPage.setPreferredSize(flybackPreferredSize);
                    currentPage.setMaximumSize(flybackPreferredSize);
                    currentPage.setMinimumSize(flybackPreferredSize);
                    currentPage.setSize(flybackPreferredSize);
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                flybackItem.setSelected(true);

                break;
            }

            case FULL_BRIDGE: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != fullBridgePage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (fullBridgePage == null) {
                        fullBridgePage = new FullBridgePage();
                    }

                    // Set this as the current page
                    currentPage = fullBridgePage;
                    currentPage.setVisible(false);

                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Full-Bridge");
                    scrollPane.setVisible(true);

                    // Resize the window
                    Dimension fullBridgePreferredSize = new Dimension(1000, 625);
                    currentPage.setPreferredSize(fullBridgePreferredSize);
                    currentPage.setMaximumSize(fullBridgePreferredSize);
                    currentPage.setMinimumSize(fullBridgePreferredSize);
                    currentPage.setSize(fullBridgePreferredSize);

                    // Show the page
                    currentPage.setVisible(true);
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                fullBridgeItem.setSelected(true);

                break;
            }

            case HALF_BRIDGE: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != halfBridgePage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (halfBridgePage == null) {
                        halfBridgePage = new HalfBridgePage();
                    }

                    // Set this as the current page
                    currentPage = halfBridgePage;
                    currentPage.setVisible(false);

                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Half-Bridge");
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension halfBridgePreferredSize = new Dimension(1000, 625);
                    currentPage.setPreferredSize(halfBridgePreferredSize);
                    currentPage.setMaximumSize(halfBridgePreferredSize);
                    currentPage.setMinimumSize(halfBridgePreferredSize);
                    currentPage.setSize(halfBridgePreferredSize);
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                halfBridgeItem.setSelected(true);

                break;
            }

            case INVERTED_BUCK_BOOST: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != invertingBuckBoostPage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (invertingBuckBoostPage == null) {
                        invertingBuckBoostPage = new InvertingBuckBoostPage();
                    }

                    // Set this as the current page
                    currentPage = invertingBuckBoostPage;
                    currentPage.setVisible(false);

                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Inverting Buck-Boost");
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension invertingBuckBoostPreferredSize = new Dimension(900, 470);
                    currentPage.setPreferredSize(invertingBuckBoostPreferredSize);
                    currentPage.setMaximumSize(invertingBuckBoostPreferredSize);
                    currentPage.setMinimumSize(invertingBuckBoostPreferredSize);
                    currentPage.setSize(invertingBuckBoostPreferredSize);
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                invertingBuckBoostItem.setSelected(true);

                break;
            }

            case PUSH_PULL: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != pushPullPage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (pushPullPage == null) {
                        pushPullPage = new PushPullPage();
                    }

                    // Set this as the current page
                    currentPage = pushPullPage;
                    currentPage.setVisible(false);

                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Push-Pull");
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension pushPullPreferredSize = new Dimension(1000, 625);
                    currentPage.setPreferredSize(pushPullPreferredSize);
                    currentPage.setMaximumSize(pushPullPreferredSize);
                    currentPage.setMinimumSize(pushPullPreferredSize);
                    currentPage.setSize(pushPullPreferredSize);
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                pushPullItem.setSelected(true);

                break;
            }

            case SEPIC: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != sepicPage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (sepicPage == null) {
                        sepicPage = new SepicPage();
                    }

                    // Set this as the current page
                    currentPage = sepicPage;
                    currentPage.setVisible(false);

                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Sepic");
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension sepicPreferredSize = new Dimension(900, 510);
                    currentPage.setPreferredSize(sepicPreferredSize);
                    currentPage.setMaximumSize(sepicPreferredSize);
                    currentPage.setMinimumSize(sepicPreferredSize);
                    currentPage.setSize(sepicPreferredSize);
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                sepicItem.setSelected(true);

                break;
            }

            case SINGLE_SWITCH_FORWARD: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != singleSwitchForwardPage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (singleSwitchForwardPage == null) {
                        singleSwitchForwardPage = new SingleSwitchForwardPage();
                    }

                    // Set this as the current page
                    currentPage = singleSwitchForwardPage;
                    currentPage.setVisible(false);

                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Single Switch Forward");
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension singleSwitchForwardPreferredSize = new Dimension(1000, 571);
                    currentPage.setPreferredSize(singleSwitchForwardPreferredSize);
                    currentPage.setMaximumSize(singleSwitchForwardPreferredSize);
                    currentPage.setMinimumSize(singleSwitchForwardPreferredSize);
                    currentPage.setSize(singleSwitchForwardPreferredSize);
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                singleSwitchForwardItem.setSelected(true);

                break;
            }

            case TWO_SWITCH_FORWARD: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != twoSwitchForwardPage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (twoSwitchForwardPage == null) {
                        twoSwitchForwardPage = new TwoSwitchForwardPage();
                    }

                    // Set this as the current page
                    currentPage = twoSwitchForwardPage;
                    currentPage.setVisible(false);

                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Two Switch Forward");
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension twoSwitchForwardPreferredSize = new Dimension(1000, 651);
                    currentPage.setPreferredSize(twoSwitchForwardPreferredSize);
                    currentPage.setMaximumSize(twoSwitchForwardPreferredSize);
                    currentPage.setMinimumSize(twoSwitchForwardPreferredSize);
                    currentPage.setSize(twoSwitchForwardPreferredSize);
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                twoSwitchForwardItem.setSelected(true);

                break;
            }

            case WEINBERG: {
                // If we are on the correct panel already then there is
                // nothing to do
                if (currentPage != weinbergPage ||
                    currentPage == null) {

                    // Make sure we have a valid page
                    if (weinbergPage == null) {
                        weinbergPage = new WeinbergPage();
                    }

                    // Set this as the current page
                    currentPage = weinbergPage;
                    currentPage.setVisible(false);

                    // Update the viewport
                    scrollPane.setViewportView(currentPage);
                    setTitle("Power Stage Designer™ Tool - Weinberg");
                    scrollPane.setVisible(true);

                    // Show the page
                    currentPage.setVisible(true);

                    // Resize the window
                    Dimension weinbergPreferredSize = new Dimension(1000, 771);
                    currentPage.setPreferredSize(weinbergPreferredSize);
                    currentPage.setMaximumSize(weinbergPreferredSize);
                    currentPage.setMinimumSize(weinbergPreferredSize);
                    currentPage.setSize(weinbergPreferredSize);
                    // Only the Weinberg case packs the frame at this point; the setSize after the
                    // switch then replaces the packed size with 1100 by 921.
                    pack();
                    validate();
                    repaint();
                    
                    // Enable the print item
                    printItem.setEnabled(true);
                }

                weinbergItem.setSelected(true);

                break;
            }
        }

        // Update the state of the frame
        setExtendedState(Frame.NORMAL);
        
        // Resize the window
        Dimension viewDimension = currentPage.getPreferredSize();
        viewDimension.setSize(
            viewDimension.getWidth() + 100, viewDimension.getHeight() + 150);
        setSize(viewDimension);

        validate();
        repaint();
    }

    /**
     * Returns null before any page has been chosen; otherwise it delegates to the current page,
     * which after the Main Page item is the OverviewPanel.
     */
    public final String[] getPageLabels() {
        if (currentPage == null) {
            return null;
        }
        
        return currentPage.getPageLabels();
    }

    /**
     * Called through ActionRelay by the main page's buttons, whose commands name a topology.
     */
    public void actionPerformed(ActionEvent event) {
        // The command text must match a TopologyType constant name exactly, for example BUCK;
        // valueOf throws IllegalArgumentException for any other text and NullPointerException for
        // a null command.
        showTopology(TopologyType.valueOf(event.getActionCommand()));
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Runs AppLauncher on the event dispatch thread, where Swing components are meant to be
        // created and used, instead of on the thread that called main.
        java.awt.EventQueue.invokeLater(new AppLauncher());
    }

    /**
     * Only page index 0 is drawn; any other index returns NO_SUCH_PAGE, which tells the printing
     * system the document has one page. It relies on currentPage being non-null, which the Print
     * handler checks before starting a job.
     */
    @Override
    public int print(Graphics g, PageFormat pf, int i) {
        // Is this the correct page
        if (i == 0) {
            // Cast the graphics context
            Graphics2D g2d = (Graphics2D)g;
            
            // Set to origin
            g2d.translate(pf.getImageableX(), pf.getImageableY());
            
            // What fraction to scale page?
            Dimension viewSize = currentPage.getSize();
            // Sizes are taken as doubles so the ratios below are computed in floating point rather
            // than by integer division.
            double viewWidth = viewSize.width;
            double viewHeight = viewSize.height;
            double pageWidth = pf.getImageableWidth();
            double pageHeight = pf.getImageableHeight();
            // The scale uses the printed page's size, which a shrunk frame doesn't change, and
            // takes the smaller factor so the picture keeps its shape. For a 468x648 imageable
            // area and a 1000x771 page the factors are 0.468 and 0.840, so 0.468 is used.
            double widthFactor = pageWidth / viewWidth;
            double heightFactor = pageHeight / viewHeight;
            double scaleFactor = Math.min(widthFactor, heightFactor);
            g2d.scale(scaleFactor, scaleFactor);
            
            // printAll draws the whole page and its children into the translated and scaled
            // context, independent of how much of it the viewport currently shows.
            currentPage.printAll(g2d);

            return Printable.PAGE_EXISTS;
        }

        return Printable.NO_SUCH_PAGE;
    }

    /**
     * Maximising or restoring changes the frame size, so the layout is redone; the validate
     * override also brings focus back to the frame.
     */
    private void formWindowStateChanged(WindowEvent evt) {
        validate();
    }

    /**
     * Does nothing when no page is current. Licensed runs execute a PrivilegedPrintAction through
     * AccessController.doPrivileged on the current thread and return at once; otherwise a
     * PrintRunnable is queued to run later on the event dispatch thread. Both are given this frame
     * twice.
     */
    private void printItemActionPerformed(ActionEvent evt) {
        if (currentPage != null) {
            // Run the print job with privileges when running restricted
            if (LicenseGate.isLicensed()) {
                AccessController.doPrivileged(new PrivilegedPrintAction(this, this));
                return;
            }

            EventQueue.invokeLater(new PrintRunnable(this, this));
        }
    }

    /**
     * Matches the close behaviour set in the constructor: licensed runs dispose only this frame,
     * others end the JVM with status 0.
     */
    private void exitItemActionPerformed(ActionEvent evt) {
        if (LicenseGate.isLicensed()) {
            dispose();
            return;
        }

        System.exit(0);
    }

    /**
     * Mirrors one case of showTopology but for its own OverviewPanel; instead of pinning a size it
     * maximises the window, and it turns Print off because this page is not printed.
     */
    private void mainPageItemActionPerformed(ActionEvent evt) {
        // If we are on the main page already then there is nothing to do
        if (currentPage != overviewPanel ||
            currentPage == null) {

            // Make sure we have a valid page
            if (overviewPanel == null) {
                // A new panel separate from homePanel; after the first pick it stays cached and is
                // reused.
                overviewPanel = new OverviewPanel(this);
            }

            // Set this as the current page
            currentPage = overviewPanel;
            currentPage.setVisible(false);

            // Update the viewport
            scrollPane.setViewportView(currentPage);
            setTitle("Power Stage Designer™ Tool");
            scrollPane.setVisible(true);

            // Show the page
            currentPage.setVisible(true);

            // Maximize the window
            if (getExtendedState() != Frame.MAXIMIZED_BOTH) {
                setExtendedState(Frame.MAXIMIZED_BOTH);
            }

            validate();
            repaint();

            // The main page cannot be printed
            printItem.setEnabled(false);
        }
    }

    /**
     * Each topology handler passes one fixed TopologyType constant to showTopology, which also
     * keeps the radio selection in step with the page.
     */
    private void buckItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.BUCK);
    }

    private void boostItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.BOOST);
    }

    private void invertingBuckBoostItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.INVERTED_BUCK_BOOST);
    }

    private void sepicItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.SEPIC);
    }

    private void flybackItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.FLYBACK);
    }

    private void activeClampForwardItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.ACTIVE_CLAMP_FORWARD);
    }

    private void singleSwitchForwardItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.SINGLE_SWITCH_FORWARD);
    }

    private void twoSwitchForwardItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.TWO_SWITCH_FORWARD);
    }

    private void pushPullItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.PUSH_PULL);
    }

    private void halfBridgeItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.HALF_BRIDGE);
    }

    private void fullBridgeItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.FULL_BRIDGE);
    }

    private void weinbergItemActionPerformed(ActionEvent evt) {
        showTopology(TopologyType.WEINBERG);
    }

    /**
     * Builds a new InfoDialog on every click, passing true as the second argument where the
     * constructor passed false, and centres it on the screen.
     */
    private void howToItemActionPerformed(ActionEvent evt) {
        InfoDialog infoDialog = new InfoDialog(this, true);
        infoDialog.setLocationRelativeTo(null);
        infoDialog.setVisible(true);
    }

    /**
     * Same licence branch as printing: run a PrivilegedDisclaimerAction right away under
     * doPrivileged and return, or queue a DisclaimerRunnable on the event dispatch thread.
     */
    private void disclaimerItemActionPerformed(ActionEvent evt) {
        if (LicenseGate.isLicensed()) {
            AccessController.doPrivileged(new PrivilegedDisclaimerAction(this, this));
            return;
        }

        EventQueue.invokeLater(new DisclaimerRunnable(this, this));
    }

    private void aboutItemActionPerformed(ActionEvent evt) {
        // Same branch again for the About item, with PrivilegedAboutAction run at once or
        // AboutRunnable queued for later.
        if (LicenseGate.isLicensed()) {
            AccessController.doPrivileged(new PrivilegedAboutAction(this, this));
            return;
        }

        EventQueue.invokeLater(new AboutRunnable(this, this));
    }

    // Variables declaration - do not modify
    private javax.swing.JRadioButtonMenuItem activeClampForwardItem;
    private javax.swing.JMenuItem aboutItem;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JRadioButtonMenuItem boostItem;
    private javax.swing.JRadioButtonMenuItem buckItem;
    /**
     * Holds Main Page and every topology radio item, so at most one of them shows as selected at a
     * time.
     */
    private javax.swing.ButtonGroup topologyGroup;
    private javax.swing.JRadioButtonMenuItem flybackItem;
    private javax.swing.JRadioButtonMenuItem fullBridgeItem;
    private javax.swing.JRadioButtonMenuItem halfBridgeItem;
    private javax.swing.JRadioButtonMenuItem invertingBuckBoostItem;
    private javax.swing.JMenu topologyMenu;
    private javax.swing.JMenuItem exitItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JMenuItem disclaimerItem;
    private javax.swing.JMenuItem howToItem;
    /**
     * printItem and scrollPane are package-private while the other components here are private, so
     * of these components only these two can be reached from other classes in this package.
     */
    javax.swing.JMenuItem printItem;
    private javax.swing.JRadioButtonMenuItem mainPageItem;
    javax.swing.JScrollPane scrollPane;
    private javax.swing.JSeparator invertedBuckBoostSeparator;
    private javax.swing.JSeparator flybackSeparator;
    private javax.swing.JSeparator twoSwitchSeparator;
    private javax.swing.JSeparator fullBridgeSeparator;
    private javax.swing.JPopupMenu.Separator mainPageSeparator;
    private javax.swing.JRadioButtonMenuItem pushPullItem;
    private javax.swing.JRadioButtonMenuItem sepicItem;
    private javax.swing.JRadioButtonMenuItem singleSwitchForwardItem;
    private javax.swing.JRadioButtonMenuItem twoSwitchForwardItem;
    private javax.swing.JRadioButtonMenuItem weinbergItem;
    // End of variables declaration
}
