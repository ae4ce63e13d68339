// Stand-in for the plug-in plugins.MessagingService's class: a message between two addresses.
package tordalor.messaging;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Message implements IMessage {
    private final String from;
    private final String to;
    private final Map<String, Object> properties;
    private String body;

    public Message(String from, String to, String body, Map<String, Object> properties) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.properties = properties;
    }

    @Override
    public Set<String> getPropertyNames() {
        return properties.keySet();
    }

    @Override
    public Object getProperty(String name) {
        return properties.get(name);
    }

    @Override
    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public IMessage createResponse() {
        return new Message(to, from, null, new HashMap<>());
    }

    @Override
    public void sendResponse(IMessage response) throws MessengerException {
        Messenger.deliver(response);
    }

    @Override
    public byte[] decode(String encoded) {
        return Base64.getDecoder().decode(encoded);
    }
}
