/*
 * Describes the 730 return model with a fixed code, labels and properties file name, and a table
 * of section codes to PDF file names that initProspetti builds during construction. getprospetti
 * returns that table itself, not a copy, so a caller's changes affect this model.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class M730 implements Modello {
	
	String codice = "M730";
	String descrizione ="730/2007";
	String descrizione_breve = "730";
	String sigla = "  730  2007";
	String periodo_imposta ="";
	String file_props = "PDF730.properties";
	Hashtable prospetti = null;

	public M730()
	{
	initProspetti();
	
	}
	
	public void initProspetti()
	{
		prospetti = new Hashtable();
		
		// No LA or L0 key is put, so get on either returns null for this model.
		prospetti.put("L1", "AVVISI_730_irr.pdf");
		prospetti.put("L2", "AVVISI_730_mc.pdf");
		prospetti.put("A0", "M7302007_prospetto_A0.pdf");
		prospetti.put("A1", "M7302007_prospetto_A1.pdf");
		prospetti.put("A2", "M7302007_prospetto_A2.pdf");
		prospetti.put("A3", "M7302007_prospetto_A3.pdf");
		prospetti.put("B0", "M7302007_prospetto_B0.pdf");
		// B1 reuses the B0 file, and B5, B6 and B7 reuse the B2, B3 and B4 files, so several codes
		// open one PDF.
		prospetti.put("B1", "M7302007_prospetto_B0.pdf");
		prospetti.put("B2", "M7302007_prospetto_B2.pdf");
		prospetti.put("B3", "M7302007_prospetto_B3.pdf");
		prospetti.put("B4", "M7302007_prospetto_B4.pdf");
		prospetti.put("B5", "M7302007_prospetto_B2.pdf");
		prospetti.put("B6", "M7302007_prospetto_B3.pdf");
		prospetti.put("B7", "M7302007_prospetto_B4.pdf");
		prospetti.put("H", "F242007_prospetto_H.pdf");
	}

	
	public String getcodice()
	{
		return codice;
	}

	public String getdescrizione()
	{
		return descrizione;
	}

	public String getdescrizione_breve()
	{
		return descrizione_breve;
	}

	public String getfileProps()
	{
		return file_props;
	}

	public String getperiodo_imposta()
	{
		return periodo_imposta;
	}

	public Hashtable getprospetti()
	{
		return prospetti;
	}

	public String getsigla()
	{
		return sigla;
	}

}
