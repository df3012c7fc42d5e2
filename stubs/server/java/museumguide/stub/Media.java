// Stand-in of the museum-guide app's content server (not the real server): the files it serves,
// all made in code (placeholder images, WAV tones, ZIP archives) and the image hash of scan/search.
package museumguide.stub;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/** Generated media: placeholder PNG/JPEG images, WAV tones, ZIP archives, and image hashes. */
final class Media {
    static final int OBJECT_SIZE = 320;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Media() {}

    // ---------------------------------------------------------------- images

    /**
     * The picture of an object: one plain shape in one colour on a plain background, so every
     * object has a distinct picture that scan/search can recognise. visual = {shape, color,
     * background}; shapes: circle (top left), band (low), square (bottom right), triangle, corner
     * (an L), bar (left), diamond (top right), ring, cross, checker.
     */
    static BufferedImage objectImage(Map<String, Object> visual) {
        int s = OBJECT_SIZE;
        BufferedImage img = new BufferedImage(s, s, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color(Json.str(visual, "background"), new Color(0xF4EFE6)));
        g.fillRect(0, 0, s, s);
        g.setColor(color(Json.str(visual, "color"), Color.DARK_GRAY));
        String shape = String.valueOf(Json.str(visual, "shape"));
        switch (shape) {
            case "circle" -> g.fillOval(s / 16, s / 16, s / 2, s / 2);
            case "band" -> g.fillRect(0, s / 2, s, s / 3);
            case "square" -> g.fillRect(s / 2, s / 2, s * 3 / 8, s * 3 / 8);
            case "triangle" -> g.fillPolygon(new Polygon(new int[] {s / 2, s * 7 / 8, s / 8}, new int[] {s / 8, s * 7 / 8, s * 7 / 8}, 3));
            case "corner" -> { g.fillRect(0, 0, s / 2, s); g.fillRect(0, s / 2, s, s / 2); }
            case "bar" -> g.fillRect(s / 8, 0, s / 4, s);
            case "diamond" -> g.fillPolygon(new Polygon(new int[] {s * 3 / 4, s, s * 3 / 4, s / 2}, new int[] {0, s / 4, s / 2, s / 4}, 4));
            case "ring" -> { g.setStroke(new BasicStroke(s / 8f)); g.drawOval(s / 8, s / 8, s * 3 / 4, s * 3 / 4); }
            case "cross" -> { g.fillRect(s * 3 / 8, 0, s / 4, s); g.fillRect(0, s * 3 / 8, s, s / 4); }
            case "checker" -> { g.fillRect(0, 0, s / 2, s / 2); g.fillRect(s / 2, s / 2, s / 2, s / 2); }
            default -> throw new IllegalArgumentException("Unknown shape " + shape);
        }
        g.dispose();
        return img;
    }

    /** Any other picture: a two-colour gradient with a few shapes, all chosen from the name. */
    static BufferedImage placeholder(String kind, String name) {
        byte[] h = sha256(kind + "/" + name);
        boolean square = kind.equals("artist") || kind.equals("misc") && name.startsWith("marker-");
        int w = square ? 256 : 480;
        int ht = square ? 256 : 320;
        BufferedImage img = new BufferedImage(w, ht, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color a = Color.getHSBColor((h[0] & 0xff) / 255f, 0.45f, 0.85f);
        Color b = Color.getHSBColor((h[1] & 0xff) / 255f, 0.55f, 0.45f);
        g.setPaint(new GradientPaint(0, 0, a, w, ht, b));
        g.fillRect(0, 0, w, ht);
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(255, 255, 255, 40 + (h[2 + i] & 0x3f)));
            int x = (h[6 + i] & 0xff) * w / 256;
            int y = (h[10 + i] & 0xff) * ht / 256;
            int r = 20 + (h[14 + i] & 0x7f);
            if ((h[18 + i] & 1) == 0) g.fillOval(x - r, y - r, 2 * r, 2 * r);
            else g.fillRect(x - r, y - r / 2, 2 * r, r);
        }
        g.dispose();
        return img;
    }

    static byte[] encode(BufferedImage img, String format) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            if (!ImageIO.write(img, format, out)) throw new IllegalStateException("No writer for " + format);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Decodes an uploaded picture, or null when it is not an image ImageIO can read. */
    static BufferedImage decode(byte[] bytes) {
        try {
            return bytes == null || bytes.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static Color color(String hex, Color fallback) {
        return hex == null ? fallback : new Color(Integer.parseInt(hex.replace("#", ""), 16));
    }

    // ---------------------------------------------------------------- image hash

    /** An image's 8x8 average hash (bit set = cell lighter than the mean) and its mean colour. */
    record Hash(long bits, int[] meanRgb) {
        int distance(Hash other) {
            return Long.bitCount(bits ^ other.bits);
        }

        double colourDistance(Hash other) {
            double d = 0;
            for (int i = 0; i < 3; i++) d += Math.pow(meanRgb[i] - other.meanRgb[i], 2);
            return Math.sqrt(d);
        }
    }

    static Hash hash(BufferedImage img) {
        int w = img.getWidth();
        int h = img.getHeight();
        double[] cells = new double[64];
        long[] counts = new long[64];
        long r = 0, gr = 0, b = 0;
        // Every pixel of large uploads is not needed: a step keeps the work small.
        int step = Math.max(1, Math.min(w, h) / 128);
        long n = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                int rgb = img.getRGB(x, y);
                int pr = (rgb >> 16) & 0xff, pg = (rgb >> 8) & 0xff, pb = rgb & 0xff;
                int cell = (y * 8 / h) * 8 + (x * 8 / w);
                cells[cell] += 0.299 * pr + 0.587 * pg + 0.114 * pb;
                counts[cell]++;
                r += pr;
                gr += pg;
                b += pb;
                n++;
            }
        }
        double mean = 0;
        for (int i = 0; i < 64; i++) {
            cells[i] = counts[i] == 0 ? 0 : cells[i] / counts[i];
            mean += cells[i] / 64;
        }
        long bits = 0;
        for (int i = 0; i < 64; i++) if (cells[i] > mean) bits |= 1L << i;
        return new Hash(bits, new int[] {(int) (r / n), (int) (gr / n), (int) (b / n)});
    }

    // ---------------------------------------------------------------- audio

    /** A mono 16-bit 8 kHz WAV: a sine tone of the given length with short fades. */
    static byte[] wav(double seconds, double frequency) {
        int rate = 8000;
        int samples = (int) Math.max(rate / 4, Math.round(seconds * rate));
        int fade = rate / 50;
        ByteBuffer buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            buf.putShort((short) Math.round(Math.sin(2 * Math.PI * frequency * i / rate) * 9000 * envelope));
        }
        return buf.array();
    }

    /** A tone between 220 and 880 Hz chosen from a name, so each track sounds different. */
    static double toneFor(String name) {
        byte[] h = sha256(name);
        return 220 + ((h[0] & 0xff) << 8 | (h[1] & 0xff)) % 660;
    }

    // ---------------------------------------------------------------- archives

    /**
     * A ZIP of the files (path in the archive -> bytes), in path order and dated alike, so the same
     * files give the same bytes. Each folder gets its own entry ("pages/"), parents first and before
     * the files in it, since the app's unzipping creates no missing folders.
     */
    static byte[] zip(SortedMap<String, byte[]> files) {
        Set<String> folders = new HashSet<>();
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                String name = file.getKey();
                for (int slash = name.indexOf('/'); slash >= 0; slash = name.indexOf('/', slash + 1)) {
                    if (folders.add(name.substring(0, slash + 1))) put(zip, name.substring(0, slash + 1), null);
                }
                put(zip, name, file.getValue());
            }
            zip.finish();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(1767225600000L); // 2026-01-01, fixed so the archive is byte-stable
        zip.putNextEntry(entry);
        if (data != null) zip.write(data);
        zip.closeEntry();
    }

    // ---------------------------------------------------------------- digests

    static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first n hex digits of the text's SHA-256: short stable ids. */
    static String shortHash(String text, int n) {
        return HexFormat.of().formatHex(sha256(text)).substring(0, n);
    }
}
