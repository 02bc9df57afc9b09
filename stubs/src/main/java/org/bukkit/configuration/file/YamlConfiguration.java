// Stand-in for the Bukkit API: a configuration loaded from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/** The file's values; a missing or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				Object root = new Yaml().load(reader);
				if (root instanceof Map) {
					config.values.putAll(withStringKeys((Map<?, ?>) root));
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// Failures, a missing file included, go to standard error; Bukkit logs them as SEVERE
			// and stays silent for a missing file.
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	private static Map<String, Object> withStringKeys(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			result.put(String.valueOf(entry.getKey()), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value);
		}
		return result;
	}
}
