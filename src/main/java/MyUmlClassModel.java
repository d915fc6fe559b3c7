/*
 * Builds an indexed model from a flat list of UML elements and answers per-class queries by name.
 * The constructor first records every element's name, type and parent id and sorts it into one of
 * three phases. It then settles the phases in order: it creates the class and interface wrappers,
 * attaches attributes, operations, realizations and generalizations to them, and finally attaches
 * parameters to the classes that own their operations. Each query calls checkClass to ensure
 * exactly one class has the given name, then takes that class's id from name2ids and delegates to
 * its MyUmlClass wrapper, passing along the ids of all operations with the requested method name
 * where needed.
 */
import com.oocourse.uml1.interact.exceptions.user.ClassDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException;
import com.oocourse.uml1.interact.exceptions.user.MethodDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.MethodWrongTypeException;
import com.oocourse.uml1.models.common.ElementType;
import com.oocourse.uml1.models.common.Visibility;
import com.oocourse.uml1.models.elements.UmlAttribute;
import com.oocourse.uml1.models.elements.UmlClass;
import com.oocourse.uml1.models.elements.UmlElement;
import com.oocourse.uml1.models.elements.UmlGeneralization;
import com.oocourse.uml1.models.elements.UmlInterface;
import com.oocourse.uml1.models.elements.UmlInterfaceRealization;
import com.oocourse.uml1.models.elements.UmlOperation;
import com.oocourse.uml1.models.elements.UmlParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyUmlClassModel {
    private final HashMap<String, MyUmlClass> classes = new HashMap<>();
    private final HashMap<String, MyUmlInterface> interfaces = new HashMap<>();
    /**
     * Maps a name to element type to the ids of every element with that name and type; equal names
     * accumulate ids instead of replacing each other, which is what lets checkClass detect
     * duplicated class names.
     */
    private final HashMap<String, HashMap<ElementType, ArrayList<String>>> name2ids =
            new HashMap<>();
    /**
     * Parent id of every element, used to get from a parameter through its operation to the owning
     * class.
     */
    private final HashMap<String, String> parentIds = new HashMap<>();
    /**
     * Elements grouped by settle phase: 0 for classes and interfaces, 1 for attributes,
     * operations, realizations and generalizations, 2 for parameters.
     */
    private final HashMap<Integer, ArrayList<UmlElement>> divided = new HashMap<>();

    public MyUmlClassModel(UmlElement... elements) {
        divided.put(0, new ArrayList<>());
        divided.put(1, new ArrayList<>());
        divided.put(2, new ArrayList<>());
        // Indexing must cover every element before settling, because settle looks up classes and
        // interfaces by id and parameters need parentIds for their operations.
        for (UmlElement e : elements) {
            if (!name2ids.containsKey(e.getName())) {
                name2ids.put(e.getName(), new HashMap<>());
            }
            if (!name2ids.get(e.getName()).containsKey(e.getElementType())) {
                name2ids.get(e.getName()).put(e.getElementType(), new ArrayList<>());
            }
            name2ids.get(e.getName()).get(e.getElementType()).add(e.getId());
            parentIds.put(e.getId(), e.getParentId());
            divideElement(e);
        }
        // classes and interfaces first, then their members and relations, then parameters
        for (int i = 0; i < 3; i++) {
            for (UmlElement e : divided.get(i)) {
                settle(e);
            }
        }
    }

    public void divideElement(UmlElement e) {
        switch (e.getElementType()) {
            case UML_ATTRIBUTE:
            case UML_OPERATION:
            case UML_INTERFACE_REALIZATION:
            case UML_GENERALIZATION:
                divided.get(1).add(e);
                break;
            case UML_CLASS:
            case UML_INTERFACE:
                divided.get(0).add(e);
                break;
            case UML_PARAMETER:
                divided.get(2).add(e);
                break;
            // Element types not listed fall into no phase and are never settled, though they still
            // appear in name2ids and parentIds.
            default:
                break;
        }
    }

    public void settle(UmlElement e) {
        if (e.getParentId().equals("SSSSS") || e.getId().equals("SSSSS")) {
            System.out.println("!!!!!");
        }
        switch (e.getElementType()) {
            case UML_CLASS:
                classes.put(e.getId(), new MyUmlClass((UmlClass) e));
                break;
            case UML_INTERFACE:
                interfaces.put(e.getId(), new MyUmlInterface((UmlInterface) e));
                break;
            case UML_ATTRIBUTE:
                // Attributes and operations are kept only when their parent is a class; those
                // owned by interfaces are dropped.
                if (classes.containsKey(e.getParentId())) {
                    classes.get(e.getParentId()).addAttribute((UmlAttribute) e);
                }
                break;
            case UML_OPERATION:
                if (classes.containsKey(e.getParentId())) {
                    classes.get(e.getParentId()).addOperation((UmlOperation) e);
                }
                break;
            case UML_INTERFACE_REALIZATION:
                classes.get(((UmlInterfaceRealization) e).getSource()).
                        addImplemented(interfaces.get(((UmlInterfaceRealization) e).getTarget()));
                break;
            case UML_GENERALIZATION:
                // A generalization whose target is a class links both sides as parent and
                // subclass; any other generalization is taken as one interface extending another.
                if (classes.containsKey(((UmlGeneralization) e).getTarget())) {
                    classes.get(((UmlGeneralization) e).getTarget())
                            .addSubclass(classes.get(((UmlGeneralization) e).getSource()));
                    classes.get(((UmlGeneralization) e).getSource())
                            .addParent(classes.get(((UmlGeneralization) e).getTarget()));
                } else {
                    interfaces.get(((UmlGeneralization) e).getSource()).
                            addExtended(interfaces.get(((UmlGeneralization) e).getTarget()));
                }
                break;
            case UML_PARAMETER:
                // A parameter's parent is its operation and that operation's parent is the class,
                // so the double lookup finds the owning class, and the parameter is filed under
                // the operation id.
                if (classes.containsKey(parentIds.get(e.getParentId()))) {
                    classes.get(parentIds.get(e.getParentId())).
                            addParameter(e.getParentId(), (UmlParameter) e);
                }
                break;
            default:
                break;
        }
    }

    public int getClassCount() {
        return classes.size();
    }

    public int getClassSubClassCount(String className)
            throws ClassNotFoundException, ClassDuplicatedException {
        checkClass(className);
        // checkClass has established that exactly one class carries this name, so get(0) is that
        // class's id.
        return classes.get(name2ids.get(className).get(ElementType.UML_CLASS).get(0))
                .getClassSubClassCount();
    }

    public int getClassOperationCount(String className)
            throws ClassNotFoundException, ClassDuplicatedException {
        checkClass(className);
        return classes.get(name2ids.get(className).get(ElementType.UML_CLASS).get(0))
                .getClassOperationCount();
    }

    public Map<Visibility, Integer> getClassOperationVisibility(String className,
                                                                String methodName)
            throws ClassNotFoundException,
            ClassDuplicatedException {
        checkClass(className);
        ArrayList<String> ids;
        // ids stays null when the name is unknown, and get returns null when the name belongs only
        // to non-operation elements; MyUmlClass treats both as no matching operation.
        if (name2ids.containsKey(methodName)) {
            ids = name2ids.get(methodName).get(ElementType.UML_OPERATION);
        } else {
            ids = null;
        }
        return classes.get(name2ids.get(className).get(ElementType.UML_CLASS).get(0))
                .getClassOperationVisibility(ids);
    }

    public List<Integer> getClassOperationCouplingDegree(String className,
                                                         String methodName)
            throws ClassNotFoundException,
            ClassDuplicatedException, MethodWrongTypeException, MethodDuplicatedException {
        checkClass(className);
        ArrayList<String> ids;
        if (name2ids.containsKey(methodName)) {
            ids = name2ids.get(methodName).get(ElementType.UML_OPERATION);
        } else {
            ids = null;
        }
        // The wrong-type and duplicated-method checks run inside MyUmlClass, only after the class
        // checks here have passed.
        return classes.get(name2ids.get(className).get(ElementType.UML_CLASS).get(0))
                .getClassOperationCouplingDegree(methodName, ids);
    }

    public int getClassAttributeCouplingDegree(String className)
            throws ClassNotFoundException,
            ClassDuplicatedException {
        checkClass(className);
        // The class's own id is passed as the seed for the attribute reference set, so attributes
        // referring back to this class are not counted.
        return classes.get(name2ids.get(className).get(ElementType.UML_CLASS).get(0))
                .getClassAttributeCouplingDegree(name2ids.get(className)
                        .get(ElementType.UML_CLASS).get(0));
    }

    public List<String> getClassImplementInterfaceList(String className)
            throws ClassNotFoundException,
            ClassDuplicatedException {
        checkClass(className);
        return classes.get(name2ids.get(className).get(ElementType.UML_CLASS).get(0))
                .getClassImplementInterfaceList();
    }

    public int getClassDepthOfInheritance(String className)
            throws ClassNotFoundException,
            ClassDuplicatedException {
        checkClass(className);
        return classes.get(name2ids.get(className).get(ElementType.UML_CLASS).get(0))
                .getClassDepthOfInheritance();
    }

    /**
     * Throws ClassNotFoundException when no element has the name, when none of the elements with
     * it is a class, or when no such class id is in classes; throws ClassDuplicatedException when
     * more than one class has it.
     */
    public void checkClass(String className)
            throws ClassNotFoundException, ClassDuplicatedException {
        if (!name2ids.containsKey(className)) {
            throw new ClassNotFoundException(className);
        }
        ArrayList<String> ids = name2ids.get(className).get(ElementType.UML_CLASS);
        int count = 0;
        if (ids == null) {
            throw new ClassNotFoundException(className);
        } else {
            for (String id : ids) {
                if (classes.containsKey(id)) {
                    count++;
                }
            }
            if (count == 0) {
                throw new ClassNotFoundException(className);
            } else if (count > 1) {
                throw new ClassDuplicatedException(className);
            }
        }
    }
}
