/*
 * String keys and values for the properties of messages exchanged by the plug-in; as interface
 * fields they are implicitly public, static and final even where the modifiers are written out.
 */
package tordalor.brainstormingreloaded.io;

public interface ProtocolConstants {

    public static final String MESSAGE_PROPERTY_FILE = "file";

    public static final String MESSAGE_PROPERTY_FILE_NAME = "file-name";

    /** The property for the file token. */
    public static final String MESSAGE_PROPERTY_FILE_TOKEN = "file-token";

    @Deprecated
    public static final String MESSAGE_PROPERTY_CARDID = "cardid";

    public static final String MESSAGE_PROPERTY_CARDFORM = "cardform";

    public static final String MESSAGE_PROPERTY_CARDCOLOR = "cardcolor";

    /**
     * The MESSAGE_VALUE_ constants are property values, not property keys.
     */
    public static final String MESSAGE_VALUE_METABASICELEMENT = "metabasicelement";

    public static final String MESSAGE_VALUE_ROLE = "role";

    public static final String MESSAGE_VALUE_ENTITY = "entity";

    public static final String MESSAGE_VALUE_ACTIVITY = "activity";

    public static final String MESSAGE_VALUE_MODIFIER = "basicmodifier";

    /** Property containing the jsessionid of the WebClient */
    public static final String MESSAGE_PROPERTY_JSESSIONID = "jsessionid";

    /** Property containing a SeeMe specific message id */
    public static final String MESSAGE_PROPERTY_SEEME_MESSAGE_ID = "seeme-message-id";

    public static final String MESSAGE_PROPERTY_TICKET_SUCCESS = "ticket-success";

    public static final String MESSAGE_PROPERTY_TICKET_ACCEPTED = "ticket-accepted";

    public static final String MESSAGE_PROPERTY_TICKET_ERROR = "ticket-error";

    /**
     * SmallWebClientMessageProcessor reads this property as the type of the card it creates.
     */
    public static final String MESSAGE_PROPERTY_OBJECT = "object";

    public static final String MESSAGE_PROPERTY_USERNAME = "username";

    /**
     * Read as the topic a card belongs to; MessengerFacade writes the same key as a literal when
     * it publishes topics.
     */
    public static final String MESSAGE_PROPERTY_TOPIC_ID = "topic-id";
}
