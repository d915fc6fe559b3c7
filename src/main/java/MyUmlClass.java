/*
 * Wraps one UML class together with its attributes, operations, parameters, parent, subclasses and
 * realized interfaces, and answers the per-class metrics from them. MyUmlClassModel fills these
 * maps through the add methods while it builds the model, and must finish before any query, since
 * the queries only read them. Inheritance-based answers walk the parent chain recursively:
 * attribute coupling collects reference ids from every ancestor, the interface list merges what
 * each ancestor realizes, and depth counts the links up to a root. Operation queries receive the
 * ids of every operation with the given name across the model and keep only those owned here.
 */
import com.oocourse.uml1.interact.exceptions.user.MethodDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.MethodWrongTypeException;
import com.oocourse.uml1.models.common.Direction;
import com.oocourse.uml1.models.common.NamedType;
import com.oocourse.uml1.models.common.ReferenceType;
import com.oocourse.uml1.models.common.Visibility;
import com.oocourse.uml1.models.elements.UmlAttribute;
import com.oocourse.uml1.models.elements.UmlClass;
import com.oocourse.uml1.models.elements.UmlOperation;
import com.oocourse.uml1.models.elements.UmlParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MyUmlClass {
    private final UmlClass origin;
    private final HashMap<String, UmlAttribute> attributes;
    private final HashMap<String, MyUmlClass> subclasses;
    private final HashMap<String, UmlOperation> operations;
    private final HashMap<String, MyUmlInterface> implemented;
    /**
     * Parameters grouped by the id of the operation they belong to, in the order they were added.
     */
    private final HashMap<String, ArrayList<UmlParameter>> parameters;
    /**
     * Only one parent is kept; a later addParent call replaces an earlier one, and null marks a
     * root class.
     */
    private MyUmlClass parent = null;
    /**
     * Named types allowed for parameters; any other named type raises MethodWrongTypeException
     * unless it is a void return.
     */
    final static List<String> BASIC = Arrays.asList("byte",
            "short", "int", "long", "float", "double", "char", "boolean", "String");

    public MyUmlClass(UmlClass umlClass) {
        origin = umlClass;
        attributes = new HashMap<>();
        subclasses = new HashMap<>();
        operations = new HashMap<>();
        implemented = new HashMap<>();
        parameters = new HashMap<>();
    }

    public String getId() {
        return origin.getId();
    }

    public void addAttribute(UmlAttribute ua) {
        attributes.put(ua.getId(), ua);
    }

    public void addSubclass(MyUmlClass uc) {
        subclasses.put(uc.getId(), uc);
    }

    public void addParent(MyUmlClass uc) {
        parent = uc;
    }

    public void addOperation(UmlOperation uo) {
        operations.put(uo.getId(), uo);
    }

    public void addImplemented(MyUmlInterface ui) {
        implemented.put(ui.getId(), ui);
    }

    public void addParameter(String id, UmlParameter up) {
        if (!parameters.containsKey(id)) {
            parameters.put(id, new ArrayList<>());
        }
        parameters.get(id).add(up);
    }

    public int getClassSubClassCount() {
        return subclasses.size();
    }

    public int getClassOperationCount() {
        return operations.size();
    }

    public Map<Visibility, Integer> getClassOperationVisibility(ArrayList<String> ids) {
        HashMap<Visibility, Integer> result = new HashMap<>();
        for (Visibility v : Visibility.values()) {
            result.put(v, 0);
        }
        // A null list means no operation in the model has this name, so every visibility stays at
        // 0.
        if (ids == null) {
            return result;
        }
        for (String id : ids) {
            // The ids cover same-named operations in every class of the model, so only those owned
            // by this class are counted.
            if (operations.containsKey(id)) {
                int temp = result.get(operations.get(id).getVisibility());
                result.put(operations.get(id).getVisibility(), temp + 1);
            }
        }
        return result;
    }

    public List<Integer> getClassOperationCouplingDegree(
            String methodName, ArrayList<String> ids) throws MethodWrongTypeException,
            MethodDuplicatedException {
        ArrayList<Integer> result = new ArrayList<>();
        HashSet<String> opSet = new HashSet<>();
        HashSet<String> refSet = new HashSet<>();
        ArrayList<String> inTypes = new ArrayList<>();
        boolean duplicated = false;
        String mine = origin.getId();
        if (ids == null) {
            return result;
        }
        for (String id : ids) {
            if (operations.containsKey(id)) {
                inTypes.clear();
                int count = 0;
                refSet.clear();
                // Seeding refSet with this class's own id means parameters typed by this class add
                // nothing to count, and each other referenced id counts once per operation
                // whatever its direction; for example IN A, IN A, RETURN B and IN of this class
                // give count 2.
                refSet.add(mine);
                // An operation with no parameter entry has the empty signature, as does one with
                // only a return parameter.
                if (parameters.containsKey(id)) {
                    for (UmlParameter parameter : parameters.get(id)) {
                        if (parameter.getType() instanceof NamedType) {
                            String type = ((NamedType) parameter.getType()).getName();
                            // A wrong type throws at once, before any duplicate found so far is
                            // reported.
                            if (!BASIC.contains(type) && !(type.equals("void")
                                    && parameter.getDirection().equals(Direction.RETURN))) {
                                throw new MethodWrongTypeException(origin.getName(), methodName);
                            }
                            if (parameter.getDirection().equals(Direction.IN)) {
                                inTypes.add(parameter.getDirection() + type);
                            }
                        } else if (parameter.getType() instanceof ReferenceType) {
                            String type = ((ReferenceType) parameter.getType()).getReferenceId();
                            if (!refSet.contains(type)) {
                                count++;
                                refSet.add(type);
                            }
                            if (parameter.getDirection().equals(Direction.IN)) {
                                inTypes.add(parameter.getDirection() + type);
                            }
                        }
                    }
                }
                // the sorted list of IN parameter types is the operation's signature
                inTypes.sort(Comparator.comparing(String::hashCode));
                String signature = inTypes.toString();
                // A repeated signature is only recorded here and its count is not added; the
                // exception comes after the loop, so on success result holds one entry per
                // distinct signature, in the order of ids.
                if (opSet.contains(signature)) {
                    duplicated = true;
                } else {
                    opSet.add(signature);
                    result.add(count);
                }
            }
        }
        if (duplicated) {
            throw new MethodDuplicatedException(origin.getName(), methodName);
        }
        return result;
    }

    public HashSet<String> getAllAttributeReferenceIds(String mine) {
        HashSet<String> refSet;
        if (parent == null) {
            refSet = new HashSet<>();
            refSet.add(mine);
        } else {
            // Recursing to the root first lets the root create the set seeded with the queried
            // class id, and each class on the way back down adds the reference ids of its own
            // attributes.
            refSet = parent.getAllAttributeReferenceIds(mine);
        }
        for (UmlAttribute ua : attributes.values()) {
            if (ua.getType() instanceof ReferenceType) {
                refSet.add(((ReferenceType) ua.getType()).getReferenceId());
            }
        }
        return refSet;
    }

    public int getClassAttributeCouplingDegree(String mine) {
        // Subtracting 1 removes the seeded id, so a reference to the queried class itself is not
        // counted; for example, if C extends B, B has an attribute of type X and C has attributes
        // of types X and C, the set is {C, X} and the result is 1.
        return getAllAttributeReferenceIds(mine).size() - 1;
    }

    public List<String> getClassImplementInterfaceList() {
        // Holds interface names rather than ids, so a name reached through several realizations or
        // ancestors appears once; the returned list has no defined order.
        HashSet<String> result = new HashSet<>();
        for (MyUmlInterface ui : implemented.values()) {
            result.addAll(ui.getAllExtended());
        }
        if (parent != null) {
            result.addAll(parent.getClassImplementInterfaceList());
        }
        return new ArrayList<>(result);
    }

    public int getClassDepthOfInheritance() {
        if (parent == null) {
            return 0;
        } else {
            // Each parent link adds one, so a root gives 0 and a class two levels below a root
            // gives 2.
            return parent.getClassDepthOfInheritance() + 1;
        }
    }

}
