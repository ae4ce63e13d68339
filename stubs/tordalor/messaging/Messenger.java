// Stand-in for the plug-in plugins.MessagingService's class: a messenger that reaches the connected
// messengers of this process by their addresses.
package tordalor.messaging;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class Messenger implements IMessenger {
    private static final Map<String, Messenger> CONNECTED = new ConcurrentHashMap<>();

    private final String address;
    private final Set<IMessageListener> listeners = new CopyOnWriteArraySet<>();

    public Messenger(String address) {
        this.address = address;
    }

    /** Hands the message to the listeners of the connected messenger it is addressed to. */
    static void deliver(IMessage message) throws MessengerException {
        Messenger recipient = message.getTo() == null ? null : CONNECTED.get(message.getTo());
        if (recipient == null) {
            throw new MessengerException("No messenger connected at '" + message.getTo() + "'");
        }
        recipient.listeners.forEach(l -> l.onMessage(message));
    }

    @Override
    public void connect() throws MessengerException {
        CONNECTED.put(address, this);
    }

    @Override
    public boolean isConnected() {
        return CONNECTED.get(address) == this;
    }

    @Override
    public void disconnect() {
        CONNECTED.remove(address, this);
    }

    @Override
    public void sendMessage(IMessage message) throws MessengerException {
        deliver(message);
    }

    @Override
    public IMessage prepareMessage(String recipient, String message, Map<String, Object> properties) {
        return new Message(address, recipient, message, new HashMap<>(properties));
    }

    @Override
    public void addMessageListener(IMessageListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeMessageListener(IMessageListener listener) {
        listeners.remove(listener);
    }

    @Override
    public String toString() {
        return "Messenger '" + address + "'";
    }
}
