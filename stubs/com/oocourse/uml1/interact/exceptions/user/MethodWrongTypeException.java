// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.interact.exceptions.user;

public class MethodWrongTypeException extends Exception {
    public MethodWrongTypeException(String className, String methodName) {
        super("operation " + methodName + " of class " + className
                + " has a parameter of a wrong type");
    }
}
