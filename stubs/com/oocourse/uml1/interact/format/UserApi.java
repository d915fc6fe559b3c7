// Stand-in for the com.oocourse.uml1 package, which no registry serves: written from its callers.
package com.oocourse.uml1.interact.format;

import com.oocourse.uml1.interact.exceptions.user.ClassDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException;
import com.oocourse.uml1.interact.exceptions.user.MethodDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.MethodWrongTypeException;
import com.oocourse.uml1.models.common.Visibility;

import java.util.List;
import java.util.Map;

/**
 * The queries that the runner asks of the implementation, one per instruction.
 */
public interface UserApi {
    int getClassCount();

    int getClassSubClassCount(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    int getClassOperationCount(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    Map<Visibility, Integer> getClassOperationVisibility(String className, String methodName)
            throws ClassNotFoundException, ClassDuplicatedException;

    List<Integer> getClassOperationCouplingDegree(String className, String methodName)
            throws ClassNotFoundException, ClassDuplicatedException, MethodWrongTypeException,
            MethodDuplicatedException;

    int getClassAttributeCouplingDegree(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    List<String> getClassImplementInterfaceList(String className)
            throws ClassNotFoundException, ClassDuplicatedException;

    int getClassDepthOfInheritance(String className)
            throws ClassNotFoundException, ClassDuplicatedException;
}
