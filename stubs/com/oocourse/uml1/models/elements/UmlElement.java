// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.models.elements;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.common.NamedType;
import com.oocourse.uml1.models.common.ReferenceType;

/**
 * One element of the model, read from one line of the input: a JSON object with the keys _id,
 * _parent, _type and name, and the keys of its own type.
 */
public abstract class UmlElement {
    private final String id;
    private final String parentId;
    private final String name;

    protected UmlElement(JsonObject json) {
        id = text(json, "_id");
        parentId = text(json, "_parent");
        name = text(json, "name");
    }

    /**
     * Returns the element that the line describes, or null for a type that no query uses.
     */
    public static UmlElement fromJson(String line) {
        JsonObject json = JsonParser.parseString(line).getAsJsonObject();
        switch (text(json, "_type")) {
            case "UMLClass":
                return new UmlClass(json);
            case "UMLInterface":
                return new UmlInterface(json);
            case "UMLAttribute":
                return new UmlAttribute(json);
            case "UMLOperation":
                return new UmlOperation(json);
            case "UMLParameter":
                return new UmlParameter(json);
            case "UMLGeneralization":
                return new UmlGeneralization(json);
            case "UMLInterfaceRealization":
                return new UmlInterfaceRealization(json);
            default:
                return null;
        }
    }

    protected static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * A NamedType for a string, a ReferenceType for {"$ref": id}.
     */
    protected static Object type(JsonObject json) {
        JsonElement value = json.get("type");
        if (value.isJsonObject()) {
            return new ReferenceType(text(value.getAsJsonObject(), "$ref"));
        }
        return new NamedType(value.getAsString());
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public abstract ElementType getElementType();
}
