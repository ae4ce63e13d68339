/*
 * Keeps track of brainstormings for each opened model. It creates them on a single element or on a
 * drawn area, shows only the current model's brainstorming components on the shared layer, stores
 * them in the model on save and reloads them on open. Four collections hold the shared state: the
 * set of live brainstormings, the data per brainstorming, the data per model and the brainstorming
 * per element. initBrainstormingData and deleteBrainstormingManagementData keep these four in
 * step. startup must run first so that model open, close and focus events reach this manager. When
 * a table grows or moves, neighbouring tables and elements are shifted out of its way.
 */
package tordalor.brainstormingreloaded.controller;

import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JMenu;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

import plugins.BrainstormingReloaded;

import seeme.canvas.event.Controller;
import seeme.canvas.layer.CanvasLayer;
import seeme.controller.message.CreateBasicElementMessage;
import seeme.gui.SeeMeDialog;
import seeme.gui.SeeMeModel;
import seeme.gui.SeeMeResourceGrabber;
import seeme.gui.event.EventCenter;
import seeme.gui.event.FocusTracer;
import seeme.gui.event.OpenedModelListListener;
import seeme.model.event.ModelEvent;
import seeme.model.structure.Element;
import seeme.model.structure.ElementTypes;
import seeme.model.structure.Model;
import seeme.system.SeeMeContext;
import seeme.system.SeeMeContextFactory;

import tordalor.brainstormingreloaded.Brainstorming;
import tordalor.brainstormingreloaded.IBrainstorming;
import tordalor.brainstormingreloaded.IBrainstormingObserver;
import tordalor.brainstormingreloaded.canvas.BrainTable;
import tordalor.brainstormingreloaded.canvas.BrainstormingController;
import tordalor.brainstormingreloaded.canvas.BrainstormingLayerFactory;
import tordalor.brainstormingreloaded.canvas.ElementBrainTable;
import tordalor.brainstormingreloaded.controller.action.CloseBrainstormingAction;
import tordalor.brainstormingreloaded.controller.action.ConvertToElementBrainstormingAction;
import tordalor.brainstormingreloaded.controller.action.EditBrainstormingTopicAction;
import tordalor.brainstormingreloaded.controller.action.MakeDefaultCardBrainstormingTarget;
import tordalor.brainstormingreloaded.event.CreateBrainstormingAreaTracker;
import tordalor.brainstormingreloaded.event.TargetElementChangeListener;
import tordalor.brainstormingreloaded.gui.BrainstormingPromptDialog;
import tordalor.brainstormingreloaded.io.BrainstormingMessageListener;
import tordalor.brainstormingreloaded.io.MessengerFacade;
import tordalor.brainstormingreloaded.persistence.IBrainstormingPersistable;
import tordalor.brainstormingreloaded.persistence.IBrainstormingStore;
import tordalor.brainstormingreloaded.persistence.impl.SeeMeModelExtensionBrainstormingStore;
import tordalor.messaging.IMessageListener;
import tordalor.messaging.IMessenger;

/**
 * Handles creation, saving/loading and holding of brainstorming elements. Listens on events
 * that are triggered by brainstormings.
 */
public class BrainstormingManager implements IBrainstormingManager, FocusTracer.TracingModelChangeListener, OpenedModelListListener {

    private static final Logger LOGGER = Logger.getLogger(BrainstormingManager.class);

    /**
     * Holds a strong reference to every live brainstorming across all models. getBrainstormingById
     * and the default-card fallback search only this set, and deleteBrainstormingManagementData
     * removes entries from it.
     */
    private final Collection<Brainstorming> brainstormings;

    /**
     * Looks up the management data of a brainstorming. A missing entry makes closeBrainstorming,
     * convertToElement and editTopic return without doing anything.
     */
    private final Map<Brainstorming, BrainstormingManagementData> managementData;

    /**
     * Filled lazily by getManagementDataForSeeMeModel. WeakHashMap accepts a null key, so looking
     * up a null current model gives its own collection instead of failing.
     */
    private final Map<SeeMeModel, Collection<BrainstormingManagementData>> managementDataBySeeMeModel;

    /*
     * This map wil help to figure out if a component for an element was already created
     * or not.
     */
    private final Map<Element, Brainstorming> elementBrainstormings;

    /**
     * This manager is handed to the tracer as its listener, and the tracer is registered with the
     * event center in startup. Focus changes arrive through changeCurrentModel.
     */
    private final FocusTracer modelFocusTracer;

    private final EventCenter eventCenter;

    private final SeeMeContext context;

    private final MessengerFacade messengerFacade;

    /**
     * Built around this manager once, then moved to the new messenger each time setMessenger runs.
     */
    private final IMessageListener messageListener;

    /**
     * Either set explicitly or picked lazily in getDefaultCardBrainstorming. It is reset to null
     * when that brainstorming is deleted.
     */
    private IBrainstorming defaultCardBrainstorming;

    /**
     * Holds all required data for the management of a brainstorming.
     */
    private static class BrainstormingManagementData implements IBrainstormingPersistable {
        /**
         * brainstorming bean.
         */
        private Brainstorming brainstorming;

        /**
         * Observer that reflects brainstorming changes in the SeeMe model.
         */
        private IBrainstormingObserver seeMeBrainstormingObserver;

        /**
         * Observer that passes brainstorming changes to the messenger.
         */
        private IBrainstormingObserver messengerBrainstormingObserver;

        /**
         * Brainstorming layer component. Represents the view.
         */
        private BrainstormingController brainstormingController;

        /**
         * Model the brainstorming is created on.
         */
        private SeeMeModel seeMeModel;

        /**
         * Only element brainstormings get this listener, so it stays null for area brainstormings.
         * It is registered on the model's message controller and removed again on delete.
         */
        private TargetElementChangeListener targetElementChangeListener;

        @Override
        public Brainstorming getBrainstorming() {
            return brainstorming;
        }

        public void setBrainstorming(Brainstorming brainstorming) {
            this.brainstorming = brainstorming;
        }

        public IBrainstormingObserver getSeeMeBrainstormingObserver() {
            return seeMeBrainstormingObserver;
        }

        public void setSeeMeBrainstormingObserver(IBrainstormingObserver seeMeBrainstormingObserver) {
            this.seeMeBrainstormingObserver = seeMeBrainstormingObserver;
        }

        public BrainstormingController getBrainstormingController() {
            return brainstormingController;
        }

        public void setBrainstormingController(BrainstormingController brainstormingController) {
            this.brainstormingController = brainstormingController;
        }

        public SeeMeModel getSeeMeModel() {
            return seeMeModel;
        }

        public void setSeeMeModel(SeeMeModel seeMeModel) {
            this.seeMeModel = seeMeModel;
        }

        public IBrainstormingObserver getMessengerBrainstormingObserver() {
            return messengerBrainstormingObserver;
        }

        public void setMessengerBrainstormingObserver(IBrainstormingObserver messengerBrainstormingObserver) {
            this.messengerBrainstormingObserver = messengerBrainstormingObserver;
        }

        public void setTargetElementChangeListener(TargetElementChangeListener tecl) {
            this.targetElementChangeListener = tecl;
        }

        public TargetElementChangeListener getTargetElementChangeListener() {
            return this.targetElementChangeListener;
        }

        @Override
        public Rectangle2D getBrainTableBounds() {
            // Returns null once deleteBrainstormingManagementData has cleared the controller.
            return brainstormingController != null ? brainstormingController.getBounds2D() : null;
        }

        @Override
        public String getTargetId() {
            // Only an element table has a target. The id is null for an area table or after the
            // data has been cleared.
            if (brainstormingController instanceof ElementBrainTable) {
                Element element = ((ElementBrainTable) brainstormingController).getElement();
                if (element != null) {
                    return element.getUUID();
                }
            }
            return null;
        }
    }

    /**
     * The facade and the message listener must exist before setMessenger, because setMessenger
     * registers the listener on the facade. Event-center listeners are not added until startup.
     */
    public BrainstormingManager(IMessenger messenger) {
        this.messengerFacade = new MessengerFacade(messenger);
        this.context = SeeMeContextFactory.getContext();
        this.modelFocusTracer = new FocusTracer(this);
        this.eventCenter = context.getEventCenter();

        this.brainstormings = new HashSet<Brainstorming>();
        this.managementData = new WeakHashMap<Brainstorming, BrainstormingManagementData>();
        this.managementDataBySeeMeModel = new WeakHashMap<SeeMeModel, Collection<BrainstormingManagementData>>();

        this.elementBrainstormings = new WeakHashMap<Element, Brainstorming>();

        this.messageListener = new BrainstormingMessageListener(this);

        setMessenger(messenger);
    }

    /**
     * Sets the messenger of the {@link MessengerFacade} and registers the message listener on it.
     * 
     * @param messenger that should be used
     */
    public void setMessenger(IMessenger messenger) {

        // Removing before adding keeps exactly one registration of the listener when setMessenger
        // is called again with another messenger.
        if (this.messengerFacade != null) {
            this.messengerFacade.removeMessageListener(this.messageListener);
        }
        this.messengerFacade.setMessenger(messenger);
        this.messengerFacade.addMessageListener(this.messageListener);
    }

    @Override
    public synchronized void startup() {
        // The returned layer is discarded; only the call's effect is wanted here.
        BrainstormingLayerFactory.getBrainstormingLayer();

        this.eventCenter.addOpenedModelListListener(this);
        this.eventCenter.addModelFocusListener(this.modelFocusTracer);
    }

    @Override
    public synchronized void shutdown() {
        // Reverses startup. The brainstorming data that is already managed stays in place.
        BrainstormingLayerFactory.shutdown();

        this.eventCenter.removeOpenedModelListListener(this);
        this.eventCenter.removeModelFocusListener(this.modelFocusTracer);
    }

    @Override
    public void modelChanged(ModelEvent event) {
        // not used
    }

    @Override
    public void changeCurrentModel(SeeMeModel sm) {
        // On a focus switch, the layer is rebuilt with the components of the newly focused model.
        showBrainstormingsForSeeMeModel(sm);
    }

    @Override
    public void internalModelChanged(SeeMeModel sm, Model previous) {
        // not used
    }

    @Override
    public void modelOpened(SeeMeModel sm) {

        // Reads the brainstormings stored in the opened model and registers them.
        loadBrainstormingsForModel(sm);
    }

    @Override
    public void modelSaved(SeeMeModel sm) {
        // not used
    }

    @Override
    public void modelClosed(SeeMeModel sm) {
        // The model's data is detached entry by entry and then cleared in bulk by
        // removeBrainstormingsForModel.
        removeBrainstormingsForModel(sm);

        // show brainstormins for the current model because the focus does not change when a
        // model gets closed
        showBrainstormingsForSeeMeModel(SeeMeContextFactory.getContext().getSeeMeProjectManager().getCurrentModel());
    }

    /*
     * Deletes the management data of all brainstormings of a given model.
     */
    private void removeBrainstormingsForModel(SeeMeModel sm) {
        // This call creates an empty collection when none exists, so a model without
        // brainstormings still gets a map entry.
        Collection<BrainstormingManagementData> dc = getManagementDataForSeeMeModel(sm);

        if (CollectionUtils.isEmpty(dc)) {
            return;
        }

        for (BrainstormingManagementData data : dc) {
            // false keeps deleteBrainstormingManagementData from removing from dc while this loop
            // iterates over it. Removing from a HashSet during iteration would throw
            // ConcurrentModificationException, so the collection is cleared once afterwards.
            deleteBrainstormingManagementData(data, false);
        }

        dc.clear();
    }

    @Override
    public void prepareModelSave(SeeMeModel sm) {
        // Runs before the model is written, so every brainstorming's current state goes into the
        // model's store first.
        saveBrainstormingsForModel(sm);
    }

    /**
     * Creates a brainstorming on a canvas area or element.
     */
    @Override
    public void createBrainstorming() {
        Controller controller = context.getController();
        // make sure the current tracker can be replaced
        controller.setCurrentTrackerLocked(false);

        List<Element> allSelectedElements = controller.getModel().getAllSelectedElements();

        // Exactly one selected element gives an element brainstorming. No selection or several
        // selected elements, for example two, fall through to drawing an area with the tracker.
        if (allSelectedElements != null && allSelectedElements.size() == 1) {
            Element element = allSelectedElements.get(0);
            createBrainstormingOnElement(element);
        } else {
            // Cursor id 8 is set while the area tracker is active.
            controller.setCanvasCursor(8);
            controller.setCurrentTracker(new CreateBrainstormingAreaTracker(controller, this));
        }
    }

    /*
     * Creates management data for a new brainstorming on the current model and returns it.
     */
    private BrainstormingManagementData prepareBrainstorming() {
        Brainstorming bs = new Brainstorming();
        // New brainstormings always belong to the model that is current at creation time.
        SeeMeModel model = SeeMeContextFactory.getContext().getSeeMeProjectManager().getCurrentModel();

        return initBrainstormingData(bs, model);
    }

    /**
     * Initializes management data with a brainstorming for a specified model. Used for new
     * brainstormings as well as by
     * {@link #loadedBrainstorming(Brainstorming, Rectangle2D, Element, SeeMeModel)}.
     */
    private BrainstormingManagementData initBrainstormingData(Brainstorming bs, SeeMeModel model) {
        BrainstormingManagementData data = new BrainstormingManagementData();
        data.setBrainstorming(bs);
        data.setSeeMeModel(model);

        // Registers the new data in the live set, the per-brainstorming map and the per-model
        // collection together. The delete path undoes all three.
        this.brainstormings.add(bs);
        this.managementData.put(bs, data);
        getManagementDataForSeeMeModel(data.getSeeMeModel()).add(data);

        return data;
    }

    @Override
    public void createBrainstormingOnElement(Element element) {
        // A second request for an element that already has a brainstorming does nothing, silently.
        if (existsElementBrainstorming(element)) {
            return;
        }

        // The steps run in this order: the data and components are built, the layer is refreshed
        // so the new table is visible, and the modal topic dialog opens. Publishing comes after
        // the dialog so the published brainstorming carries any topic entered there. The project
        // manager is told about the change last.
        BrainstormingManagementData data = prepareBrainstorming();
        initBrainstormingOnElement(element, data);
        showBrainstormingsForSeeMeModel(data.getSeeMeModel());
        editTopic(data.getBrainstorming());
        publishBrainstorming(data);

        SeeMeContextFactory.getContext().getSeeMeProjectManager().currentModelChanged();
    }

    /*
     * Ensures only one brainstorming gets created per element
     */
    private boolean existsElementBrainstorming(Element element) {
        return this.elementBrainstormings.containsKey(element);
    }

    /*
     * Initializes the componets required for an element brainstorming.
     */
    private void initBrainstormingOnElement(Element element, BrainstormingManagementData data) {
        // The element is registered first, so existsElementBrainstorming already reports it while
        // the remaining setup runs.
        this.elementBrainstormings.put(element, data.getBrainstorming());

        // The controller has to exist before the observer, action and listener steps, because each
        // of them reads data.getBrainstormingController().
        createElementBrainstormingLayerComponent(element, data);
        createBrainstormingObserver(data);
        createBrainstormingActions(data);
        createEventListener(data);

        createTargetElementChangeListener(data, element);

    }

    private void createTargetElementChangeListener(BrainstormingManagementData data, Element element) {
        // The cast holds because createElementBrainstormingLayerComponent has just stored an
        // ElementBrainTable in data.
        TargetElementChangeListener tecl = new TargetElementChangeListener((ElementBrainTable) data.getBrainstormingController(), element);
        data.setTargetElementChangeListener(tecl);

        // Registered on the model's message controller. deleteBrainstormingManagementData removes
        // it there again.
        data.getSeeMeModel().getModel().getMessageController().addListener(tecl);
    }

    /*
     * Creates the layer component on an element
     */
    private void createElementBrainstormingLayerComponent(Element element, BrainstormingManagementData data) {
        ElementBrainTable ebt = new ElementBrainTable(element, data.getBrainstorming(), data.getSeeMeModel(), new SimpleGrowStrategy());
        data.setBrainstormingController(ebt);
    }

    @Override
    public void createBrainstormingArea(Rectangle2D area) {
        // Unlike the element path, there is no duplicate check here; any number of area
        // brainstormings can exist.
        BrainstormingManagementData data = prepareBrainstorming();

        initBrainstormingArea(area, data);
        showBrainstormingsForSeeMeModel(data.getSeeMeModel());
        editTopic(data.getBrainstorming());
        publishBrainstorming(data);

        SeeMeContextFactory.getContext().getSeeMeProjectManager().currentModelChanged();
    }

    /*
     * Publishes the brainstorming via a message
     */
    private void publishBrainstorming(BrainstormingManagementData data) {
        // Hands the brainstorming to the messenger facade so it is sent as a message.
        this.messengerFacade.publishTopic(data.getBrainstorming());
    }

    /*
     * Initializes the layer component, the observers, the actions, the convert menu and the
     * event listener of an area brainstorming.
     */
    private void initBrainstormingArea(Rectangle2D area, BrainstormingManagementData data) {
        // The area path builds the same components as the element path but adds the convert menu,
        // and it has no target-element listener.
        createAreaBrainstormingLayerComponent(area, data);
        createBrainstormingObserver(data);

        createBrainstormingActions(data);
        createBrainstormingAreaActions(data);
        createEventListener(data);
    }

    /*
     * Creates additional action elements when an area brainstorming is initialized.
     */
    private void createBrainstormingAreaActions(BrainstormingManagementData data) {
        // create convert menu
        JMenu convertMenu = new JMenu(SeeMeResourceGrabber.getText(BrainstormingReloaded.class, "convert-menu-name"));
        // Each entry passes one element type string to convertToElement. ROLE is the only type
        // that gets an enlarged size there.
        convertMenu.add(new ConvertToElementBrainstormingAction(this, data.getBrainstorming(), "ROLE"));
        convertMenu.add(new ConvertToElementBrainstormingAction(this, data.getBrainstorming(), "ACTIVITY"));
        convertMenu.add(new ConvertToElementBrainstormingAction(this, data.getBrainstorming(), "ENTITY"));
        convertMenu.add(new ConvertToElementBrainstormingAction(this, data.getBrainstorming(), "BASICMODIFIER"));
        convertMenu.add(new ConvertToElementBrainstormingAction(this, data.getBrainstorming(), "METABASICELEMENT"));
        data.getBrainstormingController().addMenuItem(convertMenu);
    }

    /*
     * Creates the actions that get displayed in the context menu.
     */
    private void createBrainstormingActions(BrainstormingManagementData data) {
        // All three context-menu actions refer back to this manager and to the table's
        // brainstorming.
        data.getBrainstormingController().addAction(new EditBrainstormingTopicAction(this, data.getBrainstorming()));
        data.getBrainstormingController().addAction(new MakeDefaultCardBrainstormingTarget(this, data.getBrainstorming()));
        data.getBrainstormingController().addAction(new CloseBrainstormingAction(this, data.getBrainstorming()));
    }

    /*
     * Creates event listeners for the given management data.
     */
    private void createEventListener(BrainstormingManagementData data) {
        // The adapter receives this manager and the controller, so events from the table can reach
        // this manager.
        data.getBrainstormingController().addEventListener(new BrainstormingManagerEventListenerAdapter(this, data.getBrainstormingController()));
    }

    /**
     * Shows the layer components of the brainstormings of a specific model. All other layer
     * components of other models are being removed. This method takes care that only
     * components of the current model are getting displayed.
     */
    private void showBrainstormingsForSeeMeModel(SeeMeModel seeMeModel) {
        // The layer is shared by all models. Clearing it first removes the components of the
        // previously shown model before the given model's components are added.
        CanvasLayer layer = BrainstormingLayerFactory.getBrainstormingLayer();
        layer.clear();

        // get data for the current model
        Collection<BrainstormingManagementData> dataForSeeMeModel = getManagementDataForSeeMeModel(seeMeModel);

        for (BrainstormingManagementData data : dataForSeeMeModel) {
            layer.addLayerComponent(data.getBrainstormingController());
        }

        // No model is current once the last one is closed; there is nothing to repaint then.
        if (seeMeModel != null) {
            seeMeModel.getModel().repaint();
        }
    }

    /*
     * binds the brainstorming observer to the brainstorming
     */
    private void createBrainstormingObserver(BrainstormingManagementData data) {
        // One observer reflects changes into the model and its table, the other sends them to the
        // messenger. Both are stored so that deleteBrainstormingManagementData can detach them
        // from the brainstorming.
        SeeMeBrainstormingObserver o = new SeeMeBrainstormingObserver(data.getBrainstorming(), data.getBrainstormingController(), data.getSeeMeModel());
        data.setSeeMeBrainstormingObserver(o);

        MessengerBrainstormingObserver mbo = new MessengerBrainstormingObserver(data.getBrainstorming(), this.messengerFacade);
        data.setMessengerBrainstormingObserver(mbo);
    }

    /*
     * Creates the layer component on a specified area.
     */
    private void createAreaBrainstormingLayerComponent(Rectangle2D area, BrainstormingManagementData data) {
        BrainTable bt = new BrainTable(area, data.getBrainstorming(), data.getSeeMeModel(), new SimpleGrowStrategy());
        data.setBrainstormingController(bt);
    }

    /**
     * Never returns null. A model seen for the first time gets an empty HashSet stored under it.
     */
    private synchronized Collection<BrainstormingManagementData> getManagementDataForSeeMeModel(SeeMeModel seeMeModel) {
        Collection<BrainstormingManagementData> data = this.managementDataBySeeMeModel.get(seeMeModel);

        if (data == null) {
            data = new HashSet<BrainstormingManagementData>();
            this.managementDataBySeeMeModel.put(seeMeModel, data);
        }

        return data;
    }

    @Override
    public synchronized void closeBrainstorming(Brainstorming brainstorming) {
        // An unknown or already closed brainstorming leaves the store and the layer untouched.
        BrainstormingManagementData data = this.managementData.get(brainstorming);

        if (data == null) {
            return;
        }

        SeeMeModel seeMeModel = data.getSeeMeModel();
        // Removes the stored copy from the model, keyed by the brainstorming id as a string.
        IBrainstormingStore store = new SeeMeModelExtensionBrainstormingStore(seeMeModel);
        store.delete(data.getBrainstorming().getId().toString());

        // The component is removed from the layer before the data is deleted, because deleting the
        // data nulls the controller reference.
        BrainstormingLayerFactory.getBrainstormingLayer().removeLayerComponent(data.getBrainstormingController());

        // true also removes the data from its model's collection.
        deleteBrainstormingManagementData(data, true);

        // Redraws the layer for the model the brainstorming belonged to.
        showBrainstormingsForSeeMeModel(seeMeModel);
    }

    /**
     * Pass remove=false when the caller is iterating the model's collection itself and will clear
     * it afterwards.
     */
    private void deleteBrainstormingManagementData(BrainstormingManagementData data, boolean remove) {
        if (data.getBrainstormingController() instanceof ElementBrainTable) {
            // Frees the element so a new brainstorming can be created on it later. This must
            // happen before the controller is cleared further down.
            this.elementBrainstormings.remove(((ElementBrainTable) data.getBrainstormingController()).getElement());
        }

        Brainstorming brainstorming = data.getBrainstorming();
        // The state is set to CLOSED before both observers are detached.
        brainstorming.setState(Brainstorming.State.CLOSED);

        brainstorming.removeObserver(data.getSeeMeBrainstormingObserver());
        brainstorming.removeObserver(data.getMessengerBrainstormingObserver());

        if (remove) {
            getManagementDataForSeeMeModel(data.getSeeMeModel()).remove(data);
        }

        this.managementData.remove(brainstorming);
        this.brainstormings.remove(brainstorming);
        // Compared by identity; if the default target is being deleted, the next
        // getDefaultCardBrainstorming call picks a replacement.
        if (this.defaultCardBrainstorming == brainstorming) {
            this.defaultCardBrainstorming = null;
        }

        if (data.getTargetElementChangeListener() != null) {
            // Needs the model, so this step must run before setSeeMeModel(null) below.
            data.getSeeMeModel().getModel().getMessageController().removeListener(data.getTargetElementChangeListener());
        }

        // clear data
        data.setBrainstorming(null);
        data.setSeeMeModel(null);
        data.setSeeMeBrainstormingObserver(null);
        data.setMessengerBrainstormingObserver(null);
        data.setBrainstormingController(null);
    }

    @Override
    public boolean isValidBrainstormingTargetElement(Element target) {
        // Checks whether the target element's type is one of four allowed kinds.
        return (ElementTypes.isActivity(target) || ElementTypes.isEntity(target)
                || ElementTypes.isRole(target) || ElementTypes.isMetaBasicElement(target));
    }

    @Override
    public void convertToElement(IBrainstorming brainstorming, String elementType) {
        BrainstormingManagementData data = this.managementData.get(brainstorming);

        if (data == null) {
            return;
        }

        BrainstormingController comp = data.getBrainstormingController();

        if (comp == null) {
            LOGGER.warn("data#getBrainstormingController is null - aborting element creation");
            return;
        }

        // The card container rectangle of the table becomes the position and size of the new
        // element.
        Rectangle2D elementBounds = data.getBrainstormingController().getLayout().getCardContainer();

        if (elementBounds == null) {
            LOGGER.warn("data#getBrainstormingController#getLayout#getCardContainer is null - aborting element creation");
            return;
        }

        int width, height, x, y;

        // ROLE grows 40% while keeping the same centre. For example, a container at (10,20) sized
        // 100x50 gives an element 140x70 at (-10,10), because the offsets are 100*0.4/2=20 and
        // 50*0.4/2=10.
        if (elementType.equals("ROLE")) {
            width = (int) (elementBounds.getWidth() + elementBounds.getWidth() * 0.4);
            height = (int) (elementBounds.getHeight() + elementBounds.getHeight() * 0.4);

            x = (int) (elementBounds.getX() - (int) (elementBounds.getWidth() * 0.4 / 2));
            y = (int) (elementBounds.getY() - (int) (elementBounds.getHeight() * 0.4 / 2));

        } else {
            width = (int) elementBounds.getWidth();
            height = (int) elementBounds.getHeight();

            x = (int) elementBounds.getX();
            y = (int) elementBounds.getY();
        }

        Model model = data.getSeeMeModel().getModel();

        // Undo steps are created before and after the creation, renaming, resizing and embedding.
        model.getMessageController().createUndoStep();
        CreateBasicElementMessage message = new CreateBasicElementMessage(elementType, x, y);
        model.getMessageController().process(message);

        // The created element is read from the message once the message controller has processed
        // it.
        Element el = message.getCreatedElement();
        el.setName(brainstorming.getTopic());
        el.setWidth(width);
        el.setHeight(height);

        List<Element> elements = model.getAllElements();

        for (Element e : elements) {
            // Candidates are basic elements other than the new one that are neither canvas
            // connectors nor text containers. Only those lying completely inside the card
            // container have embed called with the new element and their own position.
            if (!ElementTypes.isCanvasConnector(e) && e != el && !ElementTypes.isTextContainer(e) && ElementTypes.isBasicElement(e)) {

                if (elementBounds.contains(e.getBounds())) {
                    e.embed(el, e.getPosition());
                    LOGGER.debug("embedded: " + e);
                }
            }
        }

        model.getMessageController().createUndoStep();
    }

    @Override
    public void editTopic(Brainstorming brainstorming) {
        BrainstormingManagementData data = this.managementData.get(brainstorming);

        if (data == null) {
            return;
        }

        boolean showDialog = true;

        if (showDialog) {
            BrainstormingPromptDialog dialog = new BrainstormingPromptDialog(SeeMeContextFactory.getContext().getSeeMeFrame(), true, SeeMeDialog.ICON_QUESTION, 3, brainstorming.getTopic());

            dialog.setVisible(true);

            // The topic is replaced only when the dialog was confirmed and its text changed.
            // Cancelling keeps the old topic.
            if (dialog.isConfirmed() && dialog.isChanged()) {
                brainstorming.setTopic(dialog.getPrompt());
            }
        }
    }

    @Override
    public synchronized Brainstorming getBrainstormingById(String id) {
        // Linear scan over all live brainstormings comparing id strings. Returns null when no
        // brainstorming matches.
        for (Brainstorming b : this.brainstormings) {
            if (b.getId().toString().equals(id)) {
                return b;
            }
        }

        return null;
    }

    private synchronized void saveBrainstormingsForModel(SeeMeModel sm) {
        IBrainstormingStore store = new SeeMeModelExtensionBrainstormingStore(sm);
        Collection<BrainstormingManagementData> data = getManagementDataForSeeMeModel(sm);

        for (BrainstormingManagementData d : data) {
            // Each data object is itself the persistable, supplying the brainstorming, the table
            // bounds and the target element id.
            store.persist(d);
        }
    }

    private void loadBrainstormingsForModel(SeeMeModel sm) {
        IBrainstormingStore store = new SeeMeModelExtensionBrainstormingStore(sm);
        // The loader receives this manager, which registers each loaded brainstorming through
        // loadedBrainstorming.
        store.load(new BrainstormingLoader(this));
    }

    @Override
    public void loadedBrainstorming(Brainstorming brainstorming, Rectangle2D bounds, Element element, SeeMeModel model) {

        // ensure valid elementlocation
        if (element != null) {
            // A stored brainstorming for an element that already has one is skipped. Area
            // brainstormings are not checked for duplicates.
            if (existsElementBrainstorming(element)) {
                return;
            }
        }

        BrainstormingManagementData data = initBrainstormingData(brainstorming, model);
        // A non-null element gives an element table. Otherwise the stored bounds give an area
        // table.
        if (element != null) {
            initBrainstormingOnElement(element, data);
        } else {
            initBrainstormingArea(bounds, data);
        }

        publishBrainstorming(data);
        // Shows the given model, which may differ from the currently focused model.
        showBrainstormingsForSeeMeModel(model);
    }

    @Override
    public synchronized void onBrainstormingLayerComponentGrow(BrainstormingController component, Dimension2D size) {

        IBrainstorming brainstorming = component.getBrainstorming();
        // Returns null when the brainstorming has no management data in this manager.
        SeeMeModel seeMeModel = getSeeMeModelForBrainstorming(brainstorming);

        // the component may belong to a brainstorming whose model is not managed;
        // nothing can be rearranged then
        if (seeMeModel == null) {
            LOGGER.warn("Cannot perform grow prepartions because corresponding seeMeModel is not managed");
            return;
        }

        // Not null here, because a non-null model implies the data was found.
        BrainstormingManagementData referenceData = this.managementData.get(brainstorming);

        final double offset = 5.0;

        // The growth is rounded up and padded by offset. For example, a width change of 12.3 gives
        // dx=ceil(17.3)=18. A zero or negative change gives 0, so nothing is pushed in that
        // direction.
        int dx = (int) ((size.getWidth() > 0.0) ? Math.ceil(size.getWidth() + offset) : 0.0);
        int dy = (int) ((size.getHeight() > 0.0) ? Math.ceil(size.getHeight() + offset) : 0.0);

        // Three strips are built next to the table's frame. For example, with frame (0,0,100,50),
        // dx=18 and dy=10, below is (0,50,100,10), right is (100,0,18,50) and the corner rb is
        // (100,50,18,10).
        Rectangle2D referenceFrame = referenceData.getBrainstormingController().getFrame();

        // defining arrangement bounds

        Rectangle2D below = new Rectangle2D.Double(referenceFrame.getMinX(), referenceFrame.getMaxY(), referenceFrame.getWidth(), dy);
        Rectangle2D right = new Rectangle2D.Double(referenceFrame.getMaxX(), referenceFrame.getMinY(), dx, referenceFrame.getHeight());
        Rectangle2D rb = new Rectangle2D.Double(referenceFrame.getMaxX(), referenceFrame.getMaxY(), dx, dy);

        // first all tables are prepared
        Collection<BrainstormingManagementData> datacol = getManagementDataForSeeMeModel(seeMeModel);

        // For each other table, the first matching strip decides the move, and right is checked
        // before below. In the corner strip the table moves along the axis with the larger offset
        // from the corner. For example, a table at (105,58) gives ax=5 and ay=8, so it moves down
        // by dy.
        for (BrainstormingManagementData data : datacol) {
            if (data == referenceData) {
                continue;
            }

            BrainstormingController c = data.getBrainstormingController();

            if (right.intersects(c)) {
                c.move(dx, 0);
                continue;
            }
            if (below.intersects(c)) {
                c.move(0, dy);
                continue;
            }
            if (rb.intersects(c)) {
                int ax = (int) Math.abs(c.getMinX() - rb.getMinX());
                int ay = (int) Math.abs(c.getMinY() - rb.getMinY());

                if (ax < ay) {
                    c.move(0, dy);
                } else {
                    c.move(dx, 0);
                }

                continue;
            }
        }

        // now we prepare all elements
        for (Element elem : seeMeModel.getModel().getAllElements()) {
            if (ElementTypes.isBasicElement(elem)) {
                if (!referenceFrame.contains(elem.getBounds())) {
                    Rectangle2D c = elem.getBounds();

                    if (right.intersects(c)) {
                        elem.move(dx, 0.0);
                        continue;
                    }
                    if (below.intersects(c)) {
                        elem.move(0.0, dy);
                        continue;
                    }
                    if (rb.intersects(c)) {
                        int ax = (int) Math.abs(c.getMinX() - rb.getMinX());
                        int ay = (int) Math.abs(c.getMinY() - rb.getMinY());

                        if (ax < ay) {
                            elem.move(0.0, dy);
                        } else {
                            elem.move(dx, 0.0);
                        }

                        continue;
                    }
                }
            }
        }
    }

    @Override
    public void onBrainstormingLayerComponentMove(BrainstormingController component, Dimension2D direction) {
        // The direction is treated as a growth size, so only its positive components push
        // neighbours away.
        onBrainstormingLayerComponentGrow(component, direction);
    }

    private SeeMeModel getSeeMeModelForBrainstorming(IBrainstorming brainstorming) {
        BrainstormingManagementData data = this.managementData.get(brainstorming);
        return data != null ? data.getSeeMeModel() : null;
    }

    @Override
    public void setDefaultCardBrainstorming(IBrainstorming brainstorming) {
        // Stored as given; nothing checks that the brainstorming is managed by this manager.
        this.defaultCardBrainstorming = brainstorming;
    }

    @Override
    public IBrainstorming getDefaultCardBrainstorming() {
        // Once filled, the default stays set until that brainstorming is deleted.
        if (this.defaultCardBrainstorming != null) {
            return this.defaultCardBrainstorming;
        }

        // With no live brainstormings there is no default, and null is returned.
        if (CollectionUtils.isEmpty(this.brainstormings)) {
            return null;
        }

        // return first iterator result
        this.defaultCardBrainstorming = this.brainstormings.iterator().next();

        return this.defaultCardBrainstorming;
    }
}
