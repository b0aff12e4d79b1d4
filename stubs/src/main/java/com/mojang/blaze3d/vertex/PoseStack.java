/* Stand-in for Minecraft's PoseStack: the transform models are submitted under; the stand-in keeps no matrices. */
package com.mojang.blaze3d.vertex;

public class PoseStack {}
