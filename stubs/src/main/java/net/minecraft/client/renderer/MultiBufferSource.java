// Stand-in for Minecraft's MultiBufferSource: a buffer per render type, printing what is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        @Override
        public VertexConsumer getBuffer(RenderType type) {
            System.out.println("draw " + type);
            return new VertexConsumer() {
                @Override public VertexConsumer addVertex(float x, float y, float z) {
                    System.out.printf("  vertex %.2f,%.2f,%.2f%n", x, y, z);
                    return this;
                }
            };
        }

        /**
         * Empty, where the game's draws and clears that batch.
         */
        public void endBatch(RenderType type) {}
    }
}
