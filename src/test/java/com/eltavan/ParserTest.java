/*
 * Plain JUnit tests of NamesParser3campukhmeraboxsong.getData on feeds written to temporary files.
 * They check the mapping from tags to Item fields, what happens when an item lacks a tag, and that
 * an external entity's file content does not reach the parsed text.
 */
package com.eltavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class ParserTest {

    @Test
    public void readsEveryTagOfEveryItem() throws Exception {
        List<Item> items = new NamesParser3campukhmeraboxsong().getData(
                Feeds.write("Mp3|One|First|http://localhost/1", "Class|Two|Second|http://localhost/2"));
        assertEquals(2, items.size());
        Item second = items.get(1);
        assertEquals("Class", second.getId());
        assertEquals("Two", second.getTitle());
        assertEquals("Second", second.getDesc());
        // The pubDate element lands in pubdate, and the link element in link.
        assertEquals("http://localhost/2", second.getPubdate());
        assertEquals(Feeds.PICTURE, second.getLink());
    }

    @Test
    public void anItemMissingATagEndsTheListThere() throws Exception {
        // The second %s is the ref element, so an empty argument gives an item that has every tag
        // except ref.
        String item = "<item><id>%s</id><title>t</title><desc>d</desc><pubDate>p</pubDate><link>l</link>%s</item>";
        List<Item> items = new NamesParser3campukhmeraboxsong().getData(Feeds.writeXml("<rss>"
                + String.format(item, "first", "<ref>r</ref>") + String.format(item, "noref", "")
                + String.format(item, "third", "<ref>r</ref>") + "</rss>"));
        // Parsing stops at the item without ref, so even the complete third item is dropped and
        // only the first item comes back.
        assertEquals(1, items.size());
        assertEquals("first", items.get(0).getId());
    }

    @Test
    public void anExternalEntityIsNotFetched() throws Exception {
        File secret = File.createTempFile("secret", ".txt");
        secret.deleteOnExit();
        Files.write(secret.toPath(), "SECRET".getBytes());
        // The DOCTYPE declares an entity that points at the temporary file, and the title uses
        // that entity.
        List<Item> items = new NamesParser3campukhmeraboxsong().getData(Feeds.writeXml(
                "<!DOCTYPE rss [<!ENTITY x SYSTEM \"" + secret.toURI() + "\">]><rss><item><id>i</id>"
                + "<title>&x;</title><desc>d</desc><pubDate>p</pubDate><link>l</link><ref>r</ref></item></rss>"));
        assertEquals(1, items.size());
        // String.valueOf lets a null title pass, as well as an empty or unexpanded one.
        assertFalse(String.valueOf(items.get(0).getTitle()).contains("SECRET"));
    }
}
