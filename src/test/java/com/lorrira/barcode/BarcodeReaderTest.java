/*
 * Tests exercise the single shared BarcodeReader: one test checks its defaults, that getInstance
 * returns the same state, reset and version formatting, while the other decodes grey PNG fixtures
 * as the threshold, rotation and type settings change. Resetting after each test stops one test's
 * settings from reaching the next.
 */
package com.lorrira.barcode;

import static org.junit.Assert.*;

import java.awt.image.DataBufferByte;
import java.io.File;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;
import org.junit.*;

public class BarcodeReaderTest {
    private final BarcodeReader reader = BarcodeReader.getInstance();

    private static byte[] grey(String name) throws Exception {
        // The cast needs a byte-backed raster, which gives one byte per pixel for these grey
        // images.
        return ((DataBufferByte) ImageIO.read(new File("src/test/resources/" + name + ".png")).getRaster().getDataBuffer()).getData();
    }

    private String decode(String name) throws Exception {
        return reader.decode(grey(name), 240, 240);
    }

    @After
    public void reset() {
        reader.reset();
    }

    @Test
    public void initializesOnceAndResets() {
        assertEquals(0x400000FF, reader.getTypes());
        assertEquals("unlicensed", reader.getLicense());
        reader.setRotation(90);
        assertEquals(90, BarcodeReader.getInstance().getRotation());
        reader.reset();
        assertEquals(0, reader.getRotation());
        int n = BarcodeReader.getVersionNumber();
        // For example, 10203 gives "1.2.3".
        assertEquals(n / 10000 + "." + n / 100 % 100 + "." + n % 100, BarcodeReader.getVersion());
    }

    @Test
    public void decodesAsSettingsSay() throws Exception {
        assertEquals("4006381333931", decode("ean13"));
        assertEquals(BarcodeType.EAN13, reader.getType());
        reader.setCookedModeThreshold(100);
        assertNull(decode("ean13"));
        assertEquals(BarcodeType.UNKNOWN, reader.getType());
        // The rotated fixture is only read once rotation is set to 90.
        assertNull(decode("ean13-90"));
        reader.setRotation(90);
        assertNotNull(decode("ean13-90"));
        reader.setTypes(BarcodeType.QRCODE);
        assertNull(decode("ean13-90"));
        // The 240 by 240 size gives 57600 bytes, so put fills the direct buffer exactly.
        assertEquals("hello", reader.decode(ByteBuffer.allocateDirect(57600).put(grey("qr")), 240, 240));
    }
}
