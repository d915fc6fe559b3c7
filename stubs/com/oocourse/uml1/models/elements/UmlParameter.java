// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.models.elements;

import com.google.gson.JsonObject;
import com.oocourse.uml1.models.common.Direction;
import com.oocourse.uml1.models.common.ElementType;

import java.util.Locale;

public class UmlParameter extends UmlElement {
    private final Object type;
    private final Direction direction;

    UmlParameter(JsonObject json) {
        super(json);
        type = type(json);
        direction = Direction.valueOf(text(json, "direction").toUpperCase(Locale.ROOT));
    }

    public Object getType() {
        return type;
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    public ElementType getElementType() {
        return ElementType.UML_PARAMETER;
    }
}
