// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.models.common;

/**
 * A type given as the id of a class or interface of the model.
 */
public class ReferenceType {
    private final String referenceId;

    public ReferenceType(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getReferenceId() {
        return referenceId;
    }
}
