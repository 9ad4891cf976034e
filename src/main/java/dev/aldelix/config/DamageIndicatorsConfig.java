/*
 * Holds the two health-bar switches. INSTANCE is read once, when the class initialises, from
 * config/jeremyseqsdamageindicators.json relative to the working directory. Keys missing from the
 * JSON keep their field defaults, because Gson builds the object through the no-arg constructor.
 */
package dev.aldelix.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

public class DamageIndicatorsConfig {
    public static final DamageIndicatorsConfig INSTANCE = load(Path.of("config", "jeremyseqsdamageindicators.json"));

    public boolean enableHealthBars = true;
    public boolean onlyShowTargetHealthBar = false;

    // A missing file gives the defaults.
    public static DamageIndicatorsConfig load(Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            return new Gson().fromJson(reader, DamageIndicatorsConfig.class);
        } catch (IOException e) {
            return new DamageIndicatorsConfig();
        }
    }
}
