/*
 * Renders barcodes as encoded image bytes. An Interleaved 2 of 5 strip is drawn pixel by pixel
 * with RectangleFill, while a QR code is encoded by ZXing's QRCodeWriter and painted module by
 * module. Both paths end in BarcodeToByte, which writes the image through ImageIO in the requested
 * format. Encoding and writing failures surface as VBIBarcodeException, and the class is used only
 * through its static methods.
 */
package lib.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import lib.type.VeSException;
import lib.type.VeSInteger;

public final class VBIBarcode {
	public enum FORMAT { JPG, PNG, GIF}
	public static class VBIBarcodeException extends VeSException { VBIBarcodeException(Throwable ao_throwable) { super(ao_throwable); }}
	private VBIBarcode() {}
	
	public static final byte[] Interleaved2of5Generate(final VeSInteger an_source) throws VBIBarcodeException {
		BufferedImage lo_img_barcode = null;
    String ls_source = "" + an_source;
    int ln_tamanho_codigo_barra = ls_source.length();
    // Each digit's pattern has exactly two wide elements, so a digit takes 3 narrow + 2 wide = 3 +
    // 6 = 9 px; start (4 px) and stop (5 px) add 9 more. For 1234 the width is 9 + 36 = 45.
    int  ln_width = 9 + 9 * ls_source.length();
    
    int ln_tamanho = 0;
    int ln_auxiliar;
    int ln_barra_preta;
    int ln_barra_branca;
    int ln_bar;
    
    // Narrow/wide pattern per digit 0–9: '0' draws a 1 px element, '1' a 3 px element.
    String ls_codigo_barra[] = {"00110","10001","01001","11000","00101","10100","01100","00011","10010","01010"};
    lo_img_barcode=new BufferedImage(ln_width,ln_tamanho_codigo_barra,BufferedImage.TYPE_INT_RGB);
    RectangleFill(0,0,ln_width,ln_tamanho_codigo_barra,0xFFFFFF,lo_img_barcode);
    // gera barras de inicio
    RectangleFill(ln_tamanho,0,ln_tamanho+1,ln_tamanho_codigo_barra,0x000000,lo_img_barcode);
    ln_tamanho+=1;
    RectangleFill(ln_tamanho,0,ln_tamanho+1,ln_tamanho_codigo_barra,0xFFFFFF,lo_img_barcode);
    ln_tamanho+=1;
    RectangleFill(ln_tamanho,0,ln_tamanho+1,ln_tamanho_codigo_barra,0x000000,lo_img_barcode);
    ln_tamanho+=1;
    RectangleFill(ln_tamanho,0,ln_tamanho+1,ln_tamanho_codigo_barra,0xFFFFFF,lo_img_barcode);
    ln_tamanho+=1;
    
    // Digits are taken in pairs: the first sets the five bar widths and the second the five space
    // widths between them, so the source needs an even number of digits. With an odd count the
    // last digit has no partner and is not drawn. A non-digit character makes parseInt throw
    // NumberFormatException.
    for (ln_auxiliar=0;ln_auxiliar<an_source.length()-1;ln_auxiliar++) {
    	ln_barra_preta=Integer.parseInt(String.valueOf(ls_source.charAt(ln_auxiliar)));
    	ln_barra_branca=Integer.parseInt(String.valueOf(ls_source.charAt(ln_auxiliar+1)));
    	// Second increment of the loop, stepping past the digit just used for the spaces.
    	ln_auxiliar++;
    	for (ln_bar=0; ln_bar<5; ln_bar++){
    		if (String.valueOf(ls_codigo_barra[ln_barra_preta].charAt(ln_bar)).equals("0")) {
    			RectangleFill(ln_tamanho,0,ln_tamanho+1,ln_tamanho_codigo_barra,0x000000,lo_img_barcode);
    			ln_tamanho+=1;
    		} else {
    			RectangleFill(ln_tamanho,0,ln_tamanho+3,ln_tamanho_codigo_barra,0x000000,lo_img_barcode);
    			ln_tamanho+=3;
    		}
    		if (String.valueOf(ls_codigo_barra[ln_barra_branca].charAt(ln_bar)).equals("0")) {
    			RectangleFill(ln_tamanho,0,ln_tamanho+1,ln_tamanho_codigo_barra,0xFFFFFF,lo_img_barcode);
    			ln_tamanho+=1;
    		} else {
    	    	RectangleFill(ln_tamanho,0,ln_tamanho+3,ln_tamanho_codigo_barra,0xFFFFFF,lo_img_barcode);
    	    	ln_tamanho+=3;
    		}
    	}
    }
    // Gera barras de fim
    RectangleFill(ln_tamanho,0,ln_tamanho+3,ln_tamanho_codigo_barra,0x000000,lo_img_barcode);
    // Stop pattern: wide bar, narrow space, narrow bar.
    ln_tamanho+= 3;
    RectangleFill(ln_tamanho,0,ln_tamanho+1,ln_tamanho_codigo_barra,0xFFFFFF,lo_img_barcode);
    ln_tamanho+= 1;
    RectangleFill(ln_tamanho,0,ln_tamanho+1,ln_tamanho_codigo_barra,0x000000,lo_img_barcode);
    ln_tamanho+= 1;
    lo_img_barcode.flush();
    return BarcodeToByte(lo_img_barcode, VBIBarcode.FORMAT.PNG);
  }
  
  public static final byte[] QuickResponseCodeGenerate(final String as_source) throws VBIBarcodeException { 
  	// Defaults to a 200 px square PNG.
  	return QuickResponseCodeGenerate(as_source, 200); 
  }
  public static final byte[] QuickResponseCodeGenerate(final String as_source, final int an_size) throws VBIBarcodeException {
  	return QuickResponseCodeGenerate(as_source, an_size, VBIBarcode.FORMAT.PNG);
  }
  public static final byte[] QuickResponseCodeGenerate(final String as_source, final int an_size, final FORMAT ae_format_file) throws VBIBarcodeException {
  	BufferedImage lo_img_barcode = null;

    int ln_x;
    int ln_y;
    try {
    	final Map<EncodeHintType, Object> le_map = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);

      // Margin 3 is counted in modules, and level L lets the code hold the most data at the lowest
      // redundancy.
      le_map.put(EncodeHintType.CHARACTER_SET , "UTF-8"); // define o conjunto de caracteres
      le_map.put(EncodeHintType.MARGIN , 3);               // define borda
      le_map.put(EncodeHintType.ERROR_CORRECTION , ErrorCorrectionLevel.L); // nivel de recuperacao de erro L (7%), M (15%), Q (25%), H (30%)
      QRCodeWriter lo_qrc_writer = new QRCodeWriter();         
      // The matrix is scaled to at least an_size in each direction. Because it is requested
      // square, the inner loop's use of the width as its bound also covers the height.
      BitMatrix lo_bmx = lo_qrc_writer.encode(as_source, BarcodeFormat.QR_CODE, an_size, an_size, le_map);
      lo_img_barcode = new BufferedImage(lo_bmx.getWidth(), lo_bmx.getHeight(), BufferedImage.TYPE_INT_RGB);
      lo_img_barcode.createGraphics();
      
      Graphics2D lo_gph = (Graphics2D) lo_img_barcode.getGraphics();
      lo_gph.setColor(Color.WHITE);
      lo_gph.fillRect(0, 0, lo_bmx.getWidth(), lo_bmx.getHeight());
      lo_gph.setColor(Color.BLACK);
      for (ln_x = 0; ln_x < lo_bmx.getWidth(); ln_x++)
        for (ln_y = 0; ln_y < lo_bmx.getWidth(); ln_y++)
          if (lo_bmx.get(ln_x, ln_y))
             lo_gph.fillRect(ln_x, ln_y, 1, 1);
    }
    catch (WriterException ex) {
    	// Encoding failures, such as content too long for level L, arrive here as WriterException.
    	throw new VBIBarcodeException(ex);
    }
    return BarcodeToByte(lo_img_barcode, ae_format_file);
  }
  
  /**
   * Fills the half-open box [x_start, x_end) × [y_start, y_end) one setRGB at a time, so the end
   * coordinates are exclusive; a 1-wide bar at x uses x and x+1.
   */
  private static final void RectangleFill(int an_x_start,int an_y_start,int an_x_end,int an_y_end,int an_color,BufferedImage ao_img_barcode) {
  	while (an_x_start<an_x_end) {
  		int ln_y_start = an_y_start;
  		while (ln_y_start<an_y_end) ao_img_barcode.setRGB(an_x_start,ln_y_start++,an_color); 
  		an_x_start++;
  	}
  }
  
  private static final byte[] BarcodeToByte(final BufferedImage ao_img_barcode, final FORMAT aformat_file) throws VBIBarcodeException {  	
  	byte[] lh_barcode = null;
    try {
      final ByteArrayOutputStream lo_ops = new ByteArrayOutputStream();
      // The enum name lowercased ("png", "jpg", "gif") is passed as the ImageIO format name.
      ImageIO.write(ao_img_barcode, aformat_file.name().toLowerCase(), lo_ops);
      lh_barcode = lo_ops.toByteArray();
    } 
    catch(IOException ex) { throw new VBIBarcodeException(ex); }
    return lh_barcode;
  }
}
