package com.syvenia.client;

import com.syvenia.net.LayoutSendPayload;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Layout da HUD e dos olhos, compartilhado entre o editor e a renderização.
 *
 * Posição das barrinhas em fração (0..1) da área livre da tela.
 */
public final class ClientLayout {
    private ClientLayout() {}

    // Olhos: posição do primeiro (dx, y, half) e do segundo (dx2, y2).
    public static float eyeDx = ClientLayout.DEFAULT_DX, eyeY = ClientLayout.DEFAULT_Y, eyeHalf = ClientLayout.DEFAULT_HALF;
    public static float eyeDx2 = ClientLayout.DEFAULT_DX, eyeY2 = ClientLayout.DEFAULT_Y;
    public static boolean eyeMirror = true;   // segundo olho copia o primeiro
    public static float statusX = 0f, statusY = 0f;     // 0 = topo/esquerda
    public static float skillsX = 1f, skillsY = 1f;     // idem; clampado pra não sair da tela
    public static boolean eyeFront = true;

    static {
        // Runs on first class access, so saved values replace the defaults above before any read.
        load();
    }

    /**
     * HALF_MAX 3.0 together with reach 4.2 - half leaves at least 1.2 of horizontal reach at the
     * largest size.
     */
    public static final float HALF_MIN = 0.6f, HALF_MAX = 3.0f;
    public static final float SCALE = 0.7f;
    public static void reset() {
        eyeDx = DEFAULT_DX;
        eyeY = DEFAULT_Y;
        eyeHalf = DEFAULT_HALF;
        eyeDx2 = DEFAULT_DX;
        eyeY2 = DEFAULT_Y;
        eyeMirror = true;
        eyeFront = true;
        statusX = 0f;
        statusY = 0f;
        skillsX = 1f;
        skillsY = 1f;
    }

    /** Segura tudo em limites sãos. */
    public static void clamp() {
        eyeHalf = Math.max(HALF_MIN, Math.min(HALF_MAX, eyeHalf));
        // Olhos maiores têm menos alcance horizontal.
        float reach = Math.max(0.3f, 4.2f - eyeHalf);
        eyeDx = Math.max(0.3f, Math.min(reach, eyeDx));
        eyeY = Math.max(-7.6f, Math.min(-0.4f, eyeY));
        eyeDx2 = Math.max(0.3f, Math.min(reach, eyeDx2));
        eyeY2 = Math.max(-7.6f, Math.min(-0.4f, eyeY2));
        // Mirroring is applied last so the copy takes the already clamped first-eye values.
        if (eyeMirror) { eyeDx2 = eyeDx; eyeY2 = eyeY; }
        statusX = Math.max(0f, Math.min(1f, statusX));
        statusY = Math.max(0f, Math.min(1f, statusY));
        skillsX = Math.max(0f, Math.min(1f, skillsX));
        skillsY = Math.max(0f, Math.min(1f, skillsY));
    }

    /** Tamanho em px das barrinhas de status e de habilidades. */
    public static final int STATUS_W = 190, STATUS_H = 60, SKILLS_W = 150, SKILLS_H = 29;
    // Posição padrão dos olhos.
    public static final float DEFAULT_DX = 2.15f, DEFAULT_Y = -3.5f, DEFAULT_HALF = 1.5f;


    /** Upper-left pixel de uma barrinha com {@code size} px, dado a fração {@code frac} da tela. */
    public static int place(float frac, int total, int size) {
        // Six px of margin on each side; a bar wider than the screen gets free 0 and stays pinned
        // at x = 6.
        int free = Math.max(0, total - size - 12);
        return 6 + Math.round(frac * free);
    }

    /** Inverso de {@link #place}: ponteiro → fração (usado ao arrastar). */
    public static float frac(double pos, int total, int size) {
        // Must use the same 6 px margins as place so that dragging and drawing agree; for example
        // total 400 and size 150 give free 238.
        int free = total - size - 12;
        if (free <= 0) return 0f;
        return (float) Math.max(0, Math.min(1, (pos - 6) / free));
    }

    // --- persistência do layout salvo pelo editor (config/sharingan-layout.properties) ---

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("sharingan-layout.properties");
    }

    private static float get(Properties p, String key, float def) {
        try {
            String v = p.getProperty(key);
            // A missing or malformed value keeps the current field, so one bad entry does not
            // discard the rest.
            return v == null ? def : Float.parseFloat(v);
        } catch (NumberFormatException ignored) {
            return def;
        }
    }

    public static void load() {
        try {
            Path f = file();
            if (!Files.exists(f)) return;
            Properties p = new Properties();
            try (InputStream in = Files.newInputStream(f)) {
                p.load(in);
            }
            eyeDx = get(p, "eyeDx", eyeDx);
            eyeY = get(p, "eyeY", eyeY);
            eyeHalf = get(p, "eyeHalf", eyeHalf);
            // Sem os campos do segundo olho, herdam os do primeiro.
            eyeDx2 = get(p, "eyeDx2", eyeDx);
            eyeY2 = get(p, "eyeY2", eyeY);
            // Any value other than exactly "false", including a missing key, turns the option on.
            eyeMirror = !"false".equals(p.getProperty("eyeSymmetric"));
            eyeFront = !"false".equals(p.getProperty("eyeFront"));
            statusX = get(p, "statusX", statusX);
            statusY = get(p, "statusY", statusY);
            skillsX = get(p, "skillsX", skillsX);
            skillsY = get(p, "skillsY", skillsY);
            clamp();
        } catch (Exception ignored) {
        }
    }

    public static void save() {
        try {
            clamp();   // nunca persiste coordenada que o próximo load derrubaria
            Properties p = new Properties();
            p.setProperty("eyeDx", Float.toString(eyeDx));
            p.setProperty("eyeY", Float.toString(eyeY));
            p.setProperty("eyeHalf", Float.toString(eyeHalf));
            p.setProperty("eyeDx2", Float.toString(eyeDx2));
            p.setProperty("eyeY2", Float.toString(eyeY2));
            p.setProperty("eyeSymmetric", Boolean.toString(eyeMirror));
            p.setProperty("eyeFront", Boolean.toString(eyeFront));
            p.setProperty("statusX", Float.toString(statusX));
            p.setProperty("statusY", Float.toString(statusY));
            p.setProperty("skillsX", Float.toString(skillsX));
            p.setProperty("skillsY", Float.toString(skillsY));
            try (OutputStream out = Files.newOutputStream(file())) {
                p.store(out, "Layout do mod Sharingan");
            }
        } catch (Exception ignored) {
        }
        // Envia o layout ao servidor depois de salvar.
        publish();
    }

    /** Envia o layout atual pro servidor. */
    public static void publish() {
        // Without a player there is no connection; the layout is sent again on the next save.
        if (Minecraft.getInstance().player == null) return;
        PacketDistributor.sendToServer(
                new LayoutSendPayload(eyeDx, eyeY, eyeHalf, eyeDx2, eyeY2, eyeFront));
    }
}
