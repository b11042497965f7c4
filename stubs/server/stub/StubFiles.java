/*
 * Part of the stand-in for the app's server (see StubServer): the files its data names, made in code
 * rather than fetched. An image is a plain placeholder PNG of one colour (taken from its name), with
 * a category's title on it as a word; a media file is one second of a 440 Hz tone as a 16-bit PCM
 * WAV, which ExoPlayer opens.
 */
package stub;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.imageio.ImageIO;

final class StubFiles {

    private StubFiles() {
    }

    /** A 160x90 PNG of one colour, with the word (null for none) across its middle. */
    static byte[] png(String name, String word) throws IOException {
        int width = 160, height = 90;
        Color colour = new Color(0x404040 | (name.hashCode() & 0xBFBFBF));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        if (word != null) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            int light = colour.getRed() * 299 + colour.getGreen() * 587 + colour.getBlue() * 114;
            g.setColor(light > 150_000 ? Color.BLACK : Color.WHITE);
            int size = 22;
            while (size > 8 && g.getFontMetrics(new Font(Font.SANS_SERIF, Font.BOLD, size)).stringWidth(word) > width - 12) size--;
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
            FontMetrics metrics = g.getFontMetrics();
            g.drawString(word, (width - metrics.stringWidth(word)) / 2, (height + metrics.getAscent() - metrics.getDescent()) / 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One second of a tone, 8 kHz mono 16-bit PCM. */
    static byte[] wav() {
        int rate = 8000, samples = rate;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return wav.array();
    }
}
