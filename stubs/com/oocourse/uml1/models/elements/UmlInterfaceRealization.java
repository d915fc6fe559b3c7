// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.models.elements;

import com.google.gson.JsonObject;
import com.oocourse.uml1.models.common.ElementType;

/**
 * Leads from the element with id source to the element with id target.
 */
public class UmlInterfaceRealization extends UmlElement {
    private final String source;
    private final String target;

    UmlInterfaceRealization(JsonObject json) {
        super(json);
        source = text(json, "source");
        target = text(json, "target");
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public ElementType getElementType() {
        return ElementType.UML_INTERFACE_REALIZATION;
    }
}
