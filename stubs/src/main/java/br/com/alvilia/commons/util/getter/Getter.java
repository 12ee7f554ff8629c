// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.util.getter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Getter {

    /**
     * The classes of the package (not its sub-packages) in a plug-in's jar or class folder, in name
     * order, loaded by the class loader of the plug-in that the file belongs to.
     */
    public static List<Class<?>> getClasses(File file, String packageName) {
        String path = packageName.replace('.', '/') + "/";
        TreeSet<String> names = new TreeSet<>();
        if (file.isDirectory()) {
            File[] files = new File(file, path).listFiles();
            for (File classFile : files == null ? new File[0] : files) {
                names.add(path + classFile.getName());
            }
        } else {
            try (JarFile jar = new JarFile(file)) {
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(path) && name.indexOf('/', path.length()) < 0) {
                        names.add(name);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ClassLoader loader = loaderOf(file);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class") && !name.contains("$")) {
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), true, loader));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return classes;
    }

    private static ClassLoader loaderOf(File file) {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            try {
                java.lang.reflect.Method getFile = JavaPlugin.class.getDeclaredMethod("getFile");
                getFile.setAccessible(true);
                if (file.equals(getFile.invoke(plugin))) {
                    return plugin.getClass().getClassLoader();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return Getter.class.getClassLoader();
    }
}
