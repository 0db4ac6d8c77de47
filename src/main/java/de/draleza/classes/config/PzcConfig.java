/*
 * Declares the loadout ID settings as one Forge configuration spec. The static initializer runs
 * the Builder-taking constructor once through Builder.configure, which defines every string entry
 * with its default value and file comments. It then yields both the built spec and the instance
 * that holds the ConfigValue handles. All entries sit in a single "loadouts" section, opened and
 * closed within that constructor.
 */
package de.draleza.classes.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.Builder;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

import org.apache.commons.lang3.tuple.Pair;

public final class PzcConfig {
   /**
    * Built from the same Builder pass as VALUES, so the handles held by VALUES read their values
    * from this spec.
    */
   public static final ForgeConfigSpec SPEC;
   public static final PzcConfig VALUES;
   /**
    * Each of these fields is a handle into SPEC that returns the string loaded from the config
    * file, or the default given to define when the entry is absent.
    */
   public final ConfigValue<String> duelantGunId;
   public final ConfigValue<String> berserkerMeleeBaseItemId;
   public final ConfigValue<String> berserkerMeleeId;
   public final ConfigValue<String> berserkerFallbackItemId;
   public final ConfigValue<String> grenadierThrowableBaseItemId;
   public final ConfigValue<String> grenadierM67Id;
   public final ConfigValue<String> grenadierSecondGrenadeId;
   public final ConfigValue<String> doctorCureItemId;
   public final ConfigValue<String> hunterGunId;
   public final ConfigValue<String> hunterAmmoId;
   public final ConfigValue<String> antiTankGunId;
   public final ConfigValue<String> antiTankAmmoId;
   public final ConfigValue<String> assassinMeleeBaseItemId;
   public final ConfigValue<String> assassinMeleeId;

   private PzcConfig(Builder builder) {
      // push opens the "loadouts" section, so every key defined before the pop below is placed
      // under it, for example loadouts.duelantGunId. The comment strings are written as comments
      // in the config file.
      builder.comment("Project Zombie Classes loadout IDs.", "The server is authoritative; client values are only used before a server preview arrives.").push("loadouts");
      // Each define registers one key with its default, and the comment set just before it applies
      // only to that entry.
      this.duelantGunId = builder.comment("TaCZ gun/content ID, not an item registry ID.", "Verified default: the TaCZ Rhino 357 revolver.", "Its ammunition is derived from the loaded TaCZ gun data so it always matches.").define("duelantGunId", "tacz:rhino357");
      this.berserkerMeleeBaseItemId = builder.comment("Registry ID of the LesRaisins generic melee item.", "Verified from the ChaosCraft fire_axe index: lrtactical:melee.").define("berserkerMeleeBaseItemId", "lrtactical:melee");
      this.berserkerMeleeId = builder.comment("LesRaisins melee/content ID.", "Verified ChaosCraft Apocalyptic Arsenal ID: lrtactical:fire_axe.").define("berserkerMeleeId", "lrtactical:fire_axe");
      this.berserkerFallbackItemId = builder.comment("Normal item registry ID used if the configured melee content is unavailable.").define("berserkerFallbackItemId", "minecraft:iron_axe");
      this.grenadierThrowableBaseItemId = builder.comment("Registry ID of the LesRaisins generic throwable item.", "Verified installed default: lrtactical:throwable.").define("grenadierThrowableBaseItemId", "lrtactical:throwable");
      this.grenadierM67Id = builder.comment("LesRaisins throwable/content ID for the Grenadier's M67.", "Verified in LesRaisins Tactical 0.4.3.").define("grenadierM67Id", "lrtactical:m67");
      this.grenadierSecondGrenadeId = builder.comment("LesRaisins throwable/content ID for the second grenade type.", "Verified default: the Flash Grenade from LesRaisins Tactical 0.4.3.").define("grenadierSecondGrenadeId", "lrtactical:flash_grenade");
      this.doctorCureItemId = builder.comment("Normal registry ID for the Zombie Infection Vaccine item.", "Verified directly in cure-2.0.2-forge-1.20.1.jar as cure:vaccine.").define("doctorCureItemId", "cure:vaccine");
      this.hunterGunId = builder.comment("TaCZ gun/content ID for the Hunter.", "Verified in the installed TaCZ Default Gun Pack: tacz:kar98.").define("hunterGunId", "tacz:kar98");
      this.hunterAmmoId = builder.comment("Expected TaCZ ammo/content ID for the Hunter's rifle.", "Verified in kar98_data.json: tacz:792x57. The loadout is rejected if the loaded gun uses different ammo.").define("hunterAmmoId", "tacz:792x57");
      this.antiTankGunId = builder.comment("TaCZ gun/content ID for the Anti-Tank class.", "Verified in the installed TaCZ Default Gun Pack: tacz:rpg7.").define("antiTankGunId", "tacz:rpg7");
      this.antiTankAmmoId = builder.comment("Expected TaCZ ammo/content ID for the RPG-7.", "Verified in rpg7_data.json: tacz:rpg_rocket. The loadout is rejected if the loaded gun uses different ammo.").define("antiTankAmmoId", "tacz:rpg_rocket");
      this.assassinMeleeBaseItemId = builder.comment("Registry ID of the LesRaisins generic melee item used for the Dagger.", "Verified in LesRaisins Tactical 0.4.3: lrtactical:melee.").define("assassinMeleeBaseItemId", "lrtactical:melee");
      this.assassinMeleeId = builder.comment("LesRaisins melee/content ID for the Assassin's Dagger.", "Verified in LesRaisins Tactical 0.4.3: lrtactical:dagger.").define("assassinMeleeId", "lrtactical:dagger");
      // Closes the section opened above; without it, any entry defined later on this builder would
      // be nested inside loadouts.
      builder.pop();
   }

   private PzcConfig() {
      throw new UnsupportedOperationException();
   }

   static {
      // configure passes a fresh Builder to the constructor and then builds the spec from it. It
      // returns the instance on the left and the spec on the right. This runs once, when the class
      // is first initialized.
      Pair<PzcConfig, ForgeConfigSpec> pair = new Builder().configure(PzcConfig::new);
      VALUES = pair.getLeft();
      SPEC = pair.getRight();
   }
}
