/*
 * Checks Utility's static text helpers against fixed expected strings. They cover euro and lire
 * amount formatting, adding and stripping leading zeros, name compaction, centring, spacing, and
 * the description for a code. Each test is a plain list of assertions with no shared state.
 */
package zallavo.gtpi.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UtilityTest {

	@Test
	void formattazioneDegliImporti() {
		// Leading zeros are removed first, so the formatter gets "157000". Without the decimal
		// flag it reads the last two digits as cents, giving 1.570,00, just as "5" gives 0,05.
		assertEquals("1.570,00", Utility.formattaImportoEuroPerUI(Utility.eliminaZeriPrefissi("000000000000157000"), false));
		assertEquals("0,05", Utility.formattaImportoEuroPerUI("005", false));
		assertEquals("0,05", Utility.formattaImportoEuroPerUI("5", false));
		assertEquals("1.234,50", Utility.formattaImportoEuroPerUI("1234.5", true));
		assertEquals("-1.234.567", Utility.formattaImportoLirePerUI("-1234567"));
		assertEquals("0", Utility.eliminaZeriPrefissi("000"));
		assertEquals("007", Utility.inserisciZeriPrefissi("7"));
	}

	@Test
	void formattazioneDeiNomi() {
		// The padded fields make a 24+20+76 = 120-character record, which is the fixed-width input
		// compattaNome works on.
		String denom = String.format("%-24s%-20s%76s", "DE LUCA", "MARIA ROSA", "");
		assertEquals("DE LUCA MARIA ROSA          ", Utility.compattaNome(denom));
		assertEquals("  ABC  ", Utility.centra("ABC", 7));
		assertEquals("A B ", Utility.CF_spaziato("AB", "1"));
		assertEquals("DICHIARAZIONE IRREGOLARE SENZA PAGAMENTO", Utility.testoTipocom("B"));
	}
}
