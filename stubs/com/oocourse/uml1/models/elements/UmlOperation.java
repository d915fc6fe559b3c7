// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.models.elements;

import com.google.gson.JsonObject;
import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.common.Visibility;

import java.util.Locale;

public class UmlOperation extends UmlElement {
    private final Visibility visibility;

    UmlOperation(JsonObject json) {
        super(json);
        visibility = Visibility.valueOf(text(json, "visibility").toUpperCase(Locale.ROOT));
    }

    public Visibility getVisibility() {
        return visibility;
    }

    @Override
    public ElementType getElementType() {
        return ElementType.UML_OPERATION;
    }
}
