// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.models.common;

public enum Visibility {
    PUBLIC, PROTECTED, PRIVATE, PACKAGE
}
