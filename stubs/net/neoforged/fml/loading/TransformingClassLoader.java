// Stand-in for the mod loader's class loading: the JVM's system class loader here
// (-Djava.system.class.loader=net.neoforged.fml.loading.TransformingClassLoader). Child-first over the class path,
// it hands every class it defines to Mixin's transformer, so the mods' mixins (named by each
// META-INF/neoforge.mods.toml on the class path) apply to the game as the loader would apply them.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.CodeSource;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends URLClassLoader {
	private static final Pattern MIXIN_CONFIG = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");
	static TransformingClassLoader instance;
	private boolean booted;

	public TransformingClassLoader(ClassLoader parent) {
		super(classPath(), parent);
		instance = this;
	}

	private static URL[] classPath() {
		return java.util.Arrays.stream(System.getProperty("java.class.path").split(java.io.File.pathSeparator)).map(p -> {
			try {
				return Path.of(p).toUri().toURL();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}).toArray(URL[]::new);
	}

	/** The JDK, Mixin with its ASM, and this loader come from the parent; everything else is loaded here. */
	private static boolean fromParent(String name) {
		if (name.startsWith("org.spongepowered.asm.synthetic.")) return false;
		for (String p : new String[]{"java.", "javax.", "jdk.", "sun.", "org.objectweb.asm.", "org.spongepowered.", "net.neoforged.fml.loading."})
			if (name.startsWith(p)) return true;
		return false;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (fromParent(name)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				try {
					c = findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
			if (resolve) resolveClass(c);
			return c;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		String path = name.replace('.', '/') + ".class";
		URL url = findResource(path);
		byte[] bytes = null;
		if (url != null) {
			try (InputStream in = url.openStream()) {
				bytes = in.readAllBytes();
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
		IMixinTransformer transformer = transformer();
		if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
		if (bytes == null) throw new ClassNotFoundException(name);
		int dot = name.lastIndexOf('.');
		if (dot > 0 && getDefinedPackage(name.substring(0, dot)) == null) definePackage(name.substring(0, dot), null, null, null, null, null, null, null);
		return defineClass(name, bytes, 0, bytes.length, url == null ? null : new CodeSource(codeBase(url, path), (java.security.cert.Certificate[]) null));
	}

	private static URL codeBase(URL url, String path) {
		String s = url.toString();
		try {
			return new URL(s.startsWith("jar:") ? s.substring(4, s.indexOf("!/")) : s.substring(0, s.length() - path.length()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Starts Mixin on the first class this loader defines: the mods' configs, then the INIT and DEFAULT phases. */
	private synchronized IMixinTransformer transformer() {
		if (!booted) {
			booted = true;
			MixinBootstrap.init();
			try {
				for (URL toml : Collections.list(getResources("META-INF/neoforge.mods.toml"))) {
					try (InputStream in = toml.openStream()) {
						Matcher m = MIXIN_CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
						while (m.find()) Mixins.addConfiguration(m.group(1));
					}
				}
				Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
				gotoPhase.setAccessible(true);
				gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
				gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			} catch (ReflectiveOperationException | IOException e) {
				throw new IllegalStateException("could not start Mixin", e);
			}
		}
		return LauncherMixinService.transformer;
	}
}
