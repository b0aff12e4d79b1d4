/*
 * Stand-in for Minecraft's client: boots once (language, loader, entity renderers), then each
 * start gives a fresh server level holding the local player. Screens open and tick here.
 */
package net.minecraft.client;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerLevel;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    private EntityRenderDispatcher entityRenderDispatcher;
    private SoundManager soundManager;
    public ServerLevel level;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public Screen screen;

    public static Minecraft getInstance() { return instance; }

    /** Boots the game the first time, then enters a new world with a new player. */
    public static synchronized Minecraft start() throws Exception {
        if (instance == null) {
            instance = new Minecraft();
            StandInLoader.launch();
            instance.entityRenderDispatcher = new EntityRenderDispatcher();
        }
        instance.soundManager = new SoundManager();
        instance.level = new ServerLevel();
        instance.player = new LocalPlayer(instance, instance.level);
        instance.level.addFreshEntity(instance.player);
        instance.gameMode = new MultiPlayerGameMode(instance);
        instance.screen = null;
        return instance;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public SoundManager getSoundManager() { return soundManager; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 640, 360);
    }

    /** One client tick: a menu that is no longer valid closes, else the screen ticks. */
    public void tick() {
        if (screen instanceof AbstractContainerScreen<?> s && !s.getMenu().stillValid(player)) player.closeContainer();
        else if (screen != null) screen.tick();
    }
}
