// Stand-in of Fabric Loader's API: the loader as the mod and the game see it.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The game directory's config/ folder, created when missing. */
    Path getConfigDir();

    /** New instances of the classes that the mods list under the given entrypoint key. */
    <T> List<T> getEntrypoints(String key, Class<T> type);
}
