// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.models.common;

/**
 * A type given by its name, such as int, void or String.
 */
public class NamedType {
    private final String name;

    public NamedType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
