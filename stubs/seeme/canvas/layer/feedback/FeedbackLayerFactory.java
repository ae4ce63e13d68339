// Stand-in for the host editor's class: the one front layer for feedback while the user drags.
package seeme.canvas.layer.feedback;

import seeme.canvas.layer.CanvasLayer;
import seeme.system.SeeMeContextFactory;

public final class FeedbackLayerFactory {
    private static CanvasLayer feedbackLayer;

    private FeedbackLayerFactory() {
    }

    public static synchronized CanvasLayer getFeedbackLayer() {
        if (feedbackLayer == null) {
            feedbackLayer = new CanvasLayer();
            feedbackLayer.setName("Feedback Layer");
            SeeMeContextFactory.getContext().getLayerManager().addLayer(feedbackLayer);
        }
        return feedbackLayer;
    }
}
