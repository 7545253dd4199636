// Stand-in for the Bukkit API: values under dotted paths, where a.b.c is nested maps a -> b -> c.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<Object, Object> values;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	FileConfiguration(Map<Object, Object> values){
		this.values = values;
	}

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean copyDefaults){
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}

	/**
	 * Reads only loaded or saved values; Bukkit's getString falls back to a value given to
	 * addDefault, while this one gives null until save has copied the defaults in.
	 */
	public String getString(String path){
		Object value = values;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? child((Map<?, ?>) value, key) : null;
		}
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public void save(File file) throws IOException {
		if(copyDefaults){
			for(Map.Entry<String, Object> entry : defaults.entrySet()){
				String[] keys = entry.getKey().split("\\.");
				Map<Object, Object> map = values;
				for(int i = 0; i < keys.length - 1; i++){
					if(!(child(map, keys[i]) instanceof Map)){
						map.put(keys[i], new LinkedHashMap<>());
					}
					map = (Map<Object, Object>) child(map, keys[i]);
				}
				if(child(map, keys[keys.length - 1]) == null){
					map.put(keys[keys.length - 1], entry.getValue());
				}
			}
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = Files.newBufferedWriter(file.toPath())){
			new Yaml(options).dump(values, writer);
		}
	}

	// YAML reads an unquoted key such as true as a Boolean, so keys are compared as text.
	private static Object child(Map<?, ?> map, String key){
		for(Map.Entry<?, ?> entry : map.entrySet()){
			if(String.valueOf(entry.getKey()).equals(key)){
				return entry.getValue();
			}
		}
		return null;
	}

}
