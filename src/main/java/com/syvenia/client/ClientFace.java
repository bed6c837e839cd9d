package com.syvenia.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Estado visual do olho de cada entidade (por UUID), usado na renderização.
 */
public final class ClientFace {
    private ClientFace() {}

    private static final Map<UUID, Integer> FACES = new HashMap<>();
    private static final Map<UUID, Long> SPIN_START = new HashMap<>();
    private static final Map<UUID, Integer> SEEDS = new HashMap<>();

    public static void set(UUID id, int code) {
        // Zero or negative clears every entry for the entity; the stored layout is kept.
        if (code <= 0) {
            FACES.remove(id);
            SPIN_START.remove(id);
            SEEDS.remove(id);
        } else {
            // Bits 8-19 of the code hold the seed and the low 4 bits hold the type; the seed is
            // rewritten on every set even when the type stays the same.
            SEEDS.put(id, (code >> 8) & 0xFFF);
            Integer old = FACES.put(id, code);
            // Tipo mudou (ou face nova): reinicia a animação de giro
            if (old == null || (old & 0xF) != (code & 0xF)) SPIN_START.put(id, System.currentTimeMillis());
        }
    }

    /**
     * Progresso (0..1) da animação de giro iniciada na última troca de tipo;
     * 1 quando não há animação em curso.
     */
    public static float spinProgress(UUID id, long durationMs) {
        Long start = SPIN_START.get(id);
        if (start == null) return 1f;
        // A clock moved backwards gives a negative t, which the clamp below turns into 0.
        float t = (System.currentTimeMillis() - start) / (float) durationMs;
        // The start entry is dropped on completion, so later calls return 1 without recomputing.
        if (t >= 1f) {
            SPIN_START.remove(id);
            return 1f;
        }
        return Math.max(0f, t);
    }

    /**
     * Ângulos finais {a1, a2} em graus, derivados da semente da face.
     * Só os tipos 1 e 2 têm ângulo; no tipo 1 o segundo pode ficar oposto (+180).
     */
    public static float[] finalAngles(UUID id) {
        int code = FACES.getOrDefault(id, 0);
        int type = code & 0xF;
        if (type != 1 && type != 2) return new float[]{0f, 0f};
        // Seeding from the face seed means every client derives the same angles for the same face;
        // 2654435761 spreads nearby seeds apart.
        Random r = new Random(SEEDS.getOrDefault(id, 0) * 2654435761L + type);
        float a = r.nextFloat() * 360f;
        boolean opposite = type == 1 && r.nextBoolean();
        return new float[]{a, opposite ? a + 180f : a};
    }

    public static int get(UUID id) {
        return FACES.getOrDefault(id, 0);
    }

    /**
     * Layout dos olhos por entidade: {dx, y, half, dx2, y2, front}.
     */
    private static final Map<UUID, float[]> LAYOUTS = new HashMap<>();

    public static void setLayout(UUID id, float dx, float y, float half, float dx2, float y2, boolean front) {
        LAYOUTS.put(id, new float[]{dx, y, half, dx2, y2, front ? 1f : 0f});
    }

    public static float[] layout(UUID id) {
        // Null when no layout was received for that entity.
        return LAYOUTS.get(id);
    }

    public static void clear() {
        FACES.clear();
        SPIN_START.clear();
        SEEDS.clear();
        LAYOUTS.clear();
    }
}
