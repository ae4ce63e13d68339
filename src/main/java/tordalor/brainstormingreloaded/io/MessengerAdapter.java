/*
 * Forwards every messenger operation to a delegate taken from the first registered messaging
 * service and configured from the BrainstormingReloaded plug-in settings. While no delegate is
 * held, each operation first repeats the lookup. If there is still no delegate, the operation does
 * nothing and returns false or null where a value is due. Listeners are also kept in a local set,
 * so updateDelegate can attach them to a delegate found later. A null recipient passed to
 * prepareMessage is replaced by the default recipient read from the same settings.
 */
package tordalor.brainstormingreloaded.io;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

import plugins.BrainstormingReloaded;

import seeme.system.SeeMeContext;
import seeme.system.SeeMeContextFactory;
import seeme.utils.settings.SettingsStore;

import tordalor.messaging.IMessage;
import tordalor.messaging.IMessageListener;
import tordalor.messaging.IMessagingService;
import tordalor.messaging.IMessenger;
import tordalor.messaging.MessengerException;

/**
 * {@link IMessenger} that delegates to the messenger configured for the BrainstormingReloaded plug-in and looks it up
 * again as long as none is available.
 */
public class MessengerAdapter implements IMessenger {

    private static final Logger LOGGER = Logger.getLogger(MessengerAdapter.class);

    /**
     * Null until a lookup yields a configured messenger, and set back to null when connecting it
     * throws.
     */
    private IMessenger messenger;
    /**
     * Default recipient from the "message-recipient" setting, refreshed on each lookup that finds
     * a messaging service; null when the setting is absent.
     */
    private String recipient;

    /**
     * Listeners given to this adapter, held so that a delegate obtained later can be given all of
     * them; the set stores each listener once.
     */
    private final HashSet<IMessageListener> listeners = new HashSet<>();

    public MessengerAdapter() {
        // Lookup at construction; if no service is running yet, the adapter is still created and
        // retries on first use.
        this.updateDelegate();
    }

    @Override
    public void connect() throws MessengerException {
        if (this.messenger == null) {
            this.updateDelegate();
        }
        // Still no delegate after the retry, so connecting does nothing and throws nothing.
        if (this.messenger == null) {
            return;
        }
        this.messenger.connect();
    }

    @Override
    public boolean isConnected() {
        if (this.messenger == null) {
            this.updateDelegate();
        }
        if (this.messenger == null) {
            return false;
        }
        return this.messenger.isConnected();
    }

    @Override
    public void disconnect() {
        if (this.messenger == null) {
            this.updateDelegate();
        }
        if (this.messenger == null) {
            return;
        }
        this.messenger.disconnect();
    }

    @Override
    public void sendMessage(final IMessage message) throws MessengerException {
        if (this.messenger == null) {
            this.updateDelegate();
        }
        if (this.messenger == null) {
            return;
        }

        this.messenger.sendMessage(message);
    }

    @Override
    public IMessage prepareMessage(final String recipient, final String message, final Map<String, Object> properties) {
        if (this.messenger == null) {
            this.updateDelegate();
        }
        if (this.messenger == null) {
            // Callers must expect a null message when no delegate can be found.
            return null;
        }
        // A null recipient falls back to the configured default, which may itself be null.
        if (recipient == null) {
            return this.messenger.prepareMessage(this.recipient, message, properties);
        } else {
            return this.messenger.prepareMessage(recipient, message, properties);
        }
    }

    @Override
    public void addMessageListener(final IMessageListener listener) {
        // Stored before the delegate check so that the listener reaches a delegate that appears
        // later.
        this.listeners.add(listener);
        if (this.messenger == null) {
            this.updateDelegate();
        }
        if (this.messenger == null) {
            return;
        }

        this.messenger.addMessageListener(listener);
    }

    @Override
    public void removeMessageListener(final IMessageListener listener) {
        // Dropped from the set first so that a later lookup does not attach it again.
        this.listeners.remove(listener);
        if (this.messenger == null) {
            this.updateDelegate();
        }
        if (this.messenger == null) {
            return;
        }

        this.messenger.removeMessageListener(listener);
    }

    /**
     * Synchronized on this adapter, so concurrent lookups run one after another; the forwarding
     * methods are not synchronized.
     */
    synchronized public void updateDelegate() {
        SeeMeContext context = SeeMeContextFactory.getContext();
        IMessagingService messagingService = null;
        List<IMessagingService> services = context.getServiceManager().getServices(
                IMessagingService.SERVICE_NAME, IMessagingService.class);
        // CollectionUtils.isEmpty also accepts null; the existing delegate and recipient are then
        // left unchanged.
        if (CollectionUtils.isEmpty(services)) {
            LOGGER.warn("MessagingService not started");
            return;
        }
        // With several services registered, only the first in the returned list is used.
        messagingService = services.get(0);
        SettingsStore settings = context.getPlugInManager().getPlugInHost(BrainstormingReloaded.class).getPlugInSettings();
        this.messenger = messagingService.getMessenger(settings);

        MessengerAdapter.LOGGER.debug("Using Messenger: " + this.messenger);

        if (this.messenger == null) {
            MessengerAdapter.LOGGER.warn("No Messenger configured");
        } else {
            try {
                // The stored listeners are added whether this call connected the delegate or it
                // was already connected.
                if (!this.messenger.isConnected()) {
                    this.messenger.connect();
                }
                for (final IMessageListener listener : this.listeners) {
                    this.messenger.addMessageListener(listener);
                }
            } catch (final MessengerException e) {
                // A failed connect drops the delegate, so the next call looks it up again and adds
                // the stored listeners then.
                LOGGER.warn("Could not connect the delegate messenger", e);
                this.messenger = null;
            }
        }

        // Read even when no messenger was configured or connecting failed.
        this.recipient = settings.get("message-recipient", null);
    }
}
