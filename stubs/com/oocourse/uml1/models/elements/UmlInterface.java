// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.models.elements;

import com.google.gson.JsonObject;
import com.oocourse.uml1.models.common.ElementType;

public class UmlInterface extends UmlElement {
    UmlInterface(JsonObject json) {
        super(json);
    }

    @Override
    public ElementType getElementType() {
        return ElementType.UML_INTERFACE;
    }
}
