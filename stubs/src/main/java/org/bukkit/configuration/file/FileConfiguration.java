// Stand-in of Bukkit's FileConfiguration: a YAML file's values over the plugin's defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();

    public FileConfiguration(InputStream defaults, Path file) throws IOException {
        load(defaults);
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                load(in);
            }
        }
    }

    private void load(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        if (map != null) {
            values.putAll(map);
        }
    }

    /**
     * A path is one top-level key here; Bukkit also reads dotted paths into nested sections.
     */
    public int getInt(String path) {
        return values.get(path) instanceof Number number ? number.intValue() : 0;
    }
}
