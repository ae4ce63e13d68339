/*
 * Shared constants for the brainstorming controller: card geometry in pixels, and the string keys
 * used to persist window bounds, table format and the headline element's id, plus a
 * virtual-keyboard setting key. The class is abstract and its only constructor is private, so it
 * cannot be instantiated.
 */
package tordalor.brainstormingreloaded.controller;

import java.awt.Dimension;

public abstract class BrainstormingConstants {

    // CARD CONSTANTS
    /** minimum distance between two cards */
    public static final int MIN_CARD_PADDING = 2;
    public static final int MAX_CARD_PADDING = 5;

    /** height of card */
    public static final int CARD_HEIGHT = 95;

    /** width of card */
    public static final int CARD_WIDTH = 195;

    /**
     * Space reserved per card, with the maximum padding on each side: 195 + 2*5 = 205 wide and 95
     * + 2*5 = 105 high.
     */
    public static final Dimension CARD_PLACE_SIZE =
            new Dimension(CARD_WIDTH + 2 * MAX_CARD_PADDING,
            CARD_HEIGHT + 2 * MAX_CARD_PADDING);

    public static final Dimension CARD_SIZE =
            new Dimension(CARD_WIDTH, CARD_HEIGHT);

    public static final int HEADLINE_HEIGHT = 60;

    // PERSISTENCE KEYS
    public static final String PERSISTENCE_BASECONTAINER_X = "basecontainer_x";
    public static final String PERSISTENCE_BASECONTAINER_Y = "basecontainer_y";
    public static final String PERSISTENCE_BASECONTAINER_WIDTH = "basecontainer_width";
    public static final String PERSISTENCE_BASECONTAINER_HEIGHT = "basecontainer_height";
    public static final String PERSISTENCE_CURRENT_STABLE_TABLE_FORMAT_X = "current_stable_table_format_x";
    public static final String PERSISTENCE_CURRENT_STABLE_TABLE_FORMAT_Y = "current_stable_table_format_y";
    public static final String PERSISTENCE_HEADLINE_ELEMENT_UUID = "headline_element_uuid";

    // SETTINGS KEYS
    public static final String SETTINGS_USE_VIRTUAL_KEYBOARD = "use-virtual-keyboard";

    /**
     * Private so no instance or outside subclass can be made.
     */
    private BrainstormingConstants() {
        
    }

}
