package com.ti.switchingpowersupplydesign.common;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/** Loads images from the class path and waits until they are complete. */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the image at the class-path path, waiting for it with a MediaTracker on the component
     * so that it is drawn whole the first time.
     */
    public Image load(String path, Component component) {
        Image image = Toolkit.getDefaultToolkit().getImage(
            ImageLoader.class.getClassLoader().getResource(path));
        MediaTracker tracker = new MediaTracker(component);
        tracker.addImage(image, 0);

        try {
            tracker.waitForID(0);
        }
        catch (InterruptedException interruptedException) {
            // Keep the interrupt for the caller; the image goes on loading in the background.
            Thread.currentThread().interrupt();
        }

        return image;
    }
}
