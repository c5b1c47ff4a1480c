/*
 * Stand-in for com.etymon.pj.tools.PjScript of the PJ PDF library, which cannot be had: runs the
 * script that zallavo.gtpi.util.PdfGenerator writes, handing the PDF work to iText 2.1.7.
 * Lines "$name "value"" set variables (in the value \\, \", \r and \n stand for a backslash, a quote
 * and the line breaks); readpdf starts the document with the pages of $file,
 * appendpdf adds the pages of $file, drawtext writes $text on page $page at $x,$y (points from the
 * bottom-left corner) in the standard font $font at $fontsize, writepdf writes the result to $file.
 */
package com.etymon.pj.tools;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import com.etymon.pj.exception.PjScriptException;
import com.lowagie.text.Document;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

public class PjScript {

	public static void script(String nome, BufferedReader script, String[] argomenti) throws PjScriptException {
		Hashtable variabili = new Hashtable();
		Vector pagine = new Vector();   // per ogni pagina: { PdfReader, numero pagina }
		Vector testi = new Vector();    // per ogni drawtext: { pagina, x, y, font, size, testo }
		String comando = "";
		try {
			String riga;
			while ((riga = script.readLine()) != null) {
				comando = riga.trim();
				if (comando.startsWith("$")) {
					int spazio = comando.indexOf(' ');
					variabili.put(comando.substring(1, spazio), valore(comando.substring(comando.indexOf('"') + 1, comando.lastIndexOf('"'))));
				} else if (comando.equals("readpdf") || comando.equals("appendpdf")) {
					if (comando.equals("readpdf")) pagine.clear();
					PdfReader reader = new PdfReader((String) variabili.get("file"));
					for (int p = 1; p <= reader.getNumberOfPages(); p++)
						pagine.addElement(new Object[] { reader, new Integer(p) });
				} else if (comando.equals("drawtext")) {
					int pagina = Integer.parseInt((String) variabili.get("page"));
					if (pagina < 1 || pagina > pagine.size())
						throw new PjScriptException("drawtext: pagina " + pagina + " inesistente");
					testi.addElement(new Object[] { new Integer(pagina), variabili.get("x"), variabili.get("y"),
							variabili.get("font"), variabili.get("fontsize"), variabili.get("text") });
				} else if (comando.equals("writepdf")) {
					scrivi((String) variabili.get("file"), pagine, testi);
				} else if (comando.length() > 0) {
					throw new PjScriptException("comando sconosciuto: " + comando);
				}
			}
		} catch (PjScriptException e) {
			throw e;
		} catch (Exception e) {
			throw new PjScriptException(comando + ": " + e.getMessage());
		}
	}

	private static String valore(String quotato) {
		StringBuffer valore = new StringBuffer();
		for (int i = 0; i < quotato.length(); i++) {
			char c = quotato.charAt(i);
			if (c == '\\' && i + 1 < quotato.length()) {
				c = quotato.charAt(++i);
				if (c == 'r') c = '\r';
				else if (c == 'n') c = '\n';
			}
			valore.append(c);
		}
		return valore.toString();
	}

	private static void scrivi(String file, Vector pagine, Vector testi) throws Exception {
		if (pagine.size() == 0) throw new PjScriptException("writepdf: nessuna pagina letta");
		Object[] prima = (Object[]) pagine.elementAt(0);
		Document doc = new Document(((PdfReader) prima[0]).getPageSizeWithRotation(1));
		PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(file));
		doc.open();
		PdfContentByte cb = writer.getDirectContent();
		for (int i = 0; i < pagine.size(); i++) {
			Object[] pagina = (Object[]) pagine.elementAt(i);
			PdfReader reader = (PdfReader) pagina[0];
			int numero = ((Integer) pagina[1]).intValue();
			doc.setPageSize(reader.getPageSizeWithRotation(numero));
			doc.newPage();
			cb.addTemplate(writer.getImportedPage(reader, numero), 0, 0);
			for (int t = 0; t < testi.size(); t++) {
				Object[] testo = (Object[]) testi.elementAt(t);
				if (((Integer) testo[0]).intValue() != i + 1) continue;
				cb.beginText();
				cb.setFontAndSize(BaseFont.createFont((String) testo[3], BaseFont.CP1252, BaseFont.NOT_EMBEDDED), Float.parseFloat((String) testo[4]));
				cb.showTextAligned(PdfContentByte.ALIGN_LEFT, (String) testo[5], Float.parseFloat((String) testo[1]), Float.parseFloat((String) testo[2]), 0);
				cb.endText();
			}
		}
		doc.close();
	}
}
