// Tiny PNG writer for the local stand-in server: solid-colour placeholder images and captcha pictures (no AWT).
package localserver;

import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {
    private Png() {
    }

    /** 5x7 digit glyphs, one int per row, bit 4 = leftmost column. */
    private static final int[][] DIGITS = {
        {0x0E, 0x11, 0x13, 0x15, 0x19, 0x11, 0x0E},
        {0x04, 0x0C, 0x04, 0x04, 0x04, 0x04, 0x0E},
        {0x0E, 0x11, 0x01, 0x02, 0x04, 0x08, 0x1F},
        {0x1F, 0x02, 0x04, 0x02, 0x01, 0x11, 0x0E},
        {0x02, 0x06, 0x0A, 0x12, 0x1F, 0x02, 0x02},
        {0x1F, 0x10, 0x1E, 0x01, 0x01, 0x11, 0x0E},
        {0x06, 0x08, 0x10, 0x1E, 0x11, 0x11, 0x0E},
        {0x1F, 0x01, 0x02, 0x04, 0x08, 0x08, 0x08},
        {0x0E, 0x11, 0x11, 0x0E, 0x11, 0x11, 0x0E},
        {0x0E, 0x11, 0x11, 0x0F, 0x01, 0x02, 0x0C},
    };

    /** A w x h image of one colour derived from the name, so different names give different colours. */
    static byte[] solid(String name, int w, int h) {
        int hash = name.hashCode() * 0x9E3779B1;
        int rgb = ((hash >>> 8) & 0x7F7F7F) + 0x404040; // keep it mid-bright
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, rgb);
        return encode(w, h, px);
    }

    /** The digits drawn with the built-in font, scaled, jittered and sprinkled with noise. */
    static byte[] captcha(String code, Random random) {
        int scale = 4, glyphW = 5 * scale, glyphH = 7 * scale, gap = 8;
        int w = 10 + code.length() * (glyphW + gap), h = glyphH + 16;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xEEF2F8);
        for (int i = 0; i < w * h / 12; i++) {
            px[random.nextInt(w * h)] = 0x9AA4B8;
        }
        for (int c = 0; c < code.length(); c++) {
            int[] glyph = DIGITS[code.charAt(c) - '0'];
            int x0 = 8 + c * (glyphW + gap) + random.nextInt(3), y0 = 4 + random.nextInt(9);
            int ink = 0x102040 + random.nextInt(0x40) * 0x10000;
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((glyph[row] & (0x10 >> col)) == 0) continue;
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            px[(y0 + row * scale + dy) * w + x0 + col * scale + dx] = ink;
                        }
                    }
                }
            }
        }
        return encode(w, h, px);
    }

    /** 8-bit RGB, no interlace, filter 0 on every row. */
    static byte[] encode(int w, int h, int[] rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        int p = 0;
        for (int y = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                int c = rgb[y * w + x];
                raw[p++] = (byte) (c >> 16);
                raw[p++] = (byte) (c >> 8);
                raw[p++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8; // bit depth
        ihdr[9] = 2; // colour type RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[8];
        putInt(head, 0, data.length);
        for (int i = 0; i < 4; i++) head[4 + i] = (byte) type.charAt(i);
        CRC32 crc = new CRC32();
        crc.update(head, 4, 4);
        crc.update(data, 0, data.length);
        byte[] tail = new byte[4];
        putInt(tail, 0, (int) crc.getValue());
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(tail, 0, 4);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
