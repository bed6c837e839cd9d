// Stand-in for FML's FMLPaths: the config folder, under the game folder (system property gameDir, else run/).
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        Path p = Path.of(System.getProperty("gameDir", "run"), "config");
        try {
            return Files.createDirectories(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
