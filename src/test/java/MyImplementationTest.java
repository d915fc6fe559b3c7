/*
 * Checks MyImplementation's answer to each query against small UML models written inline. The
 * model helper parses a model's lines into elements and passes them to the constructor as one
 * array. Most tests share MODEL, whose counts and chains are traced in the comments below. The
 * other tests build small models from the operation and parameter helpers to reach the exception
 * cases. List answers are sorted before they are compared, because their order is not part of what
 * is checked.
 */
import com.oocourse.uml1.interact.exceptions.user.ClassDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException;
import com.oocourse.uml1.interact.exceptions.user.MethodDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.MethodWrongTypeException;
import com.oocourse.uml1.models.common.Visibility;
import com.oocourse.uml1.models.elements.UmlElement;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Each model is written as the input's JSON lines (with ' for "), loaded as the runner loads
 * them, and queried through MyImplementation.
 */
public class MyImplementationTest {
    /**
     * C extends B extends A; A realizes I2, which extends I1. B has two operations m; the
     * attributes of A and C reference C itself.
     */
    private static final MyImplementation MODEL = model(
            "{'_id':'c1','_parent':'p','_type':'UMLClass','name':'A'}",
            "{'_id':'c2','_parent':'p','_type':'UMLClass','name':'B'}",
            "{'_id':'c3','_parent':'p','_type':'UMLClass','name':'C'}",
            "{'_id':'i1','_parent':'p','_type':'UMLInterface','name':'I1'}",
            "{'_id':'i2','_parent':'p','_type':'UMLInterface','name':'I2'}",
            "{'_id':'g1','_parent':'c2','_type':'UMLGeneralization','source':'c2','target':'c1'}",
            "{'_id':'g2','_parent':'c3','_type':'UMLGeneralization','source':'c3','target':'c2'}",
            "{'_id':'g3','_parent':'i2','_type':'UMLGeneralization','source':'i2','target':'i1'}",
            "{'_id':'r1','_parent':'c1','_type':'UMLInterfaceRealization','source':'c1',"
                    + "'target':'i2'}",
            "{'_id':'a1','_parent':'c1','_type':'UMLAttribute','name':'x','type':{'$ref':'c3'}}",
            "{'_id':'a2','_parent':'c1','_type':'UMLAttribute','name':'y','type':{'$ref':'i1'}}",
            "{'_id':'a3','_parent':'c2','_type':'UMLAttribute','name':'z','type':{'$ref':'c1'}}",
            "{'_id':'a4','_parent':'c2','_type':'UMLAttribute','name':'n','type':'int'}",
            "{'_id':'a5','_parent':'c3','_type':'UMLAttribute','name':'s','type':{'$ref':'c3'}}",
            "{'_id':'o1','_parent':'c2','_type':'UMLOperation','name':'m','visibility':'public'}",
            "{'_id':'p1','_parent':'o1','_type':'UMLParameter','type':'int','direction':'in'}",
            "{'_id':'p2','_parent':'o1','_type':'UMLParameter','type':{'$ref':'c1'},"
                    + "'direction':'in'}",
            "{'_id':'p3','_parent':'o1','_type':'UMLParameter','type':{'$ref':'i1'},"
                    + "'direction':'return'}",
            "{'_id':'o2','_parent':'c2','_type':'UMLOperation','name':'m','visibility':'private'}",
            "{'_id':'p4','_parent':'o2','_type':'UMLParameter','type':{'$ref':'c2'},"
                    + "'direction':'in'}",
            "{'_id':'x1','_parent':'c1','_type':'UMLAssociation','name':null}");

    /**
     * Parses the lines in order and builds one implementation from all of the elements it gets.
     */
    private static MyImplementation model(String... lines) {
        List<UmlElement> elements = new ArrayList<>();
        for (String line : lines) {
            // Every ' becomes ", so a value that needs a real apostrophe cannot be written in
            // these lines.
            UmlElement element = UmlElement.fromJson(line.replace('\'', '"'));
            // Lines for which fromJson gives null are dropped, so the array never holds a null
            // entry.
            if (element != null) {
                elements.add(element);
            }
        }
        return new MyImplementation(elements.toArray(new UmlElement[0]));
    }

    /**
     * Builds a public operation whose parent is c1, the id that each small model here gives its
     * class A.
     */
    private static String operation(String id, String name) {
        return "{'_id':'" + id + "','_parent':'c1','_type':'UMLOperation','name':'" + name
                + "','visibility':'public'}";
    }

    /**
     * The parameter id is the operation id followed by the type: for example, parameter("o2",
     * "int", "in") gets the id o2int and belongs to o2. Types given here are always names, never
     * references.
     */
    private static String parameter(String operation, String type, String direction) {
        return "{'_id':'" + operation + type + "','_parent':'" + operation
                + "','_type':'UMLParameter','type':'" + type + "','direction':'" + direction
                + "'}";
    }

    /**
     * Sorts a copy, so lists whose order the implementation does not fix can still be compared,
     * and the returned list is left as it was.
     */
    private static <T extends Comparable<T>> List<T> sorted(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void classCountLeavesOutInterfaces() {
        // A, B and C count; the interfaces I1 and I2 do not.
        assertEquals(3, MODEL.getClassCount());
    }

    @Test
    public void subclassCountIsDirectSubclassesOnly() throws Exception {
        // Only B extends A directly; C reaches A through B and is not counted.
        assertEquals(1, MODEL.getClassSubClassCount("A"));
    }

    @Test
    public void operationCount() throws Exception {
        // Both operations named m, o1 and o2, count; the count is not one per name.
        assertEquals(2, MODEL.getClassOperationCount("B"));
    }

    @Test
    public void operationVisibility() throws Exception {
        // o1 is public and o2 is private. The zero entries are expected too, so a result that
        // leaves them out fails the map equality.
        Map<Visibility, Integer> expected = new EnumMap<>(Visibility.class);
        expected.put(Visibility.PUBLIC, 1);
        expected.put(Visibility.PROTECTED, 0);
        expected.put(Visibility.PRIVATE, 1);
        expected.put(Visibility.PACKAGE, 0);
        assertEquals(expected, MODEL.getClassOperationVisibility("B", "m"));
    }

    @Test
    public void operationCouplingCountsOtherTypesOfEveryDirection() throws Exception {
        // o1 uses int, A and I1, the last as its return. int is a named type and is not counted,
        // so A and I1 give 2. o2's only type is B, the class itself, so it gives 0.
        assertEquals(Arrays.asList(0, 2), sorted(MODEL.getClassOperationCouplingDegree("B", "m")));
    }

    @Test
    public void attributeCouplingCountsAncestorsButNeverTheClassItself() throws Exception {
        // C's own attribute s is of type C and does not count. B adds A through z, and n is int. A
        // adds I1 through y, while its x is of type C again. That leaves the distinct types A and
        // I1.
        assertEquals(2, MODEL.getClassAttributeCouplingDegree("C"));
    }

    @Test
    public void interfacesThroughParentAndInterfaceInheritance() throws Exception {
        // C inherits from B and then A. A realizes I2, and I2 extends I1, so both interfaces are
        // reached even though C realizes none directly.
        assertEquals(Arrays.asList("I1", "I2"), sorted(MODEL.getClassImplementInterfaceList("C")));
    }

    @Test
    public void depthOfInheritance() throws Exception {
        // C to B to A is two steps, and A has no parent.
        assertEquals(2, MODEL.getClassDepthOfInheritance("C"));
        assertEquals(0, MODEL.getClassDepthOfInheritance("A"));
    }

    @Test
    public void absentClassOrInterfaceNameIsNotFound() {
        assertThrows(ClassNotFoundException.class, () -> MODEL.getClassOperationCount("Z"));
        // I1 names an interface, and an interface is not found under a class name.
        assertThrows(ClassNotFoundException.class, () -> MODEL.getClassDepthOfInheritance("I1"));
    }

    @Test
    public void twoClassesOfOneNameAreDuplicated() {
        MyImplementation twice = model("{'_id':'c1','_parent':'p','_type':'UMLClass','name':'A'}",
                "{'_id':'c2','_parent':'p','_type':'UMLClass','name':'A'}");
        // Both elements are classes named A, so this query, which would otherwise succeed, gives
        // the duplication error.
        assertThrows(ClassDuplicatedException.class, () -> twice.getClassSubClassCount("A"));
    }

    @Test
    public void inVoidOrNonBasicNamedTypeIsWrong() {
        MyImplementation wrong = model("{'_id':'c1','_parent':'p','_type':'UMLClass','name':'A'}",
                operation("o1", "v"), parameter("o1", "void", "in"),
                operation("o2", "w"), parameter("o2", "Object", "in"));
        // void and Object are both rejected as IN types. String is accepted, since the next test
        // reaches the duplication check with it.
        assertThrows(MethodWrongTypeException.class,
                () -> wrong.getClassOperationCouplingDegree("A", "v"));
        assertThrows(MethodWrongTypeException.class,
                () -> wrong.getClassOperationCouplingDegree("A", "w"));
    }

    @Test
    public void sameInTypesInAnotherOrderAreDuplicatedAndWrongTypeComesFirst() {
        String[] lines = {"{'_id':'c1','_parent':'p','_type':'UMLClass','name':'A'}",
            operation("o1", "m"), parameter("o1", "int", "in"), parameter("o1", "String", "in"),
            operation("o2", "m"), parameter("o2", "String", "in"), parameter("o2", "int", "in"),
            parameter("o2", "void", "return"),
            operation("o3", "m"), parameter("o3", "void", "in")};
        // The first eight lines hold o1 with (int, String) and o2 with (String, int) plus a void
        // return. The IN types match regardless of order, and void is allowed as a return type, so
        // this is a duplication.
        MyImplementation duplicated = model(Arrays.copyOf(lines, 8));
        assertThrows(MethodDuplicatedException.class,
                () -> duplicated.getClassOperationCouplingDegree("A", "m"));
        // All ten lines add o3, whose IN type is void. The expected error is the wrong type, not
        // the duplication of o1 and o2.
        assertThrows(MethodWrongTypeException.class,
                () -> model(lines).getClassOperationCouplingDegree("A", "m"));
        // no parameters, and only a return parameter: both have no IN types
        MyImplementation noInTypes = model(lines[0], operation("o1", "k"), operation("o2", "k"),
                parameter("o2", "int", "return"));
        assertThrows(MethodDuplicatedException.class,
                () -> noInTypes.getClassOperationCouplingDegree("A", "k"));
    }

    @Test
    public void absentMethodHasZeroVisibilitiesAndNoCoupling() throws Exception {
        Map<Visibility, Integer> zero = new EnumMap<>(Visibility.class);
        for (Visibility visibility : Visibility.values()) {
            zero.put(visibility, 0);
        }
        // a name that no element has, and a class's name that no operation has
        for (String method : new String[] {"nothing", "A"}) {
            // For an absent method, the map still holds all four visibilities at zero, and no
            // exception is thrown.
            assertEquals(zero, MODEL.getClassOperationVisibility("B", method));
            assertEquals(Collections.emptyList(),
                    MODEL.getClassOperationCouplingDegree("B", method));
        }
    }
}
