// Stand-in for Minecraft's SoundManager: prints the sounds the client plays.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public void play(SoundInstance s) { System.out.println("[sound] " + s.sound().location().getPath()); }
}
