// Stand-in for the Bukkit API: values under dotted paths, with defaults, read from and written to YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public class Options {
		/** With true, save writes the defaults that the file lacks. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return new Options();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	private Object find(String path) {
		Object node = values;
		for (String part : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(part);
		}
		return node;
	}

	/** The value at the path, else its default, else null. */
	public Object get(String path) {
		Object value = find(path);
		return value != null ? value : defaults.get(path);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] parts = path.split("\\.");
		Map<String, Object> node = values;
		for (int i = 0; i < parts.length - 1; i++) {
			Object child = node.get(parts[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(parts[i], child);
			}
			node = (Map<String, Object>) child;
		}
		if (value == null) {
			node.remove(parts[parts.length - 1]);
		} else {
			node.put(parts[parts.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		// A value that is not a number gives 0 here even when a numeric default exists; Bukkit
		// falls back to that default.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/** The top-level keys of the values and the defaults. */
	public Set<String> getKeys(boolean deep) {
		// The deep flag is ignored and only top-level keys come back, whereas Bukkit with true
		// also lists nested paths.
		Set<String> keys = new LinkedHashSet<String>(values.keySet());
		for (String path : defaults.keySet()) {
			keys.add(path.split("\\.")[0]);
		}
		return keys;
	}

	public void save(String file) throws IOException {
		save(new File(file));
	}

	public void save(File file) throws IOException {
		if (copyDefaults) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				if (find(entry.getKey()) == null) {
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			new Yaml(options).dump(values, writer);
		} finally {
			writer.close();
		}
	}
}
