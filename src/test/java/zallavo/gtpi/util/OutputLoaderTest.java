/*
 * Exports a loaded supply after giving one declaration an option and a date, then reads the
 * response file back as fixed 1900-character records.
 */
package zallavo.gtpi.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.grafica.Prova;

class OutputLoaderTest {

	@Test
	void laRispostaTralasciaGliAvvisiSenzaSceltaECompletaLeDate() throws Exception {
		Prova.nuovo();
		Prova.carica("ARI0723456000");
		Fornitura forn = FileManager.caricaFornitura("ARI0723456000");
		Dichiarazione dic = (Dichiarazione) forn.getDichiarazioni().get("0722345600000000000000002");
		dic.setCod_tipo_scelta("3");
		dic.setData_scelta("5/3/2009");
		forn.getIntestazione().setData_conferma("7/4/2009");
		OutputLoader.esportaFornitura(null, forn);
		String r = new String(Files.readAllBytes(new File(Costants.getPathConferme() + "ARR0723456000").toPath()));
		// Three records means that only the declaration given an option is written between the
		// header and the trailer.
		assertEquals(3 * 1900, r.length());
		assertEquals("ARR07", r.substring(15, 20));
		// Dates given with a one-digit day or month come out zero-padded as eight digits, in day,
		// month, year order.
		assertEquals("000107042009", r.substring(72, 84));
		assertEquals("0722345600000000000000002", r.substring(1900 + 22, 1900 + 47));
		assertEquals("305032009", r.substring(1900 + 591, 1900 + 600));
		assertEquals("Z00003", r.substring(3800, 3806));
	}
}
