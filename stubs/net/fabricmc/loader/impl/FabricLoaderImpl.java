// Stand-in of Fabric Loader: reads every fabric.mod.json on the class path, bootstraps the real Mixin
// with the service of MixinServiceImpl, adds the mods' mixin configurations and starts the game's
// net.minecraft.client.main.Main through a class loader that passes each game and mod class through
// Mixin's transformer. This is the start class.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final List<String> clientEntrypoints = new ArrayList<>();
    private ClassLoader gameLoader;

    public static void main(String[] args) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        ClassLoader parent = FabricLoaderImpl.class.getClassLoader();
        List<String> gamePackages = new ArrayList<>(List.of("net.minecraft."));
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (InputStream in = url.openStream()) {
                mod = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has("client")) {
                // Each client entrypoint and mixins entry must be a plain string here; Fabric
                // Loader also accepts an object with a value or config field, which getAsString
                // rejects with an exception.
                for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                    String name = entrypoint.getAsString();
                    INSTANCE.clientEntrypoints.add(name);
                    gamePackages.add(name.substring(0, name.lastIndexOf('.') + 1));
                }
            }
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        INSTANCE.gameLoader = new GameClassLoader(parent, gamePackages);
        Thread.currentThread().setContextClassLoader(INSTANCE.gameLoader);
        Class.forName("net.minecraft.client.main.Main", true, INSTANCE.gameLoader)
            .getMethod("main", String[].class).invoke(null, (Object) args);
    }

    @Override
    public Path getConfigDir() {
        try {
            return Files.createDirectories(Path.of("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        // Any key but client gives an empty list here, while Fabric Loader serves every key a mod
        // declares, such as main.
        if (!key.equals("client")) return entrypoints;
        for (String name : clientEntrypoints) {
            try {
                entrypoints.add(type.cast(Class.forName(name, true, gameLoader).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return entrypoints;
    }

    /**
     * Defines the game's and the mods' classes from Mixin's output and leaves all else (the JDK,
     * Mixin, ASM, Guava, Gson and the loader) to its parent.
     */
    private static final class GameClassLoader extends ClassLoader {
        private final List<String> packages;

        GameClassLoader(ClassLoader parent, List<String> packages) {
            super(parent);
            this.packages = packages;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (packages.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes;
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (in == null) throw new ClassNotFoundException(name);
                        bytes = MixinServiceImpl.transformer.transformClassBytes(name, name, in.readAllBytes());
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                if (resolve) resolveClass(loaded);
                return loaded;
            }
        }
    }
}
