// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
// Dotted paths over nested maps, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Map<String, Object> root = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Object loaded = new Yaml().load(in);
                if (loaded instanceof Map) {
                    config.root = (Map<String, Object>) loaded;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file)) {
            new Yaml(options).dump(root, out);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String path, boolean create) {
        Map<String, Object> map = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1 && map != null; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof Map) && create) {
                next = new LinkedHashMap<String, Object>();
                map.put(keys[i], next);
            }
            map = next instanceof Map ? (Map<String, Object>) next : null;
        }
        return map;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public Object get(String path) {
        Map<String, Object> map = section(path, false);
        // Returns a nested section as a plain Map, not as the ConfigurationSection Bukkit returns.
        return map == null ? null : map.get(last(path));
    }

    /** A null value removes the path. */
    public void set(String path, Object value) {
        if (value == null) {
            Map<String, Object> map = section(path, false);
            if (map != null) {
                map.remove(last(path));
            }
        } else {
            section(path, true).put(last(path), value);
        }
    }

    public boolean contains(String path) { return get(path) != null; }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                // Keeps every element, with a null becoming the text null, where Bukkit keeps only
                // strings and primitive wrappers.
                list.add(String.valueOf(element));
            }
        }
        return list;
    }
}
