// Stand-in for the host editor's class: an element of a model, with its embedded children.
package seeme.model.structure;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import seeme.model.structure.extensible.Extensible;

public class Element implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String type;
    private final String uuid = UUID.randomUUID().toString();
    private final Specification nameSpecification = new Specification();
    private final Extensible extensible = new Extensible();
    final List<Element> children = new ArrayList<>();
    private String name = "";
    private double x;
    private double y;
    private double width;
    private double height;
    private boolean visible = true;
    private Model model;
    private Element parent;
    private byte[] image;

    public Element(String type, double x, double y, double width, double height) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public String getUUID() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public Rectangle2D.Double getBounds() {
        return new Rectangle2D.Double(x, y, width, height);
    }

    public Point2D.Double getPosition() {
        return new Point2D.Double(x, y);
    }

    /** Moves the element to the point, its embedded children along. */
    public void setPosition(double newX, double newY) {
        double dx = newX - x, dy = newY - y;
        move(dx, dy);
        for (Element child : children) {
            child.setPosition(child.x + dx, child.y + dy);
        }
    }

    public void setPosition(Point2D position) {
        setPosition(position.getX(), position.getY());
    }

    /** Moves this element alone; its embedded children stay where they are. */
    public void move(double dx, double dy) {
        x += dx;
        y += dy;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Model getModel() {
        return model;
    }

    /** The element this one is embedded in, or null for a top-level element. */
    public Element getParent() {
        return parent;
    }

    void setModel(Model model) {
        this.model = model;
    }

    /** Makes this element a child of newParent, placed at position. */
    public void embed(Element newParent, Point2D position) {
        if (parent != null) {
            parent.children.remove(this);
        } else {
            model.elements.remove(this);
        }
        parent = newParent;
        newParent.children.add(this);
        setPosition(position);
    }

    /** Embeds this element into the innermost basic element whose bounds contain it. */
    public void embedIfPossible() {
        Element innermost = null;
        for (Element e : model.getAllElements()) {
            if (e != this && ElementTypes.isBasicElement(e) && e.getBounds().contains(getBounds())
                    && (innermost == null || innermost.getBounds().contains(e.getBounds()))) {
                innermost = e;
            }
        }
        if (innermost != null) {
            embed(innermost, getPosition());
        }
    }

    public Collection<Element> getAllVisibleChilds() {
        List<Element> result = new ArrayList<>();
        for (Element child : children) {
            if (child.isVisible()) {
                result.add(child);
            }
        }
        return result;
    }

    public Specification getSpecification(String specificationName) {
        return "NAME".equals(specificationName) ? nameSpecification : null;
    }

    public Extensible getExtensibleComponent() {
        return extensible;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return type + " '" + name + "'";
    }
}
