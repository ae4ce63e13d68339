/*
 * Paints a table through the Host helpers and checks single pixels of the resulting images. It
 * checks the fill, head, pin and border colours at fixed points and dark topic text along the head
 * row. It then checks the pin's highlight under the mouse and, while the table is dragged, a grey
 * pin and a partly transparent preview. The mouse steps must run in this order, since the drag
 * relies on the earlier press.
 */
package tordalor.brainstormingreloaded;

import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_MOVED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

/** The table's background, head, pin, border and topic; grey while dragged; previews half transparent. */
public class PaintingTest {
    /**
     * Masks off the alpha byte so pixels compare as plain 0xRRGGBB values; for example 0xffc8e2fd
     * becomes 0xc8e2fd.
     */
    private static int rgb(BufferedImage image, int x, int y) {
        return image.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void tableIsPainted() throws Exception {
        start();
        tableAt(100, 400, 600, 700, "Painted");
        BufferedImage table = paintLayers(true);
        assertEquals("background", 0xc8e2fd, rgb(table, 300, 650));
        assertEquals("head", 0xbdd972, rgb(table, 400, 455));
        assertEquals("pin", 0xd04040, rgb(table, 130, 430));
        assertEquals("border", 0x454442, rgb(table, 100, 550));
        // Counts pixels that are exactly 0 once alpha is stripped along row 430, to the right of
        // the pin; more than ten such pixels means some text was drawn in the head.
        int topic = 0;
        for (int x = 160; x < 600; x++) {
            topic += rgb(table, x, 430) == 0 ? 1 : 0;
        }
        assertTrue("the topic is written in the head", topic > 10);

        mouse(MOUSE_MOVED, 130, 430);
        assertEquals("the pin under the mouse is highlighted", 0xff8080, rgb(paintLayers(true), 130, 430));

        mouse(MOUSE_PRESSED, 300, 420);
        mouse(MOUSE_DRAGGED, 350, 470);
        int pin = rgb(paintLayers(true), 130, 430);
        // Grey is tested as the red byte equal to the blue byte (0x808080 gives 0x80 and 0x80),
        // and the value must also differ from the normal pin colour.
        assertTrue("the dragged table's pin is grey", pin >> 16 == (pin & 0xff) && pin != 0xd04040);
        // The unsigned shift reads the alpha byte as 0 to 255, and the range 100 to 160 brackets
        // roughly half of 255.
        int alpha = paintLayers(false).getRGB(620, 720) >>> 24;
        assertTrue("the preview is half transparent", alpha > 100 && alpha < 160);
        mouse(MOUSE_RELEASED, 350, 470);
    }
}
