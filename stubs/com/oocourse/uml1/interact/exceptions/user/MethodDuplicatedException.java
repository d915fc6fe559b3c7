// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.interact.exceptions.user;

public class MethodDuplicatedException extends Exception {
    public MethodDuplicatedException(String className, String methodName) {
        super("class " + className + " has two operations " + methodName
                + " with the same parameter types");
    }
}
