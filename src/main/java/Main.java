/*
 * Hands MyImplementation to the library's runner and starts it with the program's arguments.
 */
import com.oocourse.uml1.interact.AppRunner;

public class Main {
    public static void main(String[] args) throws Exception {
        AppRunner.newInstance(MyImplementation.class).run(args);
    }
}
