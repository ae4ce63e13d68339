/*
 * Keeps an element-bound brain table aligned with its element: when a position message or a resize
 * message lists that element, the table's layout is recomputed and the main view repainted. Other
 * messages, and those not naming the element, are ignored, and beforeMessage does nothing.
 */
package tordalor.brainstormingreloaded.event;

import seeme.controller.SeeMeMessageListener;
import seeme.controller.message.IMessage;
import seeme.controller.message.ResizeBasicElementsMessage;
import seeme.controller.message.SetPositionsMessage;
import seeme.model.structure.Element;
import seeme.system.SeeMeContextFactory;

import tordalor.brainstormingreloaded.canvas.ElementBrainTable;

public class TargetElementChangeListener implements SeeMeMessageListener {

    private final Element element;
    private final ElementBrainTable table;
    
    public TargetElementChangeListener(ElementBrainTable table_, Element element_) {
        this.element = element_;
        this.table = table_;
    }
    
    /**
     * {@inheritDoc}
     *
     * @see seeme.controller.SeeMeMessageListener#beforeMessage(seeme.controller.message.IMessage)
     */
    @Override
    public void beforeMessage(IMessage message) {
    }

    /**
     * {@inheritDoc}
     *
     * @see seeme.controller.SeeMeMessageListener#onMessage(seeme.controller.message.IMessage)
     */
    @Override
    public void onMessage(IMessage message) {
        if (message instanceof SetPositionsMessage) {
           SetPositionsMessage msg = (SetPositionsMessage) message;
           // The match uses contains, which relies on the element's equals, not on its position or
           // size.
           if (msg.getMovedElements().contains(this.element)) {
                this.table.updateLayout();
                SeeMeContextFactory.getContext().getMainView().repaint();
           }
        }
        if (message instanceof ResizeBasicElementsMessage) {
           ResizeBasicElementsMessage msg = (ResizeBasicElementsMessage) message;
           if (msg.getResizedElements().contains(this.element)) {
                this.table.updateLayout();
                SeeMeContextFactory.getContext().getMainView().repaint();
           }
        }
    }

}
