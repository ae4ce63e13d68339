// Stand-in for the host editor's class: the element types and their groups.
package seeme.model.structure;

public final class ElementTypes {
    public static final String ACTIVITY = "ACTIVITY";
    public static final String ENTITY = "ENTITY";
    public static final String ROLE = "ROLE";
    public static final String METABASICELEMENT = "METABASICELEMENT";
    public static final String BASICMODIFIER = "BASICMODIFIER";
    public static final String COMMENT = "COMMENT";
    public static final String CANVASCONNECTOR = "CANVASCONNECTOR";

    private ElementTypes() {
    }

    public static boolean isActivity(Element e) {
        return ACTIVITY.equals(e.getType());
    }

    public static boolean isEntity(Element e) {
        return ENTITY.equals(e.getType());
    }

    public static boolean isRole(Element e) {
        return ROLE.equals(e.getType());
    }

    public static boolean isMetaBasicElement(Element e) {
        return METABASICELEMENT.equals(e.getType());
    }

    public static boolean isBasicElement(Element e) {
        return isActivity(e) || isEntity(e) || isRole(e) || isMetaBasicElement(e) || BASICMODIFIER.equals(e.getType());
    }

    public static boolean isTextContainer(Element e) {
        return COMMENT.equals(e.getType());
    }

    public static boolean isCanvasConnector(Element e) {
        return CANVASCONNECTOR.equals(e.getType());
    }
}
