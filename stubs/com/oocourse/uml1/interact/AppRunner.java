// Stand-in for the com.oocourse.uml1 package, which no registry serves: a plain stand-in of the
// host's runner, written from its callers.
package com.oocourse.uml1.interact;

import com.oocourse.uml1.interact.exceptions.user.ClassDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.ClassNotFoundException;
import com.oocourse.uml1.interact.exceptions.user.MethodDuplicatedException;
import com.oocourse.uml1.interact.exceptions.user.MethodWrongTypeException;
import com.oocourse.uml1.interact.format.UserApi;
import com.oocourse.uml1.models.elements.UmlElement;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

/**
 * Reads the model from standard input, one JSON element a line up to END_OF_MODEL, builds the
 * implementation from it, then answers one instruction a line with one line of output.
 */
public class AppRunner {
    private final Class<? extends UserApi> implementation;

    private AppRunner(Class<? extends UserApi> implementation) {
        this.implementation = implementation;
    }

    public static AppRunner newInstance(Class<? extends UserApi> implementation) {
        return new AppRunner(implementation);
    }

    public void run(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(
                new InputStreamReader(System.in, StandardCharsets.UTF_8));
        List<UmlElement> elements = new ArrayList<>();
        String line;
        while ((line = in.readLine()) != null && !line.equals("END_OF_MODEL")) {
            UmlElement element = UmlElement.fromJson(line);
            if (element != null) {
                elements.add(element);
            }
        }
        UserApi api = implementation.getConstructor(UmlElement[].class)
                .newInstance((Object) elements.toArray(new UmlElement[0]));
        while ((line = in.readLine()) != null) {
            try {
                System.out.println(answer(api, line.trim().split(" +")));
            } catch (ClassNotFoundException | ClassDuplicatedException
                    | MethodWrongTypeException | MethodDuplicatedException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private static Object answer(UserApi api, String[] words) throws ClassNotFoundException,
            ClassDuplicatedException, MethodWrongTypeException, MethodDuplicatedException {
        switch (words[0]) {
            case "CLASS_COUNT":
                return api.getClassCount();
            case "CLASS_SUBCLASS_COUNT":
                return api.getClassSubClassCount(words[1]);
            case "CLASS_OPERATION_COUNT":
                return api.getClassOperationCount(words[1]);
            case "CLASS_OPERATION_VISIBILITY":
                return new EnumMap<>(api.getClassOperationVisibility(words[1], words[2]));
            case "CLASS_OPERATION_COUPLING_DEGREE":
                return sorted(api.getClassOperationCouplingDegree(words[1], words[2]));
            case "CLASS_ATTR_COUPLING_DEGREE":
                return api.getClassAttributeCouplingDegree(words[1]);
            case "CLASS_IMPLEMENT_INTERFACE_LIST":
                return sorted(api.getClassImplementInterfaceList(words[1]));
            case "CLASS_DEPTH_OF_INHERITANCE":
                return api.getClassDepthOfInheritance(words[1]);
            default:
                return "unknown instruction " + words[0];
        }
    }

    private static <T extends Comparable<T>> List<T> sorted(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }
}
