package zallavo.gtpi.util;

import com.etymon.pj.exception.PjScriptException;
import com.etymon.pj.tools.PjScript;

import zallavo.gtpi.grafica.Bar;

import java.io.BufferedReader;
import java.io.StringReader;

/**Stampa report in formato pdf passando alla libreria PJ una
 *stringa contenente uno script composto da uno o piu' comandi.
 *Esempio d'uso:
 * PdfGenerator pdf = new PdfGenerator();
 * pdf.PDFTextLine(value);
 *
 */
public class PdfGenerator {

	private static final boolean DEBUG_ON = true;

	private StringBuffer PDFsb = null;

	/**
	 * One script buffer per instance. Commands accumulate until PDFFlush runs and clears them.
	 */
	public PdfGenerator() {
		PDFsb = new StringBuffer();
	}
	
	/**Permette di scrivere una riga di testo utilizzando il comando drawtext
	 * 
	 *@param textline valore della stringa PDF da stampare 
	*/
	public void PDFTextLine(String textline) {
		// Font, size, page and coordinates set before this call apply to the drawtext.
		PDFsb.append("$text \"" + quota(textline) + "\"\n");
		PDFsb.append("drawtext\n");
	}
	/** Imposta il font da utilizzare nel component successivo	
	 * 
	 *@param fontName nome del font da utilizzare.
	*/
	public void PDFFont(String fontName) {
		PDFsb.append("$font \"" +quota(fontName)+ "\"\n");
	}	
	/**Imposta il size del carattere	
	 * 
	 *@param fontSize dimensione del font da utilizzare. 
	*/
	public void PDFSize(String fontSize) {
		PDFsb.append("$fontsize \"" +quota(fontSize)+ "\"\n");
	}	
	/**Imposta la pagina su cui stampare il testo
	 * 
	 *@param page Il parametro rappresenta il numero della pagina su cui effettuare l'operazione. 
	*/
	public void PDFPage(String page) {
		PDFsb.append("$page \"" +quota(page)+ "\"\n");
	}	
	/**Imposta la x della textbox
	 * 
	 *@param x coordinata.
	*/
	public void PDFXcoord(String x) {
		PDFsb.append("$x \"" +quota(x)+ "\"\n");
	}	
	/**Imposta la y della textbox
	 * 
	 *@param y coordinata.
	*/
	public void PDFYcoord(String y) {
		PDFsb.append("$y \"" +quota(y)+ "\"\n");
	}	
	
	/**Legge un file pdf esistente
	 * 
	 *@param PDFin nome del file pdf da leggere
	*/
	public void PDFRead(String PDFin) {
		PDFsb.append("$file \"" + quota(PDFin) + "\"\n");
		PDFsb.append("readpdf\n");
	}
	/**Accoda un file pdf a quello corrente
	 * 
	 *@param PDFin nome del file pdf da accodare
	*/
	public void PDFAppend(String PDFin) {
		PDFsb.append("$file \"" + quota(PDFin) + "\"\n");
		PDFsb.append("appendpdf\n");
	}
	/** Esegue lo script e scrive su disco il pdf risultante.
	 * 
	 *@param PDFout Il nome del file di output su disco
	 *@param progress barra di avanzamento da aggiornare
	*/
	public String PDFFlush(String PDFout, Bar progress) {
		progress.setState(50);
		
		// The output file and writepdf are appended last, after all reads, appends and texts.
		PDFsb.append("$file \"" + quota(PDFout) + "\"\n");
		progress.setState(60);

		PDFsb.append("writepdf\n");
		progress.setState(70);
		
		StringReader sr = new StringReader(PDFsb.toString());
		progress.setState(80);
		
		BufferedReader br = new BufferedReader(sr);
		progress.setState(90);
		
		// The buffer is cleared before the script runs, so after a failure the commands are lost
		// and the instance starts empty.
		PDFsb.setLength(0);

		try {
			progress.setState(100);

			PjScript.script("TextToPdf",br, new String[0]);
			progress.setState(110);

			return("Operazione effettuata con successo.");
			
		}
		catch(PjScriptException e) {
			System.out.println("Eccezione PDFFlush : " + e.getMessage());
			return("Eccezione PDFFlush : " + e.getMessage());
		}
	}

	/**Protegge il valore di un comando: barra rovesciata, virgolette e fine riga
	 * 
	 *@param valore il valore da scrivere tra virgolette nello script
	*/
	private static String quota(String valore) {
		// Backslashes are doubled first, so those added for quotes and line ends are not doubled
		// again. A null value is written as the text null.
		return String.valueOf(valore).replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n");
	}

	private void dp(String message){
		System.out.println("PdfGenerator --> " + message);
	}	
	
	
	
}
