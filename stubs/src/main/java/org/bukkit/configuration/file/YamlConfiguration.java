// Stand-in for the Bukkit API: loads a YAML file into a FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<Object, Object> values){
		super(values);
	}

	public static YamlConfiguration loadConfiguration(File file){
		Map<Object, Object> values = null;
		if(file.exists()){
			try(Reader reader = Files.newBufferedReader(file.toPath())){
				values = new Yaml().load(reader);
			}catch(IOException e){
				// A read failure throws here, whereas Bukkit logs it and returns an empty
				// configuration.
				throw new UncheckedIOException(e);
			}
		}
		return new YamlConfiguration(values == null ? new LinkedHashMap<>() : values);
	}

}
