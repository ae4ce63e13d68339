// Stand-in for the plug-in plugins.MessagingService's class: sends and receives messages for one address.
package tordalor.messaging;

import java.util.Map;

public interface IMessenger {
    void connect() throws MessengerException;

    boolean isConnected();

    void disconnect();

    void sendMessage(IMessage message) throws MessengerException;

    IMessage prepareMessage(String recipient, String message, Map<String, Object> properties);

    void addMessageListener(IMessageListener listener);

    void removeMessageListener(IMessageListener listener);
}
