/*
 * Wraps a UML interface with the interfaces it directly extends. By recursion it collects the
 * names of this interface and of every interface it extends, directly or transitively, and the set
 * keeps a name reached by two paths only once.
 */
import com.oocourse.uml1.models.elements.UmlInterface;

import java.util.HashMap;
import java.util.HashSet;

public class MyUmlInterface {
    private final UmlInterface origin;
    private final HashMap<String, MyUmlInterface> extended;

    public MyUmlInterface(UmlInterface origin) {
        this.origin = origin;
        this.extended = new HashMap<>();
    }

    public String getId() {
        return origin.getId();
    }

    public void addExtended(MyUmlInterface ui) {
        extended.put(ui.getId(), ui);
    }

    public HashSet<String> getAllExtended() {
        HashSet<String> result = new HashSet<>();
        for (MyUmlInterface ui : extended.values()) {
            result.addAll(ui.getAllExtended());
        }
        result.add(origin.getName());
        return result;
    }
}
