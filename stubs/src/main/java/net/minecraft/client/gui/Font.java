/* Stand-in for Minecraft's Font: what text is drawn with; the stand-in measures nothing. */
package net.minecraft.client.gui;

public class Font {}
