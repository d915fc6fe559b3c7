/*
 * Exposes the UML class-model queries of the UserApi interface by handing each call straight to
 * one MyUmlClassModel. The model is built once in the constructor from every element passed in.
 * Each query method then forwards its class and method names unchanged. The checks for missing or
 * duplicated classes, wrong parameter types and duplicated methods therefore all happen in the
 * model and reach the caller as the declared exceptions.
 */
import com.oocourse.uml1.interact.exceptions.user.ClassDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException;
import com.oocourse.uml1.interact.exceptions.user.MethodDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.MethodWrongTypeException;
import com.oocourse.uml1.interact.format.UserApi;
import com.oocourse.uml1.models.common.Visibility;
import com.oocourse.uml1.models.elements.UmlElement;

import java.util.List;
import java.util.Map;

public class MyImplementation implements UserApi {
    /**
     * Holds the whole indexed model; it is assigned only in the constructor, so every query sees
     * exactly the elements given at construction time.
     */
    private MyUmlClassModel classModel;

    public MyImplementation(UmlElement... elements) {
        // All indexing and linking of classes, interfaces, members and relations happens here,
        // before any query can run.
        this.classModel = new MyUmlClassModel(elements);
    }

    @Override
    public int getClassCount() {
        return classModel.getClassCount();
    }

    @Override
    public int getClassSubClassCount(String className) throws ClassNotFoundException,
            ClassDuplicatedException {
        return classModel.getClassSubClassCount(className);
    }

    @Override
    public int getClassOperationCount(String className) throws ClassNotFoundException,
            ClassDuplicatedException {
        return classModel.getClassOperationCount(className);
    }

    @Override
    public Map<Visibility, Integer> getClassOperationVisibility(String className, String methodName)
            throws ClassNotFoundException,
            ClassDuplicatedException {
        return classModel.getClassOperationVisibility(className, methodName);
    }

    @Override
    public List<Integer> getClassOperationCouplingDegree(String className, String methodName)
            throws ClassNotFoundException,
            ClassDuplicatedException, MethodWrongTypeException, MethodDuplicatedException {
        // Besides the class checks, this can throw for a parameter of a disallowed named type or
        // for two same-named operations of the class with the same IN parameter types.
        return classModel.getClassOperationCouplingDegree(className, methodName);
    }

    @Override
    public int getClassAttributeCouplingDegree(String className)
            throws ClassNotFoundException,
            ClassDuplicatedException {
        return classModel.getClassAttributeCouplingDegree(className);
    }

    @Override
    public List<String> getClassImplementInterfaceList(String className)
            throws ClassNotFoundException,
            ClassDuplicatedException {
        return classModel.getClassImplementInterfaceList(className);
    }

    @Override
    public int getClassDepthOfInheritance(String className)
            throws ClassNotFoundException,
            ClassDuplicatedException {
        return classModel.getClassDepthOfInheritance(className);
    }
}
