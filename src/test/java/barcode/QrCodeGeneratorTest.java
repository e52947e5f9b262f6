package barcode;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeGeneratorTest {
	private static String decode(Bitmap bitmap) throws Exception {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	@Test
	public void aQrCodeReadsBackAsItsTextAtTheAskedSize() throws Exception {
		Bitmap qr = QrCodeGenerator.getInstance().generateQrCodeWithMargin("MTR-QR-0042", 240, 240, true);
		assertEquals(240, qr.getWidth());
		assertEquals("MTR-QR-0042", decode(qr));
	}

	@Test
	public void aCardNumberBarcodeReadsBackAsTheNumber() throws Exception {
		assertEquals("8123456701", decode(QrCodeGenerator.getInstance().generateBarcode("8123456701", 400, 120)));
	}
}
