// Stand-in for Minecraft's PoseStack: a stack of 2D transforms.
package com.mojang.blaze3d.vertex;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

public final class PoseStack {
    private final Deque<AffineTransform> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new AffineTransform());
    }

    public AffineTransform last() {
        return poses.peek();
    }

    /** pushPose */
    public void m_85836_() {
        poses.push(new AffineTransform(poses.peek()));
    }

    /** popPose */
    public void m_85849_() {
        poses.pop();
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        // z is ignored here and in scale, unlike Minecraft's PoseStack, whose transforms are
        // three-dimensional.
        poses.peek().translate(x, y);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        poses.peek().scale(x, y);
    }
}
