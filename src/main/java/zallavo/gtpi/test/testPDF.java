/*
 * Reads a text file line by line into a buffer, feeds it to the PJ TextToPdf script, then passes
 * c:/temp/PDF_out.pdf to FileManager.executeCommand. Read errors are caught by the outer handler.
 * Script errors are caught by the inner one, which skips the executeCommand call.
 */
package zallavo.gtpi.test;

import com.etymon.pj.exception.PjScriptException;
import com.etymon.pj.tools.PjScript;

import zallavo.gtpi.util.FileManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;

public class testPDF
{
	public testPDF() {
		try {
			// ambiente di prova di importazione di un file di testo
			// ed esportazione in PDF
			StringBuffer PDFsb = importaInputFile("c:/temp/PDF_dati_in.txt");
			StringReader sr = new StringReader(PDFsb.toString());
			BufferedReader br = new BufferedReader(sr);
			try {
				// The script is given the whole text through a reader and no extra arguments.
				PjScript.script("TextToPdf", br, new String[0]);
				FileManager.executeCommand("c:/temp/PDF_out.pdf");
			} catch (PjScriptException e) {
				System.out.println("Eccezione PDFFlush : " + e.getMessage());
			}
		} catch (IOException ioe) {
			System.out.println("errore durante la lettura del file: " + ioe.getMessage());
		}

	}

	private static StringBuffer importaInputFile(String percorso) throws FileNotFoundException, IOException {
		BufferedReader br = new BufferedReader(new FileReader(percorso));
		String s;
		StringBuffer PDFsb = new StringBuffer();
		while ((s = br.readLine()) != null) {
			// readLine strips line terminators, so each line, including the last, gets exactly one
			// "\n" appended.
			PDFsb.append(s + "\n");
		}
		br.close();
		return PDFsb;
	}

	public static void main(String[] args) {
		new testPDF();
	}
}
