// Stand-in for Minecraft (com.mojang): the render transform; the stand-in draws nothing, so it keeps none.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void m_85836_() { }
    public void m_85849_() { }
    public void m_252880_(float x, float y, float z) { }
    public void m_85841_(float x, float y, float z) { }
}
