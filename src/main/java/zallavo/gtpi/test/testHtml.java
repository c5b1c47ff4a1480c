/*
 * Builds an HTML report by concatenating open and close tags from the Tags helpers. It writes a
 * row with today's date, a title row, a subtitle naming the supply, a row of six column headings
 * and one row per declaration loaded from a fixed supply code. It then writes the page to
 * C:/prova.htm and passes that path to FileManager.executeCommand. If loading the supply fails, it
 * prints the error and returns before anything is written. A single Td object is reused for every
 * cell, so each setColSpan or setStyle value carries over to later cells until it is changed.
 */
package zallavo.gtpi.test;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.html.Body;
import zallavo.gtpi.html.Head;
import zallavo.gtpi.html.Html;
import zallavo.gtpi.html.Table;
import zallavo.gtpi.html.Tags;
import zallavo.gtpi.html.Td;
import zallavo.gtpi.html.Tr;
import zallavo.gtpi.util.FileManager;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class testHtml {
	private final String TITOLO = "AVVISI TELEMATICI 2007jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj";
	private final String SOTTOTITOLO = "Elenco delle dichiarazioni della fornitura ";
	private final String COL1 = "Prot. telematico";
	private final String COL2 = "Codice fiscale";
	private final String COL3 = "File dichiarazione";
	private final String COL4 = "Irregolarit\u00e0";
	private final String COL5 = "Importo  (\u20ac)";
	private final String COL6 = "Scelta effettuata";

	public testHtml() {
		String paginaHtml = "";
		Tags html = new Html();
		Tags head = new Head();
		Tags body = new Body();
		Tags table = new Table();
		Tags tr = new Tr();
		Tags td = new Td();

		paginaHtml = html.getOpenTag();
		paginaHtml += head.getOpenTag();
		paginaHtml += head.getCloseTag();
		paginaHtml += body.getOpenTag();
		paginaHtml += table.getOpenTag();
		paginaHtml += tr.getOpenTag();
		// An empty cell spanning five columns, plus the date cell, fills the six columns used by
		// the headings and pushes the date to the right.
		td.setColSpan("5");
		paginaHtml += td.getOpenTag();
		paginaHtml += td.getCloseTag();
		GregorianCalendar gc = new GregorianCalendar();
		// MONTH is zero-based, hence the +1, and nothing is zero-padded: the third of March gives
		// 3/3/ followed by the year.
		String data_odierna = "" + gc.get(GregorianCalendar.DATE) +"/"+ (gc.get(GregorianCalendar.MONTH)+1) +"/" + gc.get(GregorianCalendar.YEAR);
		// Replaces the five-column span so it is not reused for the date cell.
		td.setColSpan("");
		paginaHtml += td.getOpenTag();
		paginaHtml += data_odierna;
		paginaHtml += td.getCloseTag();
		paginaHtml += tr.getCloseTag();
		// Rows with no cells act as spacers between sections.
		paginaHtml += tr.getOpenTag();
		paginaHtml += tr.getCloseTag();
		paginaHtml += tr.getOpenTag();
		// A one-column empty cell indents the title, which then spans three columns.
		td.setColSpan("1");
		paginaHtml += td.getOpenTag();
		paginaHtml += td.getCloseTag();

		td.setColSpan("3");
		paginaHtml += td.getOpenTag();
		paginaHtml += td.getTestoBold(TITOLO);
		paginaHtml += td.getCloseTag();
		paginaHtml += tr.getCloseTag();

		paginaHtml += tr.getOpenTag();
		paginaHtml += tr.getCloseTag();

		paginaHtml += tr.getOpenTag();
		td.setColSpan("3");
		paginaHtml += td.getOpenTag();
		paginaHtml += SOTTOTITOLO;
		// The same supply code is loaded below, so the subtitle names the supply whose rows
		// follow.
		paginaHtml += td.getTestoBold("PTI0160101000");
		paginaHtml += td.getCloseTag();
		paginaHtml += tr.getCloseTag();

		paginaHtml += tr.getOpenTag();
		paginaHtml += tr.getCloseTag();
		paginaHtml += tr.getOpenTag();

		// The header cells drop the three-column span left by the subtitle.
		td.setColSpan("");
		
		paginaHtml += td.getOpenTag();
		paginaHtml += td.getTestoBold(COL1);
		paginaHtml += td.getCloseTag();

		paginaHtml += td.getOpenTag();
		paginaHtml += td.getTestoBold(COL2);
		paginaHtml += td.getCloseTag();

		paginaHtml += td.getOpenTag();
		paginaHtml += td.getTestoBold(COL3);
		paginaHtml += td.getCloseTag();

		paginaHtml += td.getOpenTag();
		paginaHtml += td.getTestoBold(COL4);
		paginaHtml += td.getCloseTag();

		paginaHtml += td.getOpenTag();
		paginaHtml += td.getTestoBold(COL5);
		paginaHtml += td.getCloseTag();

		paginaHtml += td.getOpenTag();
		paginaHtml += td.getTestoBold(COL6);
		paginaHtml += td.getCloseTag();

		paginaHtml += tr.getCloseTag();

		try {
			Fornitura fornitura = FileManager.caricaFornitura("PTI0160101000");
			Dichiarazione dich;
			Hashtable dichiarazioni = fornitura.getDichiarazioni();
			// Hashtable.elements() has no defined order, so the declaration rows are not sorted.
			Enumeration e = dichiarazioni.elements();
			while (e.hasMoreElements()) {
				dich = (Dichiarazione) e.nextElement();
				paginaHtml += tr.getOpenTag();
				td.setColSpan("");
				// The style is reset before each cell, because the shared Td keeps whatever the
				// previous cell set.
				td.setStyle("left");
				paginaHtml += td.getOpenTag();
				paginaHtml += dich.getId();
				paginaHtml += td.getCloseTag();
				td.setStyle("left");
				paginaHtml += td.getOpenTag();
				paginaHtml += dich.getCodice_fiscale_contr();
				paginaHtml += td.getCloseTag();
				td.setStyle("left");
				paginaHtml += td.getOpenTag();
				paginaHtml += dich.getNome_file_dic();
				paginaHtml += td.getCloseTag();
				// The irregularity and amount cells are written empty, one centred and one
				// right-aligned.
				td.setStyle("center");
				paginaHtml += td.getOpenTag();
				paginaHtml += td.getCloseTag();
				td.setStyle("right");
				paginaHtml += td.getOpenTag();
				paginaHtml += td.getCloseTag();
				td.setStyle("left");
				paginaHtml += td.getOpenTag();
				// Without this check, string concatenation would put the text "null" in the cell.
				if (dich.getTipo_scelta() != null)
					paginaHtml += dich.getTipo_scelta();
				paginaHtml += td.getCloseTag();
				paginaHtml += tr.getCloseTag();

			}
		} catch (Exception e) {
			System.out.println("brutta fine");
			e.printStackTrace();
			// Returning here means no partial page is written or opened.
			return;
		}

		paginaHtml += table.getCloseTag();
		paginaHtml += body.getCloseTag();
		paginaHtml += html.getCloseTag();
		System.err.println(paginaHtml);

		PrintWriter fout;
		try {
			// FileWriter replaces any existing C:/prova.htm.
			fout = new PrintWriter(new FileWriter("C:/prova" + ".htm"));
			fout.println(paginaHtml);
			fout.close();
			// This runs only if the page was written without an IOException.
			FileManager.executeCommand("C:/prova" + ".htm");
		} catch (IOException e) {
			System.out.println("errore durante la scrittuta su file");
		}

	}

	public static void main(String[] args) {
		new testHtml();
	}
}
