// Stand-in for the plug-in plugins.MessagingService's class: a message with a body and properties.
package tordalor.messaging;

import java.util.Set;

public interface IMessage {
    Set<String> getPropertyNames();

    Object getProperty(String name);

    void setProperty(String name, Object value);

    String getBody();

    void setBody(String body);

    String getTo();

    /** A reply addressed back to the sender of this message. */
    IMessage createResponse();

    void sendResponse(IMessage response) throws MessengerException;

    /** Reads a Base64 text, as binary properties are sent. */
    byte[] decode(String encoded);
}
