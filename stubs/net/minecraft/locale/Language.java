// Stand-in for Minecraft's net.minecraft.locale.Language: only the members this project calls.
// Loads every assets/<namespace>/lang/en_us.json found on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** The current language's key → text table. */
public class Language {
	private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
	private static Language instance;

	private final Map<String, String> table;

	protected Language(Map<String, String> table) {
		this.table = table;
	}

	/**
	 * This stub builds its single table from every assets/<namespace>/lang/en_us.json on the class
	 * path, with later files overwriting earlier keys, and never changes it. In Minecraft the
	 * client installs the selected language, loaded from the active resource packs.
	 */
	public static synchronized Language getInstance() {
		if (instance == null) instance = new Language(loadEnglish());
		return instance;
	}

	public boolean has(String key) {
		return table.containsKey(key);
	}

	public String getOrDefault(String key) {
		return getOrDefault(key, key);
	}

	public String getOrDefault(String key, String fallback) {
		return table.getOrDefault(key, fallback);
	}

	/** Reads each en_us.json on the class path (directories and jars) into one table. */
	private static Map<String, String> loadEnglish() {
		Set<String> names = new LinkedHashSet<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File f = new File(entry);
			try {
				if (f.isDirectory()) {
					Path root = f.toPath();
					try (Stream<Path> s = Files.walk(root.resolve("assets"), 3)) {
						s.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/'))
								.filter(p -> LANG_FILE.matcher(p).matches()).forEach(names::add);
					} catch (IOException ignored) {
						// no assets folder in this entry
					}
				} else if (f.isFile() && entry.endsWith(".jar")) {
					try (JarFile jar = new JarFile(f)) {
						jar.stream().map(e -> e.getName()).filter(n -> LANG_FILE.matcher(n).matches()).forEach(names::add);
					}
				}
			} catch (IOException e) {
				System.err.println("Language: cannot read " + entry + ": " + e);
			}
		}
		Map<String, String> table = new HashMap<>();
		ClassLoader cl = Language.class.getClassLoader();
		for (String name : names) {
			try {
				var urls = cl.getResources(name);
				while (urls.hasMoreElements()) {
					try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
						JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
						o.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
					}
				}
			} catch (IOException e) {
				System.err.println("Language: cannot read " + name + ": " + e);
			}
		}
		return table;
	}
}
