/*
 * Covers splitting a supply into subforniture. Rows of the split window are picked by fiscal code,
 * and Crea Subfornitura writes a new supply file numbered after the source. That file can be
 * loaded back as a supply of its own, which cannot be split again. A sede file in the user folder
 * fills grid column 4 for its fiscal codes.
 */
package zallavo.gtpi.grafica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.FileManager;
import zallavo.gtpi.util.InputLoader;

class SubfornitureTest {

	/**
	 * Kept in a field so that the lambda in subforniture can press its buttons.
	 */
	private WinFornDic gestione;

	@BeforeEach
	void prepara() throws Exception {
		Prova.nuovo();
	}

	private WinDichiarazioniDivise subforniture() throws Exception {
		gestione = Prova.fornituraAperta("PTI0712345000");
		return (WinDichiarazioniDivise) Prova.apri(() -> Prova.premi(gestione, "Subforniture"), WinDichiarazioniDivise.class);
	}

	/* Riga della griglia delle subforniture con quel codice fiscale */
	private static int riga(WinDichiarazioniDivise d, String cf) {
		// Fiscal codes sit in column 2; rows count from 1 up to getNumRows inclusive.
		for (int r = 1; r <= d.grid_dic.getNumRows(); r++)
			if (d.grid_dic.getCellText(2, r).equals(cf)) return r;
		// Fails with the missing fiscal code as its message.
		throw new AssertionError(cf);
	}

	@Test
	void creaSubfornituraEdEsportaLaTabella() throws Exception {
		WinDichiarazioniDivise d = subforniture();
		d.grid_dic.selectRow(riga(d, "RSSMRA70A01H501U"), true);
		d.grid_dic.selectRow(riga(d, "VRDPLA80D15A944Y"), true);
		Prova.premi(d, "Crea Subfornitura");
		// The first subfornitura of PTI0712345000 takes the suffix 001, and column 5 then shows
		// that id on each chosen row.
		File sub = new File(Costants.getPathSubForniture() + "PTI0712345001");
		assertTrue(sub.exists());
		assertEquals("PTI0712345001", d.grid_dic.getCellText(5, riga(d, "VRDPLA80D15A944Y")));

		Prova.premi(d, "Esegui");
		Prova.messaggio("I dati della tabella sono stati esportati");
		// The export covers the whole table, including a row that was not put in the subfornitura.
		String xls = new String(Files.readAllBytes(new File(Costants.getPathExport() + "PTI0712345000sub.xls").toPath()));
		assertTrue(xls.contains("BNCNNA75B41F205X") && xls.contains("Campo libero"));

		InputLoader.caricamentoFornitura(sub.getPath());
		// Loaded after the source, the subfornitura is the second saved header. It is typed F and
		// holds the 2 chosen declarations.
		SmartFornitura sf = (SmartFornitura) FileManager.caricaIntestazioniFornitureSalvate().elementAt(1);
		assertEquals("PTI0712345001", sf.getId());
		assertEquals("F", sf.getTipo_file());
		assertEquals(2, FileManager.caricaFornitura(sf.getId()).getDichiarazioni().size());

		Prova.chiudiTutto();
		WinFornDic w = Prova.gestione();
		Prova.clicca(w.grid_forn, 2);
		Prova.premi(w, "Subforniture");
		Prova.messaggio("Operazione impossibile!\nLa fornitura selezionata deriva da una suddivisione precedente");
	}

	@Test
	void controlliDelleSubforniture() throws Exception {
		// The sede file holds the sede name on its first line and then the fiscal codes that
		// belong to it, each line ended by CR LF.
		Files.write(new File(Costants.FILE_CONF + "utente" + Costants.SEPARATOR + "sede.txt").toPath(),
				"SEDE NORD\r\nBNCNNA75B41F205X\r\n".getBytes());
		WinDichiarazioniDivise d = subforniture();
		Prova.messaggio("appartenenti alla sede SEDE NORD");
		assertEquals("SEDE NORD", d.grid_dic.getCellText(4, riga(d, "BNCNNA75B41F205X")));

		int rossi = riga(d, "RSSMRA70A01H501U");
		// Column 4 text is checked at creation: 101 characters are refused and 100 are accepted.
		d.grid_dic.setCellText(4, rossi, "x".repeat(101), true);
		d.grid_dic.selectRow(rossi, true);
		Prova.premi(d, "Crea Subfornitura");
		Prova.messaggio("\u00e8 pi\u00f9 lungo di 100 caratteri");

		d.grid_dic.setCellText(4, rossi, "x".repeat(100), true);
		File cartella = new File(Costants.getPathSubForniture());
		// Without the subforniture folder, generation fails with an error message. Once the folder
		// is recreated it succeeds, and the same row cannot then go into a second subfornitura.
		cartella.delete();
		Prova.premi(d, "Crea Subfornitura");
		Prova.messaggio("Errore durante la generazione della subfornitura");
		cartella.mkdir();
		Prova.premi(d, "Crea Subfornitura");
		assertTrue(new File(cartella, "PTI0712345001").exists());
		Prova.premi(d, "Crea Subfornitura");
		Prova.messaggio("gi\u00e0 confluita in una subFornitura");
	}

	@Test
	void unFileSediVuotoNonImpedisceLeSubforniture() throws Exception {
		// An empty sede file still lets the split window open.
		Files.write(new File(Costants.FILE_CONF + "utente" + Costants.SEPARATOR + "sede.txt").toPath(), new byte[0]);
		assertTrue(subforniture().isShowing());
	}
}
