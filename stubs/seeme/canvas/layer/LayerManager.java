// Stand-in for the host editor's class: the layers in front of and behind the elements.
package seeme.canvas.layer;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.tools.Transformation;

public class LayerManager {
    private final List<CanvasLayer> layers = new CopyOnWriteArrayList<>();
    private final List<CanvasLayer> layersBehindCanvas = new CopyOnWriteArrayList<>();
    private boolean chainEnded;

    public void addLayer(CanvasLayer layer) {
        layers.add(layer);
    }

    public void addLayerBehindCanvas(CanvasLayer layer) {
        layersBehindCanvas.add(layer);
    }

    public void removeLayer(CanvasLayer layer) {
        layers.remove(layer);
    }

    public void removeLayerBehindCanvas(CanvasLayer layer) {
        layersBehindCanvas.remove(layer);
    }

    /** Called by a component that has taken the current mouse event. */
    public void endChain() {
        chainEnded = true;
    }

    public void paint(Graphics g, Transformation trans, boolean behindCanvas) {
        (behindCanvas ? layersBehindCanvas : layers).forEach(l -> l.paint(g, trans));
    }

    /** Hands a mouse event of the given AWT id to the front layers in turn; true when one ended the chain. */
    public boolean handle(int id, IDocMouseEvent e) {
        chainEnded = false;
        for (CanvasLayer layer : layers) {
            switch (id) {
            case MouseEvent.MOUSE_PRESSED -> layer.mousePressed(e);
            case MouseEvent.MOUSE_RELEASED -> layer.mouseReleased(e);
            case MouseEvent.MOUSE_CLICKED -> layer.mouseClicked(e);
            case MouseEvent.MOUSE_DRAGGED -> layer.mouseDragged(e);
            case MouseEvent.MOUSE_MOVED -> layer.mouseMoved(e);
            case MouseEvent.MOUSE_ENTERED -> layer.mouseEntered(e);
            default -> layer.mouseExited(e);
            }
            if (chainEnded) {
                return true;
            }
        }
        return false;
    }
}
