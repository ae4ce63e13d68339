// Stand-in for the plug-in plugins.ImageProfileSupport's class: images attached to elements.
package tordalor.profiles.image;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import seeme.model.structure.Element;

public final class ImageProfileUtils {
    private static volatile boolean active;

    private ImageProfileUtils() {
    }

    /** Attaches the image to the element; IOException when the bytes are no image. */
    public static void addImage(Element element, byte[] imageData) throws IOException {
        if (ImageIO.read(new ByteArrayInputStream(imageData)) == null) {
            throw new IOException("Not an image");
        }
        element.setImage(imageData);
    }

    /** Turns the showing of attached images on. */
    public static void activate() {
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
