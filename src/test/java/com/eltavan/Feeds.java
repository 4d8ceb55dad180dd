package com.eltavan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Test helpers: feeds written as files, and waiting for background work. */
final class Feeds {

    /**
     * The path resolves against the working directory, so tests must run where stubs/feeds exists.
     */
    static final String PICTURE = "file://" + new File("stubs/feeds/pic.png").getAbsolutePath();

    private Feeds() {
    }

    /** Writes a feed whose items are given as "id|title|desc|pubDate"; returns its file: address. */
    static String write(String... items) throws IOException {
        StringBuilder xml = new StringBuilder("<rss>");
        for (String item : items) {
            // Each item needs four fields: "a|b|c|" splits into three, because trailing empty
            // strings are dropped, and then throws. Values go into the XML unescaped.
            String[] f = item.split("\\|");
            // Every tag is always written, because the parser stops at the first item that lacks
            // one.
            xml.append("<item><id>").append(f[0]).append("</id><title>").append(f[1])
                    .append("</title><desc>").append(f[2]).append("</desc><pubDate>").append(f[3])
                    .append("</pubDate><link>").append(PICTURE).append("</link><ref>r</ref></item>");
        }
        return writeXml(xml.append("</rss>").toString());
    }

    static String writeXml(String xml) throws IOException {
        File file = File.createTempFile("feed", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return file.toURI().toString();
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten seconds; idling runs whatever was posted to the main
        // thread.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more, so a condition that is met in the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
