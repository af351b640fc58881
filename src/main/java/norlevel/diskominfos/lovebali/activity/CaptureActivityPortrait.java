/*
 * Extends the barcode scanner library's CaptureActivity without overriding anything, so it behaves
 * exactly like it.
 */
package norlevel.diskominfos.lovebali.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityPortrait extends CaptureActivity {
}
