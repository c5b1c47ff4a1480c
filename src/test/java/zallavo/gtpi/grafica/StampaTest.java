/*
 * Checks the PDF and HTML files produced by the print and view buttons. The program hands each
 * output to the system opener, whose calls are logged; Prova.aperto(n) waits for the n-th logged
 * path. So n counts the files opened since Prova.nuovo cleared the log, and it must grow by one
 * with each output inside a test. PDFs are read back with the lowagie PdfReader and text
 * extractor, with pages counted from 1.
 */
package zallavo.gtpi.grafica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import zallavo.gtpi.modelli.M730;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.StampaExportTesto;

class StampaTest {

	@BeforeEach
	void prepara() throws Exception {
		Prova.nuovo();
	}

	/**
	 * Selects the row, then presses Apri avviso on another thread through Prova.apri because the
	 * modal window would block; returns the window once it is visible.
	 */
	private static WinDicSintesi avviso(final WinFornDic w, int riga) {
		Prova.clicca(w.grid_dic, riga);
		return (WinDicSintesi) Prova.apri(() -> Prova.premi(w, "Apri avviso"), WinDicSintesi.class);
	}

	/* Stampa Avvisi da/a: il PDF che il programma apre */
	private static PdfReader stampaAvvisi(WinFornDic w, int da, int a, int n) throws Exception {
		w.jtextDa.setText("" + da);
		w.jtextA.setText("" + a);
		Prova.premi(w, "Stampa Avvisi");
		String pdf = Prova.aperto(n);
		// Range prints go to a file in the communications folder whose name starts with
		// intervallo.
		assertTrue(pdf.startsWith(Costants.getPathComunicazioni() + "intervallo"));
		return new PdfReader(pdf);
	}

	/* Visualizza Avviso o Dati generali: il PDF che il programma apre */
	private static PdfReader visualizza(WinDicSintesi s, String bottone, int n) throws Exception {
		Prova.premi(s, bottone);
		return new PdfReader(Prova.aperto(n));
	}

	private static String testo(PdfReader pdf, int pagina) throws Exception {
		return new PdfTextExtractor(pdf).getTextFromPage(pagina);
	}

	/* La finestra mostra un'etichetta con quel testo */
	private static boolean mostra(java.awt.Container c, String testo) {
		return Prova.cerca(c, JLabel.class, testo) != null;
	}

	@Test
	void stampaAvvisiScriveUnPdfDellIntervallo() throws Exception {
		WinFornDic w = Prova.fornituraAperta("PTI0712345000");
		PdfReader pdf = stampaAvvisi(w, 1, 2, 1);
		assertEquals(9, pdf.getNumberOfPages());
		assertTrue(testo(pdf, 1).contains("ROSSI MARIO"));
		assertTrue(testo(pdf, 4).contains("<123456789012345678>"));
		assertTrue(testo(pdf, 6).contains("210,50"));
		assertTrue(testo(pdf, 9).contains("<223456789012345678>"));
	}

	@Test
	void stampaAvvisiSegnalaLaFornituraIlleggibile() throws Exception {
		WinFornDic w = Prova.fornituraAperta("PTI0712345000");
		// Deleting the serialized supply after the window has opened makes the print fail. The
		// error message appears and nothing reaches the opener, so the log is never created.
		new File(Costants.getPathSer() + "PTI0712345000").delete();
		w.jtextDa.setText("1");
		w.jtextA.setText("1");
		Prova.premi(w, "Stampa Avvisi");
		Prova.messaggio("errore durante la stampa degli avvisi");
		assertFalse(new File("aperti.txt").exists());
	}

	@Test
	void stampaProspettoDel730TieneTuttoIlValore() throws Exception {
		// Sets the 730 model globally before the export, since this test is about its prospetto.
		Costants.MODELLO = new M730();
		Hashtable campi = new Hashtable();
		campi.put("A10101", " RIF. 2007/0002 ");
		String cartella = Files.createTempDirectory("htm").toString() + File.separator;
		Files.write(Paths.get(cartella + "P.htm"), "<td>$A10101</td>".getBytes());
		// The placeholder $A10101 is replaced by the value, with its leading and trailing spaces
		// turned into &nbsp; so they survive in HTML. The result is written to the template name
		// plus _OUT.htm.
		new StampaExportTesto(cartella, cartella, "P", campi, null).readWorkWriteHtml();
		assertEquals("<td>&nbsp;RIF. 2007/0002&nbsp;</td>", new String(Files.readAllBytes(Paths.get(cartella + "P_OUT.htm"))));
	}

	@Test
	void apriAvvisoMostraIProspetti() throws Exception {
		WinFornDic w = Prova.fornituraAperta("PTI0712345000");
		WinDicSintesi s = avviso(w, 1);
		JTabbedPane tab = (JTabbedPane) Prova.cerca(s, JTabbedPane.class, null);
		assertEquals(2, tab.getTabCount());
		assertEquals("Prosp. B", tab.getTitleAt(1));
		assertTrue(mostra(s, "1.250,00"));

		// Selecting the second tab and pressing the mouse on the tab strip opens a new
		// WinDicSintesi for prospetto B and hides the current one.
		tab.setSelectedIndex(1);
		WinDicSintesi b = (WinDicSintesi) Prova.apri(() -> tab.dispatchEvent(new MouseEvent(tab, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false)), WinDicSintesi.class);
		assertFalse(s.isShowing());
		assertTrue(mostra(b, "320,00"));
	}

	@Test
	void visualizzaEStampaDallAvviso() throws Exception {
		WinDicSintesi s = avviso(Prova.fornituraAperta("PTI0712345000"), 1);
		PdfReader pdf = visualizza(s, "Visualizza Avviso", 1);
		assertEquals(4, pdf.getNumberOfPages());
		assertTrue(testo(pdf, 1).contains("RIF. 2007/00001"));
		assertTrue(testo(pdf, 2).contains("1.250,00"));
		assertTrue(testo(pdf, 4).contains("<123456789012345678>"));

		// The open counter keeps growing: the second output of this test is aperto(2).
		pdf = visualizza(s, "Visualizza Dati generali", 2);
		assertEquals(1, pdf.getNumberOfPages());
		assertTrue(testo(pdf, 1).contains("ROSSI MARIO"));

		Prova.premi(s, "Stampa Prospetto");
		// Stampa Prospetto writes HTML into the export folder instead of a PDF, named after the
		// model and the prospetto.
		String htm = new String(Files.readAllBytes(Paths.get(Prova.aperto(3))));
		assertTrue(Prova.aperto(3).endsWith("export/UNIPF_prospetto_A_OUT.htm"));
		assertTrue(htm.contains("RSSMRA70A01H501U") && htm.contains("1.250,00") && htm.contains("UNICO 2007 Persone fisiche"));

		Prova.premi(s, "Chiudi");
		assertFalse(s.isShowing());
	}

	@Test
	void stampeDel730EDegliAltriModelli() throws Exception {
		// The 730 sample prints 8 pages for avvisi 1 to 2, and its second avviso opens on
		// prospetto A.
		WinFornDic w = Prova.fornituraAperta("PTI0734567000");
		assertEquals(8, stampaAvvisi(w, 1, 2, 1).getNumberOfPages());
		WinDicSintesi s = avviso(w, 2);
		assertEquals("Prosp. A", ((JTabbedPane) Prova.cerca(s, JTabbedPane.class, null)).getTitleAt(0));
		assertTrue(mostra(s, "60,00"));
		PdfReader pdf = visualizza(s, "Visualizza Avviso", 2);
		assertEquals(4, pdf.getNumberOfPages());
		assertTrue(testo(pdf, 3).contains("50,00") && testo(pdf, 4).contains("<523456789012345678>"));
		pdf = visualizza(s, "Visualizza Dati generali", 3);
		assertEquals(1, pdf.getNumberOfPages());
		assertTrue(testo(pdf, 1).contains("RIF. 2007/00022"));

		// Resetting the data area also deletes the open log, so the count for the ARI sample
		// starts at 1 again.
		Prova.nuovo();
		w = Prova.fornituraAperta("ARI0723456000");
		assertEquals(4, stampaAvvisi(w, 1, 2, 1).getNumberOfPages());
		pdf = visualizza(avviso(w, 1), "Visualizza Avviso", 2);
		assertEquals(3, pdf.getNumberOfPages());
		assertTrue(testo(pdf, 1).contains("ALFA COSTRUZIONI SRL") && testo(pdf, 3).contains("3.400,00"));
		assertTrue(testo(pdf, 2).contains("Periodo di imposta dal"));
	}
}
