/*
 * Checks the generated view-binding classes. bindingClasses lists the *Binding.java sources in
 * four databinding packages under src/main/java, minus the paths in build-exclude.txt. Each listed
 * class is loaded, and its static inflate(LayoutInflater) is called with an inflater from a bare
 * AppCompatActivity. Failures are collected with their causes instead of stopping the loop, the
 * count and failures are printed, and the run passes only with no failures. Both the exclude file
 * and the source directories are read relative to the working directory, so the run must start
 * from the module root.
 */
package xyz.fenvaria.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The view bindings the build holds inflate their layouts and find every view they bind. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.firebase"}, shadows = {StartCommand.FirebaseInitStep.class})
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The inflater takes its context, and so its theme, from a set-up AppCompatActivity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : bindingClasses()) {
            Method inflate;
            try {
                inflate = Class.forName(name).getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            count++;
            try {
                Object binding = inflate.invoke(null, inflater);
                // A binding that misses a required view throws from inflate; getRoot must then
                // return a non-null root.
                assertNotNull(binding.getClass().getMethod("getRoot").invoke(binding));
            } catch (Exception e) {
                // Method.invoke wraps what inflate throws in an InvocationTargetException, so the
                // cause holds the real error. A null root raises an AssertionError, which isn't an
                // Exception, so it ends the run at once instead of being listed.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(name + ": " + cause);
            }
        }
        System.out.println(count + " bindings inflated, failed: " + failed.size() + "\n" + String.join("\n", failed));
        // Compared with an empty list, so the failure message shows every failing binding.
        assertEquals(new ArrayList<String>(), failed);
    }

    /** The binding classes in the build: every *Binding source under the databinding packages not in build-exclude.txt. */
    private static List<String> bindingClasses() throws Exception {
        List<String> excluded = Files.readAllLines(new File("build-exclude.txt").toPath());
        List<String> names = new ArrayList<>();
        for (String dir : new String[] {"xyz/fenvaria/messenger/shared/databinding", "xyz/fenvaria/messenger/databinding",
                "com/welvelix/callerinfo/databinding", "com/welvelix/messageultra/databinding"}) {
            // listFiles gives null for a missing directory, and the loop below then throws, so all
            // four directories must exist.
            File[] files = new File("src/main/java/" + dir).listFiles();
            for (File file : files) {
                String path = "src/main/java/" + dir + "/" + file.getName();
                if (file.getName().endsWith("Binding.java") && !excluded.contains(path)) {
                    // Turns the path into a class name:
                    // xyz/fenvaria/messenger/databinding/FooBinding.java becomes
                    // xyz.fenvaria.messenger.databinding.FooBinding.
                    names.add(dir.replace('/', '.') + "." + file.getName().replace(".java", ""));
                }
            }
        }
        return names;
    }
}
