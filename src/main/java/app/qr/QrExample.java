package app.qr;

import app.qr.render.QrCodeWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

/**
 * Example: encodes the text it is given as a QR code and prints the resulting BitMatrix.
 */
public final class QrExample {

    public static void main(String[] args) throws WriterException {
        System.out.print(new QrCodeWriter().encode(String.join(" ", args), BarcodeFormat.QR_CODE, 0, 0));
    }
}
