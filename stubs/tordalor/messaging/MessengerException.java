// Stand-in for the plug-in plugins.MessagingService's class: a message could not be sent.
package tordalor.messaging;

public class MessengerException extends Exception {
    private static final long serialVersionUID = 1L;

    public MessengerException(String message) {
        super(message);
    }
}
