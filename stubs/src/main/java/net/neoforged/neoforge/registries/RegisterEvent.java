// Stand-in for NeoForge's RegisterEvent: fired on the mod bus when registries are filled.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {}
