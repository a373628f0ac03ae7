package app.qr.render;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.*;

public class QrCodeWriterTest {

    private final QrCodeWriter writer = new QrCodeWriter();

    @Test
    public void encodesTheTextAsAScaledCentredCode() throws Exception {
        BitMatrix code = writer.encode("Hello QR", BarcodeFormat.QR_CODE, 200, 160);
        assertEquals(200, code.getWidth());
        assertEquals(160, code.getHeight());
        // zxing's own writer takes the same rules: level L, a quiet zone of 4, the largest whole scale, centred
        assertEquals(new QRCodeWriter().encode("Hello QR", BarcodeFormat.QR_CODE, 200, 160), code);
    }

    @Test
    public void quietZoneAndScaling() throws Exception {
        // version 1 is 21 modules; with 4 on each side the smallest code is 29 wide
        BitMatrix smallest = writer.encode("Hello QR", BarcodeFormat.QR_CODE, 0, 0);
        assertEquals(29, smallest.getWidth());
        assertFalse(smallest.get(3, 3));
        assertTrue(smallest.get(4, 4));
        // 90 fits three times 29: the 21 modules take 63 pixels, centred at 13; the finder's 7 take 21
        BitMatrix scaled = writer.encode("Hello QR", BarcodeFormat.QR_CODE, 90, 90);
        assertFalse(scaled.get(12, 12));
        assertTrue(scaled.get(13, 13));
        assertTrue(scaled.get(33, 33));
        assertFalse(scaled.get(34, 34));
    }

    @Test
    public void hintsSetTheMarginAndTheLevel() throws Exception {
        BitMatrix margin = writer.encode("Hello QR", BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.MARGIN, 1));
        assertEquals(23, margin.getWidth());
        assertTrue(margin.get(1, 1));

        Map<EncodeHintType, ?> high = Map.of(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix levelH = writer.encode("Hello QR", BarcodeFormat.QR_CODE, 0, 0, high);
        assertEquals(new QRCodeWriter().encode("Hello QR", BarcodeFormat.QR_CODE, 0, 0, high), levelH);
        assertNotEquals(writer.encode("Hello QR", BarcodeFormat.QR_CODE, 0, 0), levelH);
    }

    @Test
    public void refusesEmptyTextOtherFormatsAndNegativeSizes() {
        assertThrows(IllegalArgumentException.class, () -> writer.encode("", BarcodeFormat.QR_CODE, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("Hello", BarcodeFormat.AZTEC, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("Hello", BarcodeFormat.QR_CODE, -1, 10));
    }
}
